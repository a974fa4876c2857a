/*
 * Lets the user write and publish a post. The circle comes from the start intent or from
 * CircleSelectActivity. publish() checks the text and sends it with that circle id. On success,
 * the new post is sent out on the event bus and the screen closes.
 */
package com.fennovik.android1.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovik.android1.circle.ui.activity.CircleSelectActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.player.util.ToastUtils;

import java.util.ArrayList;

/**
 * Publishing a post, in a circle when one is given; the new post is announced to the post lists.
 */
public class CommunityNewActivity extends BaseActivity {
    /**
     * This is the request code for the circle picker, matched in onActivityResult().
     */
    private static final int REQUEST_CIRCLE = 1;
    private final CommunityHttpApi httpApi = new CommunityHttpApi();
    private EditText contentInput;
    private String circleId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommunityNewActivity.class));
    }

    /**
     * The long circle id goes into the intent as a string, so 42 becomes "42", because circleId is
     * held as a String.
     */
    public static void start(Context context, long circleId, String circleName, String icon) {
        context.startActivity(new Intent(context, CommunityNewActivity.class)
                .putExtra("circleId", String.valueOf(circleId))
                .putExtra("circleName", circleName)
                .putExtra("circleIcon", icon));
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_activity_community_new;
    }

    @Override
    protected void getIntentData() {
        // This is null when the screen was started without a circle, and publishPost() then gets a
        // null circle id.
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected void initView() {
        contentInput = findView(R.id.et_content);
        String circleName = getIntent().getStringExtra("circleName");
        showCircle(circleName);
        findView(R.id.tv_circle).setOnClickListener(v -> CircleSelectActivity.start(this, REQUEST_CIRCLE));
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        findView(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    /**
     * An empty or null name shows the choose-circle prompt; otherwise the name is placed into the
     * post-in-circle text.
     */
    private void showCircle(String circleName) {
        ((TextView) findView(R.id.tv_circle)).setText(TextUtils.isEmpty(circleName) ? getString(R.string.info_choose_circle) : getString(R.string.info_post_in_circle, circleName));
    }

    /** The circle picked in CircleSelectActivity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CIRCLE && resultCode == RESULT_OK && data != null) {
            // A missing id extra reads as 0, which makes circleId "0".
            circleId = String.valueOf(data.getLongExtra("circleId", 0));
            showCircle(data.getStringExtra("circleName"));
        }
    }

    private void publish() {
        // The text is trimmed first, so text made only of spaces counts as empty and is refused.
        String content = contentInput.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show(getString(R.string.info_comment_empty));
            return;
        }
        // The post is sent with an empty list and null for the two remaining arguments.
        httpApi.publishPost(content, circleId, new ArrayList<>(), null, new LifecycleCallback<CommunityPost>(this) {
            @Override
            public void onSuccess(CommunityPost post) {
                ToastUtils.show(getString(R.string.info_published));
                // Every observer of this key on LiveEventBus receives the created post.
                LiveEventBus.get("key_author_replay_tie", CommunityPost.class).post(post);
                finish();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // The screen stays open on failure, so the same text can be sent again.
                ToastUtils.show(errorMsg);
            }
        });
    }
}
