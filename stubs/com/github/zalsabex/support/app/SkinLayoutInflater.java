// Stand-in for skin-support's (renamed package) SkinLayoutInflater: b(context, name, attrs) makes
// the skinnable view for a layout tag, or returns null.
package com.github.zalsabex.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View b(Context context, String name, AttributeSet attrs);
}
