// Stand-in for the scorenet SVGA library's parser: SVGAParser.g.b() is the shared parser and
// u(context) sets it up. Parsing an asset (o) or a URL (s) reads nothing and finishes, on the
// main thread, with an empty entity.
package com.scorenet.sncomponent.svgalib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void a(SVGAVideoEntity videoItem);

        void onError();
    }

    public static class Shared {
        private final SVGAParser parser = new SVGAParser();

        public SVGAParser b() {
            return parser;
        }
    }

    public static final Shared g = new Shared();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void u(Context context) {
    }

    public void o(String assetName, ParseCompletion completion) {
        main.post(() -> completion.a(new SVGAVideoEntity()));
    }

    public void s(URL url, ParseCompletion completion) {
        main.post(() -> completion.a(new SVGAVideoEntity()));
    }
}
