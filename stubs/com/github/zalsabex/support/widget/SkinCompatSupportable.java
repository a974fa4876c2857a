// Stand-in for skin-support's (renamed package) SkinCompatSupportable: a view or screen that
// re-reads its colours and drawables when the skin changes.
package com.github.zalsabex.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
