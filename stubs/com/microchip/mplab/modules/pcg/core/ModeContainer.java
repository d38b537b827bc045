// Stand-in for the host configurator program's ModeContainer, which is not to be had: a panel with
// a header that names the selected initializer above an inner panel that a mode's form fills.
package com.microchip.mplab.modules.pcg.core;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ModeContainer extends JPanel {
    /** Receives the events that a viewer sends, such as ("setting", "OPAEN", "enabled"). */
    public interface ViewerListener {
        void viewerEvent(String type, String name, String value);
    }

    private final JPanel it = new JPanel();
    private final JLabel header = new JLabel();
    private final List<ViewerListener> listeners = new ArrayList<ViewerListener>();
    private List<Initializer> initializers;

    public ModeContainer() {
        // The inner panel takes the container's background, so a form in it can take it too.
        it.setBackground(null);
    }

    /** The inner panel that a mode's form lays itself out in. */
    public JPanel getIt() {
        return it;
    }

    /** Puts the header above the inner panel. */
    public void relayout() {
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(header)
            .addComponent(it));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(header)
            .addComponent(it));
    }

    public void setInitializers(List<Initializer> initializers) {
        this.initializers = initializers;
    }

    public void setSelectedInitializer(int index) {
        header.setText(initializers.get(index).getName());
    }

    public void addViewerListener(ViewerListener listener) {
        listeners.add(listener);
    }

    protected void fireViewerEvent(String type, String name, String value) {
        for (ViewerListener listener : listeners) {
            listener.viewerEvent(type, name, value);
        }
    }

    protected void cleanUp() {
        listeners.clear();
    }
}
