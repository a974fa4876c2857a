// Stand-in for NewbieGuide's RelativeGuide: a guide layout placed next to a highlighted view, on
// the side given by a Gravity value (TOP 48, BOTTOM 80, LEFT 3, RIGHT 5), {@code padding} px away.
package com.app.hubert.guide.model;

public class RelativeGuide {

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
