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
            info.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Whether a choice in the popup dismisses it. */
        public Builder dismissOnChoice(boolean dismissOnChoice) {
            info.dismissOnChoice = dismissOnChoice;
            return this;
        }

        /** Whether the popup draws its own background. */
        public Builder ownBackground(boolean ownBackground) {
            info.ownBackground = ownBackground;
            return this;
        }

        /** Whether the window has a navigation bar that the popup keeps clear of. */
        public Builder hasNavigationBar(boolean hasNavigationBar) {
            info.hasNavigationBar = hasNavigationBar;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo.dismissOnChoice = info.dismissOnChoice;
            popup.popupInfo.ownBackground = info.ownBackground;
            popup.popupInfo.dismissOnTouchOutside = info.dismissOnTouchOutside;
            popup.popupInfo.hasNavigationBar = info.hasNavigationBar;
            return popup;
        }
    }
}
