// Stand-in for the scorenet SVGA library's playback callback: b() paused, a(frame, percentage)
// stepped, c() finished.
package com.scorenet.sncomponent.svgalib;

public interface SVGACallback {
    void b();

    void a(int frame, double percentage);

    void c();
}
