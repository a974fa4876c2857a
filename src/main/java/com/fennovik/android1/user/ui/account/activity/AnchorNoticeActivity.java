/*
 * Lets an anchor edit a notice of up to 50 characters and save it to the server. A text watcher
 * does three things on each edit: it trims input past 50 characters, keeps the send button enabled
 * and opaque only while text is present, and refreshes the counter. The click handler then checks
 * for blank text, checks the length, and checks that the text differs from the notice passed in at
 * launch; only then does saveNotice send it. On success the new text is posted on the
 * KEY_ANCHOR_NOTICE bus event and the page closes.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.utils.UserLoginUtils;

import java.util.regex.Pattern;

/**
 * @des 主播公告编辑界面
 */
public class AnchorNoticeActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private EditText contentEdit;
    private Button sendButton;
    private TextView numText;
    private UserHttpApi httpApi = new UserHttpApi();
    static Pattern CHINESE_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * Text captured at the last send click; saveNotice receives it as a parameter rather than
     * reading this field.
     */
    private String content = "";
    /**
     * Notice passed in through launch; a send is refused while the edited text still equals it,
     * with null treated as empty.
     */
    private String originalDesc = "";

    private long getContentLength() {
        return contentEdit.getText().toString().length();
    }

    private void updateNumText() {
        final long maxLen = 50;
        // Works out to the current length itself, so 12 typed characters show as 12/50.
        long len_cur = maxLen - (maxLen - getContentLength());
        numText.setText(len_cur + "/" + maxLen);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Button state depends only on emptiness; the 2 to 50 length rule is checked later in
            // processClick.
            sendButton.setEnabled(!TextUtils.isEmpty(s));
            if (TextUtils.isEmpty(s)) {
                sendButton.setAlpha(0.5f);
            } else {
                sendButton.setAlpha(1.f);
            }
            // The cursor is read after the edit, so for a plain insert both values sit just past
            // the inserted text.
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();

            // Detached while trimming so the deletions below do not re-enter this callback; it is
            // reattached once the text fits.
            contentEdit.removeTextChangedListener(this);
            //移除删除多的字符就可以啦
            final long maxLen = 50;
            while (s.length() > maxLen) {
                try {
                    // With the cursor at the start nothing lies before it, so everything past
                    // character 50 is cut at once.
                    if (selectionStart <= 0) {
                        s.delete((int) maxLen, s.length());
                        continue;
                    }
                    // Removes the character just before the cursor, plus any selected span, then
                    // moves the cursor back. Pasting 3 characters at the end of a 50-character
                    // text leaves the cursor at 53, so 52..53, 51..52 and 50..51 are deleted in
                    // turn, dropping exactly the pasted text.
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            contentEdit.addTextChangedListener(this);
            // Runs after trimming so the counter reflects the text that was kept.
            updateNumText();
        }
    };

    /**
     * Opens the editor; desc becomes both the initial text and the baseline for the unchanged-text
     * check in processClick.
     */
    public static void launch(Activity startFrom, UserInfo info, String desc) {
        Intent intent = new Intent(startFrom, AnchorNoticeActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("AnchorDesc", desc);
        startFrom.startActivity(intent);
    }

    /**
     * 保存公告信息请求
     *
     * @param content 公告内容
     */
    public void saveNotice(String content) {
        showDialogLoading("保存中…");
        httpApi.updateAnthorNotice(content, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // Skips hiding the dialog and showing tips once the page is already closing.
                if (!isFinishing()) {
                    hideDialogLoading();
                    showError(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // Posts the saved text so screens listening on this key can refresh before
                    // this page finishes.
                    LiveEventBus.get("KEY_ANCHOR_NOTICE").post(content);
                    finishWithSuccess();
                }
            }
        });
    }

    public void showError(String msg) {
        UserLoginUtils.Companion.getInstance().showTipToast(getLayouInflater(), msg, R.mipmap.a);
    }

    public void finishWithSuccess() {
        showToastMsgShort(getString(R.string.z_8p));
        finish();
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.btSend) {
            VibratorManager.INSTANCE.vibrate();
            content = contentEdit.getText().toString();

            if (content == null) {
                content = "";
            }

            int contentLen = content.length();
            // Rejects whitespace-only text, for example three spaces, before the length check
            // runs.
            if (contentLen == 0 || content.trim().length() == 0) {
                showToastMsgShort(getString(R.string.z_8k));
                return;
            }
            final int maxLength = 50;
            final int minLength = 2;
            // Length counts chars, so a single character fails the minimum of 2.
            if (contentLen > maxLength || contentLen < minLength) {
                showToastMsgShort(getString(R.string.z_8u));
                return;
            }
            if (TextUtils.isEmpty(originalDesc)) {
                originalDesc = "";
            }
            if (originalDesc.equals(content)) {
                showToastMsgShort("请修改公告信息，再保存");
                return;
            }
            saveNotice(content);
        }
    }

    @Override
    protected void bindEvent() {
        sendButton.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_43;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        UserInfo info = intent.getParcelableExtra("info");
        String desc = intent.getStringExtra("AnchorDesc");
        originalDesc = desc;

        if (!TextUtils.isEmpty(desc)) {
            contentEdit.setText(desc);
            // Cursor is placed after the prefilled text so typing continues at the end.
            contentEdit.setSelection(contentEdit.getText().length());
        } else {
            contentEdit.setHint("请填写公告信息");
        }
        // Counter is set once here so it matches the prefilled text, or shows 0/50 when there is
        // none.
        updateNumText();
    }

    @Override
    protected void initView() {
        sendButton = findViewById(R.id.btSend);
        contentEdit = findViewById(R.id.cetBriefName);
        numText = findViewById(R.id.tvNum);
        titleBar = findViewById(R.id.commonTitleBar);

        // This single watcher drives the send button state, the 50-character cap and the counter.
        contentEdit.addTextChangedListener(textWatcher);
    }
}
