// Stand-in for the host configurator program's Setting, which is not to be had: a setting with its
// option values, such as the op-amp channels "DAC" or "FVR_buffer2".
package com.microchip.mplab.modules.pcg.core.elements;

import java.util.Arrays;
import java.util.List;

public class Setting {
    private final List<String> options;

    public Setting(String... options) {
        this.options = Arrays.asList(options);
    }

    public List<String> getOptions() {
        return options;
    }
}
