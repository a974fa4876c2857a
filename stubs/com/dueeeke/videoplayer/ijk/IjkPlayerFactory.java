// Stand-in for the DKPlayer IjkPlayer factory: there is no decoder here, so it only marks which
// engine the app asked for.
package com.dueeeke.videoplayer.ijk;

public class IjkPlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
