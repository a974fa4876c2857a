// Stand-in for the scorenet SVGA library's parsed animation. Nothing is parsed here, so an
// entity holds no frames.
package com.scorenet.sncomponent.svgalib;

public class SVGAVideoEntity {
}
