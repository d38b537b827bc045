// Stand-in for the host configurator program's Initializer, which is not to be had: a named
// initializer whose name the host's header shows.
package com.microchip.mplab.modules.pcg.core.elements;

public class Initializer {
    private final String name;

    public Initializer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
