// Stand-in for BannerView's (pingerx) BaseBannerHolder: one page of a banner. Obfuscated names the
// app overrides: c() page layout, b(view, data) binds it, a(view, position, data) is a tap on it.
package com.pingerx.banner.holder;

import android.view.View;

public interface BaseBannerHolder<T> {

    int c();

    void b(View itemView, T data);

    void a(View view, int position, T data);
}
