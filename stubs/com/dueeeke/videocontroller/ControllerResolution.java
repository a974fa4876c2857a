// Stand-in for the DKPlayer fork's resolution entry (a definition name such as the ones the live
// room offers).
package com.dueeeke.videocontroller;

public class ControllerResolution {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
