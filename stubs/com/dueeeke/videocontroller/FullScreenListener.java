// Stand-in for the DKPlayer fork's full-screen callback of the anchor controls.
package com.dueeeke.videocontroller;

public interface FullScreenListener {
    void openFullScreen();

    void closeFullScreen();
}
