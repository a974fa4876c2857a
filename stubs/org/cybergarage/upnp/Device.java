// Stand-in for CyberGarage UPnP's device (a DLNA renderer). Nothing searches the network here,
// so no device is ever found.
package org.cybergarage.upnp;

public class Device {
    private final String friendlyName;

    public Device(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
