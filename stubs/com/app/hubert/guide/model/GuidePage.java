// Stand-in for NewbieGuide's GuidePage: one page of a guide, its highlighted areas and layouts.
// Obfuscated names the app calls: n() = newInstance, d(view, relativeGuide) = addHighLight,
// o(layout) = setLayoutRes, p(listener) = setOnLayoutInflatedListener.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    /** A highlighted area: a fixed rectangle, or a view (with an optional guide beside it). */
    public static class Area {
        public final RectF rect;
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final RelativeGuide relativeGuide;

        Area(RectF rect, View view, HighLight.Shape shape, int round, RelativeGuide relativeGuide) {
            this.rect = rect;
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.relativeGuide = relativeGuide;
        }
    }

    public final List<Area> areas = new ArrayList<>();
    public int layoutRes;
    public OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage n() {
        return new GuidePage();
    }

    public GuidePage addHighLight(RectF rect, HighLight.Shape shape, int round) {
        areas.add(new Area(rect, null, shape, round, null));
        return this;
    }

    public GuidePage d(View view, RelativeGuide relativeGuide) {
        areas.add(new Area(null, view, HighLight.Shape.RECTANGLE, 0, relativeGuide));
        return this;
    }

    public GuidePage o(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage p(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }
}
