/*
 * Drives Opav2DefaultModeViewer through its Swing components. Each test gets a fresh viewer built
 * on two initializers and a three-channel setting, and a listener records each event as "type name
 * value" in events. Buttons and the combo box are found by walking the component tree by class and
 * text, then clicked or selected. The tests then check the recorded events, the selection state
 * and the background colours. The colour key is set to orange before each viewer is built and
 * cleared after each test.
 */
package selrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.Setting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Opav2DefaultModeViewerTest {
    /**
     * UIManager key whose colour the tests expect the viewer to take at construction.
     */
    private static final String KEY = "PCG.backgroundColor";
    /**
     * Shared by every viewer that newViewer builds in a test, including the second one in
     * takesParentsColourWhenHostGivesNone.
     */
    private final List<String> events = new ArrayList<String>();
    private Opav2DefaultModeViewer viewer;

    @Before
    public void openPanel() {
        UIManager.put(KEY, Color.ORANGE);
        viewer = newViewer();
    }

    @After
    public void dropColour() {
        // Cleared so that orange does not leak into later tests that build viewers with no host
        // colour.
        UIManager.put(KEY, null);
    }

    private Opav2DefaultModeViewer newViewer() {
        Opav2DefaultModeViewer created = new Opav2DefaultModeViewer(
            Arrays.asList(new Initializer("init 0"), new Initializer("init 1")),
            new Setting("OPA1IN0+", "DAC", "FVR_buffer2"));
        created.addViewerListener((type, name, value) -> events.add(type + " " + name + " " + value));
        return created;
    }

    /**
     * Depth-first, in getComponents order, returning the first match or null. A null text matches
     * any component of the type. With a text, a match that is not a JLabel is cast to
     * AbstractButton, so only those two kinds can be searched by text.
     */
    private static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && (text == null
                    || text.equals(child instanceof JLabel ? ((JLabel) child).getText() : ((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private AbstractButton button(String text) {
        return find(viewer, AbstractButton.class, text);
    }

    private JComboBox<?> channels() {
        // With a null text this returns the first JComboBox in the tree, which is the channel
        // list.
        return find(viewer, JComboBox.class, null);
    }

    @Test
    public void opensInsideHostPanelWithHostColourAndChannels() {
        // Component 0 of the inner panel is expected to be the form panel that holds the controls.
        JPanel settings = (JPanel) viewer.getIt().getComponent(0);
        assertTrue(settings.isAncestorOf(channels()));
        assertEquals(Color.ORANGE, viewer.getBackground());
        assertEquals(Color.ORANGE, settings.getBackground());
        assertEquals(3, channels().getItemCount());
        assertEquals("FVR_buffer2", channels().getItemAt(2));
        assertEquals("OPA1IN0+", viewer.getOpAmpChOption());
        // Building the viewer and selecting the first channel must fire no event.
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void takesParentsColourWhenHostGivesNone() {
        // With no host colour, Component.getBackground falls back to the parent's, so both the
        // viewer and its form should show pink once added.
        UIManager.put(KEY, null);
        Opav2DefaultModeViewer plain = newViewer();
        JPanel parent = new JPanel();
        parent.setBackground(Color.PINK);
        parent.add(plain);
        assertEquals(Color.PINK, plain.getBackground());
        assertEquals(Color.PINK, ((JPanel) plain.getIt().getComponent(0)).getBackground());
    }

    @Test
    public void reportsEachUserEdit() {
        // Each click sends one event, so two clicks on a toggle give enabled, then disabled, in
        // click order.
        button("Enable Op-Amp").doClick();
        button("Enable Op-Amp").doClick();
        button("High Gain Bandwidth Power").doClick();
        button("Low Gain Bandwidth Power").doClick();
        channels().setSelectedItem("DAC");
        button("Op-Amp Unity Gain Configuration").doClick();
        button("Op-Amp Unity Gain Configuration").doClick();
        assertEquals(Arrays.asList("setting OPAEN enabled", "setting OPAEN disabled",
            "setting OPASP High_GBWP_mode", "setting OPASP Low_GBWP_mode", "setting OPACH DAC",
            "setting OPAUG OPA_Output", "setting OPAUG OPAIN-_pin"), events);
    }

    @Test
    public void restoresSavedInitializer() {
        // Restoring index 1 should put "init 1" in the header. Of the restored values, only the
        // channel change from OPA1IN0+ to DAC is expected to fire an event. The rest are applied
        // silently.
        viewer.displayCurrentInitializerSettings(1, "DAC", "Low_GBWP_mode", "enabled", "OPA_Output");
        assertTrue(find(viewer, JLabel.class, "init 1") != null);
        assertTrue(button("Enable Op-Amp").isSelected());
        assertTrue(button("Low Gain Bandwidth Power").isSelected());
        assertTrue(button("Op-Amp Unity Gain Configuration").isSelected());
        assertEquals("DAC", viewer.getOpAmpChOption());
        assertEquals(Arrays.asList("setting OPACH DAC"), events);

        // The channel stays DAC, so this second restore adds no event, even though enable and
        // unity gain change.
        viewer.displayCurrentInitializerSettings(0, "DAC", "Low_GBWP_mode", "disabled", "OPAIN-_pin");
        assertFalse(button("Enable Op-Amp").isSelected());
        assertFalse(button("Op-Amp Unity Gain Configuration").isSelected());
        assertEquals(Arrays.asList("setting OPACH DAC"), events);
    }

    @Test
    public void restoresHighPowerModeThatPanelSent() {
        button("High Gain Bandwidth Power").doClick();
        // Takes the mode string that the panel itself sent, so restore must accept exactly what
        // the panel emits.
        String sent = events.get(0).substring("setting OPASP ".length());
        button("Low Gain Bandwidth Power").doClick();
        viewer.displayCurrentInitializerSettings(0, "OPA1IN0+", sent, "enabled", "OPA_Output");
        assertTrue(button("High Gain Bandwidth Power").isSelected());
    }

    @Test
    public void restoreOfUnknownChannelKeepsSelection() {
        // The list is cleared so that any event from this call is not counted.
        viewer.setOpAmpChOption("DAC");
        events.clear();
        // An unknown channel leaves DAC selected and fires nothing.
        viewer.displayCurrentInitializerSettings(0, "OPA9IN7+", "Low_GBWP_mode", "enabled", "OPA_Output");
        assertEquals("DAC", viewer.getOpAmpChOption());
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void readsAndSetsChannelFromCode() {
        viewer.setOpAmpChOption("FVR_buffer2");
        assertEquals("FVR_buffer2", viewer.getOpAmpChOption());
        assertEquals("FVR_buffer2", channels().getSelectedItem());
    }

    @Test
    public void cleanUpDropsListenersAndEmptiesPanel() {
        // The button is fetched first, because after cleanUp the panel is empty and find would
        // return null.
        AbstractButton enable = button("Enable Op-Amp");
        viewer.cleanUp();
        assertEquals(0, viewer.getComponentCount());
        enable.doClick();
        assertEquals(Arrays.asList(), events);
    }
}
