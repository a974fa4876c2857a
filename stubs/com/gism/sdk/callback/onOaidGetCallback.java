// Stand-in for the Gism SDK's OAID callback type (the device advertising id). The app's
// implementation adds no members, so the type has none.
package com.gism.sdk.callback;

public interface onOaidGetCallback {
}
