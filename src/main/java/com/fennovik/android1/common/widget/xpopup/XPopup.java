package com.fennovik.android1.common.widget.xpopup;

import android.content.Context;

import com.fennovik.android1.common.widget.xpopup.core.BasePopupView;
import com.fennovik.android1.common.widget.xpopup.core.PopupInfo;

/**
 * Builds popups: options first, then asCustom gives the popup to show.
 */
public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        /** Whether a touch outside the content dismisses the popup. */
        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            info.f = dismissOnTouchOutside;
            return this;
        }

        /** Whether a choice in the popup dismisses it. */
        public Builder dismissOnChoice(boolean dismissOnChoice) {
            info.d = dismissOnChoice;
            return this;
        }

        /** Whether the popup draws its own background. */
        public Builder ownBackground(boolean ownBackground) {
            info.e = ownBackground;
            return this;
        }

        /** Whether the window has a navigation bar that the popup keeps clear of. */
        public Builder hasNavigationBar(boolean hasNavigationBar) {
            info.g = hasNavigationBar;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.a.d = info.d;
            popup.a.e = info.e;
            popup.a.f = info.f;
            popup.a.g = info.g;
            return popup;
        }
    }
}
