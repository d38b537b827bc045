/*
 * Builds a Swing panel that edits four op-amp settings: enable, speed/power mode, non-inverting
 * channel and unity-gain wiring. User actions on each control are sent as "setting" viewer events
 * with keys OPAEN, OPASP, OPACH and OPAUG. displayCurrentInitializerSettings reads the same value
 * strings the handlers send and pushes them back into the controls, so a stored setting returns to
 * the control it came from. The constructor must run initComponents before anything touches a
 * control, because every control field stays null until then.
 */
package selrinix;

import com.microchip.mplab.modules.pcg.core.ModeContainer;
import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.Setting;
import com.microchip.mplab.modules.pcg.core.models.SettingComboBoxModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Mode page for one op-amp. Its controls live in the settings panel, and every edit is passed
 * upward through fireViewerEvent.
 */
public class Opav2DefaultModeViewer extends ModeContainer {
        private JComboBox OpAmpCh_ComboBox;
        private JRadioButton OpAmpHighGBWP;
        private JRadioButton OpAmpLowGBWP;
        private ButtonGroup buttonGroup1;
        private JCheckBox enableOpAmp;
        private JCheckBox enableUnityGain;
        private JLabel jLabel2;
        private JLabel jLabel4;
        private JPanel settings;
        
        /**
         * Creates new form Opav2DefaultModeViewer
         */
        public Opav2DefaultModeViewer(List<Initializer> initList, Setting channel) {
            initComponents();
            super.relayout();
            super.setInitializers(initList);
            // The background is read from the look-and-feel key "PCG.backgroundColor". It is
            // applied to both this container and the inner panel so they match.
            Color color = (Color) UIManager.getDefaults().get("PCG.backgroundColor");
            this.setBackground(color);
            settings.setBackground(color);
            // The model is set after initComponents has registered the item listener, so the
            // combo's choices come only from the channel Setting.
            OpAmpCh_ComboBox.setModel(new SettingComboBoxModel(channel));
        }

        /**
         * Copies one initializer's stored values into the controls. Every string argument must be
         * non-null because equals or setSelectedItem is called on it. setSelected on the check
         * boxes and radio buttons does not fire their ActionListeners, so loading these values
         * sends no OPAEN, OPASP or OPAUG events back.
         */
        public void displayCurrentInitializerSettings(int selectedInitializer, String channel, String speedpower, String enable, String unitygain) {
            super.setSelectedInitializer(selectedInitializer);
            // Only the exact string "enabled" checks the box. Any other value, such as "disabled",
            // clears it.
            if(enable.equals("enabled")){
                enableOpAmp.setSelected(true);
            } else {
                enableOpAmp.setSelected(false);
            }
            // "High_GBWP_mode", the value OpAmpHighGBWPActionPerformed sends, selects the high-GBWP
            // button. Any other value selects the low one, so exactly one is always selected.
            if(speedpower.equals("High_GBWP_mode")){
                OpAmpHighGBWP.setSelected(true);
            } else {
                OpAmpLowGBWP.setSelected(true);
            }
            
            // "OPA_Output" is the value enableUnityGainActionPerformed sends when the box is
            // checked. Any other value, such as "OPAIN-_pin", leaves it unchecked.
            if(unitygain.equals("OPA_Output")){
                enableUnityGain.setSelected(true);
            } else {
                enableUnityGain.setSelected(false);
            }
            
            // A string that is not in the model leaves the current selection as it is.
            OpAmpCh_ComboBox.setSelectedItem(channel);
        }
        
        /**
         * Needs a current selection. A null selected item would throw on toString.
         */
        public String getOpAmpChOption(){
            return OpAmpCh_ComboBox.getSelectedItem().toString();
        }
        
        public void setOpAmpChOption(String option){
            OpAmpCh_ComboBox.setSelectedItem(option);
        }
    
        /**
         * Lets the base class clean up first, then detaches all child components from this
         * container.
         */
        @Override
        protected void cleanUp()
        {
            super.cleanUp();
            this.removeAll();
        }
    
        /**
         * This method is called from within the constructor to initialize the form.
         */
        @SuppressWarnings("unchecked")
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        private void initComponents() {

            // Adding both radio buttons to this group makes them mutually exclusive, so the power
            // mode always has a single value.
            buttonGroup1 = new ButtonGroup();
            settings = new JPanel();
            enableOpAmp = new JCheckBox();
            jLabel2 = new JLabel();
            jLabel4 = new JLabel();
            OpAmpHighGBWP = new JRadioButton();
            OpAmpLowGBWP = new JRadioButton();
            OpAmpCh_ComboBox = new JComboBox<String>();
            enableUnityGain = new JCheckBox();

            // A 1-pixel black border on the left, bottom and right only, leaving the top edge
            // open.
            settings.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, new Color(0, 0, 0)));
            settings.setMaximumSize(new Dimension(370, 376));

            enableOpAmp.setText("Enable Op-Amp");
            enableOpAmp.setToolTipText("Enable the OpAmp module");
            enableOpAmp.setBorder(null);
            // Puts the label text to the left of the check box.
            enableOpAmp.setHorizontalTextPosition(SwingConstants.LEFT);
            enableOpAmp.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    enableOpAmpActionPerformed(evt);
                }
            });

            jLabel2.setText("OpAmp Channel:");
            jLabel2.setToolTipText("");

            jLabel4.setText("Power Mode:");
            jLabel4.setToolTipText("Op Amp Speed/Power Select");

            buttonGroup1.add(OpAmpHighGBWP);
            OpAmpHighGBWP.setText("High Gain Bandwidth Power");
            OpAmpHighGBWP.setToolTipText("Comparator operates in high GBWP mode");
            OpAmpHighGBWP.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    OpAmpHighGBWPActionPerformed(evt);
                }
            });

            buttonGroup1.add(OpAmpLowGBWP);
            OpAmpLowGBWP.setText("Low Gain Bandwidth Power");
            OpAmpLowGBWP.setToolTipText("Comparator operates in low GBWP mode");
            OpAmpLowGBWP.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    OpAmpLowGBWPActionPerformed(evt);
                }
            });

            // Clearing the preferred size lets the combo size itself from the prototype value
            // below. Its width then fits "FVR_buffer2" instead of the longest entry in the model.
            OpAmpCh_ComboBox.setToolTipText("Non-inverting Channel Selection");
            OpAmpCh_ComboBox.setPreferredSize(null);
            OpAmpCh_ComboBox.setPrototypeDisplayValue("FVR_buffer2");
            // An item listener is used here rather than an action listener. Each selection change
            // produces a DESELECTED event followed by a SELECTED event, and the handler reacts
            // only to the second.
            OpAmpCh_ComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    OpAmpCh_ComboBoxItemStateChanged(evt);
                }
            });

            enableUnityGain.setText("Op-Amp Unity Gain Configuration");
            enableUnityGain.setToolTipText("OPA output is connected to inverting input. OPAxIN- pin is available for general purpose I/O.");
            enableUnityGain.setBorder(null);
            enableUnityGain.setHorizontalTextPosition(SwingConstants.LEADING);
            enableUnityGain.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    enableUnityGainActionPerformed(evt);
                }
            });

            // Two columns separated by a fixed 68-pixel gap. The left column holds the enable box
            // above the channel label and combo. The right column holds the power-mode label and
            // radio buttons above the unity-gain box.
            GroupLayout settingsLayout = new GroupLayout(settings);
            settings.setLayout(settingsLayout);
            settingsLayout.setHorizontalGroup(
                settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(settingsLayout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(enableOpAmp)
                        .addGroup(settingsLayout.createSequentialGroup()
                            .addComponent(jLabel2)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(OpAmpCh_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGap(68, 68, 68)
                    .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(settingsLayout.createSequentialGroup()
                            .addComponent(jLabel4)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(OpAmpHighGBWP)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(OpAmpLowGBWP))
                        .addComponent(enableUnityGain))
                    .addGap(10, 10, 10))
            );
            // Two rows, each aligned on text baselines, with 10-pixel margins at the top and
            // bottom and 9 pixels between the rows.
            settingsLayout.setVerticalGroup(
                settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(settingsLayout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(enableOpAmp)
                        .addComponent(jLabel4)
                        .addComponent(OpAmpHighGBWP)
                        .addComponent(OpAmpLowGBWP))
                    .addGap(9, 9, 9)
                    .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel2)
                        .addComponent(OpAmpCh_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(enableUnityGain))
                    .addGap(10, 10, 10))
            );

            // The settings panel fills the container returned by getIt(). It stretches
            // horizontally up to Short.MAX_VALUE, keeps its preferred height, and has a 10-pixel
            // gap below.
            GroupLayout layout = new GroupLayout(getIt());
            getIt().setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(settings, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(settings, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(10, 10, 10))
            );
        }// </editor-fold>

        private void enableOpAmpActionPerformed(ActionEvent evt) {
            // Sends "enabled" or "disabled" based on the box's state after the click. These are
            // the same strings displayCurrentInitializerSettings tests for.
            fireViewerEvent("setting", "OPAEN", enableOpAmp.isSelected() ? "enabled" : "disabled" );
        }

        /**
         * Fires on every click, including a click on a button that is already selected, so the
         * same OPASP value can be sent more than once.
         */
        private void OpAmpHighGBWPActionPerformed(ActionEvent evt) {
            fireViewerEvent("setting", "OPASP", "High_GBWP_mode" );
        }

        private void OpAmpLowGBWPActionPerformed(ActionEvent evt) {
            fireViewerEvent("setting", "OPASP", "Low_GBWP_mode" );
        }

        private void OpAmpCh_ComboBoxItemStateChanged(ItemEvent evt) {
            // Filtering on SELECTED sends one OPACH event per change. Without it, the DESELECTED
            // event for the old item would send a second event.
            if(evt.getStateChange() == ItemEvent.SELECTED){
                fireViewerEvent("setting", "OPACH", OpAmpCh_ComboBox.getSelectedItem().toString() );
            }
                        
        }

        private void enableUnityGainActionPerformed(ActionEvent evt) {
            // A checked box sends "OPA_Output", meaning the output is tied to the inverting input.
            // An unchecked box sends "OPAIN-_pin".
            fireViewerEvent("setting", "OPAUG", enableUnityGain.isSelected() ? "OPA_Output" : "OPAIN-_pin" );
        }
    }
