// Stand-in for NewbieGuide's HighLight: a highlighted area's shape.
package com.app.hubert.guide.model;

public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
