/*
 * Opens a Swing window around one Opav2DefaultModeViewer built from two initializers and a
 * four-option channel setting, and prints each event it sends as "type name value". With exactly
 * five arguments it first restores the saved initializer at the given index. On close it prints
 * the selected channel, calls cleanUp and exits.
 */
package selrinix;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.Setting;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Does the host's part for one Opav2DefaultModeViewer: prints each event it sends, and with the
 * arguments INDEX CHANNEL SPEEDPOWER ENABLE UNITYGAIN restores that saved initializer first.
 */
public class Opav2Example {
    public static void main(final String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The colour is put before the viewer is built, since the tests expect the viewer
                // to take the host colour when it is constructed.
                UIManager.put("PCG.backgroundColor", new Color(230, 236, 245));
                final Opav2DefaultModeViewer viewer = new Opav2DefaultModeViewer(
                    Arrays.asList(new Initializer("OPA1 initializer 0"), new Initializer("OPA1 initializer 1")),
                    new Setting("OPA1IN0+", "OPA1IN1+", "DAC", "FVR_buffer2"));
                viewer.addViewerListener((type, name, value) -> System.out.println(type + " " + name + " " + value));
                // With any other argument count the restore is skipped. A non-numeric first
                // argument makes Integer.parseInt throw NumberFormatException.
                if (args.length == 5) {
                    viewer.displayCurrentInitializerSettings(Integer.parseInt(args[0]), args[1], args[2], args[3], args[4]);
                }
                JFrame frame = new JFrame("Op-Amp");
                // DO_NOTHING_ON_CLOSE leaves closing to the listener below, so the channel is
                // printed and cleanUp runs before System.exit stops the JVM.
                frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent evt) {
                        System.out.println("channel " + viewer.getOpAmpChOption());
                        viewer.cleanUp();
                        System.exit(0);
                    }
                });
                frame.add(viewer);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
