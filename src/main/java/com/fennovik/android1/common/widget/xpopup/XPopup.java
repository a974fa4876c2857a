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
        public Builder f(boolean dismissOnTouchOutside) {
            info.f = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.a.f = info.f;
            return popup;
        }
    }
}
