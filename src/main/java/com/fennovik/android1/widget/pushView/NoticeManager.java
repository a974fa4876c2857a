/*
 * Formats each notice from a string resource and posts a long toast through a handler on the main
 * looper, so callers on any thread reach the UI thread. One shared instance serves the app.
 */
package com.fennovik.android1.widget.pushView;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.im.PushMemberBean;

/** Shows pushed notices (membership changes) to the user, from any thread. */
public class NoticeManager {

    private static final NoticeManager INSTANCE = new NoticeManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void showNotice(String title, String content) {
        show(AppContext.getContext().getString(R.string.push_notice, title, content));
    }

    public void showMemberNotice(PushMemberBean bean) {
        // The member name and level fill the resource's two arguments, in that order.
        show(AppContext.getContext().getString(R.string.push_member_notice, bean.getMemberName(), bean.getMemberLevel()));
    }

    private void show(String text) {
        handler.post(() -> Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG).show());
    }
}
