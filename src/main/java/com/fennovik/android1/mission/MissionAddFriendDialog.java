/*
 * Shows a full-screen dialog with a QR code built from a link set by the caller. The user can tap
 * to copy the link or long-press to save the QR image after a confirm prompt. onCreate inflates
 * the layout, sizes the window, finds the views, wires the listeners and then posts QR generation
 * until after layout. Saving writes the bitmap on a background thread, then on the main thread
 * shows a toast and broadcasts a media scan so the gallery picks up the file.
 */
package com.fennovik.android1.mission;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.player.util.ToastUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;

public class MissionAddFriendDialog extends Dialog{

    private ImageView codeImage;
    private ImageView copyButton;
    private ImageView cancelButton;
    private CommonDialog saveDialog;
    /**
     * setLink must be called before the dialog is shown. The posted createQrCode and copyLink both
     * read this field when they run.
     */
    private String link; //二维码里面内容

    // qrcode
    private Bitmap qrBitmap;

    public MissionAddFriendDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }


    /**
     * The link is placed on the system clipboard, then a custom-layout toast confirms the copy.
     */
    private void copyLink(){
        //复制
        ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(link);

        ToastUtils.showCustom(getContext(),"链接已复制成功\n去微信分享给好友吧～",R.layout.s_y,0);
    }

    /**
     * Generation is posted to the image view's queue so it runs after layout, when getWidth and
     * getHeight return real pixel sizes. Run directly inside onCreate, both would still be 0.
     */
    private void postShowQrCode(){
        codeImage.post(()->{
            createQrCode();
        });
    }

    /**
     * initViews must run first, because this method dereferences saveDialog, copyButton and
     * cancelButton, which it assigns.
     */
    private void bindListeners(){
        saveDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if(saveDialog != null)
                    saveDialog.dismiss();
            }

            @Override
            public void sure() {
                // The save is only scheduled here, so both dialogs close at once without waiting
                // for the write to finish. The result toast appears later from the main-thread
                // callback.
                saveQrImage();
                if(saveDialog != null) {
                    saveDialog.dismiss();
                    dismiss();
                }
            }
        });

        findViewById(R.id.rl_dialog_mission_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveDialog.show();
                saveDialog.setSureText("保存");
                saveDialog.setCancelText("取消");
                // Returning false leaves the long press unconsumed, so other touch handling on the
                // view can still see it.
                return false;
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink();
            }
        });

        cancelButton.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    private void initViews(){
        codeImage = (ImageView)findViewById(R.id.iv_mission_code);
        copyButton = (ImageView)findViewById(R.id.iv_mission_copy_2);
        cancelButton = (ImageView)findViewById(R.id.iv_mission_cancel);
        saveDialog = new CommonDialog(getContext(),"保存图片","是否保存二维码?");
    }

    private void createQrCode(){
        // The QR bitmap is drawn at the image view's measured width and height, which are valid
        // only after layout.
        qrBitmap = CodeUtils.createImage(link,codeImage.getWidth(),codeImage.getHeight(),null);
        codeImage.setImageBitmap(qrBitmap);
    }

    /**
     * onSubThread returns the saved file path, or an empty string if the bitmap is null or saving
     * throws. onMainThread treats an empty result as failure, and a non-empty one as a file path
     * to announce for media scanning.
     */
    public void  saveQrImage(){
        RxScheduler.execute(new OnRxSubListener<String>() {
            @Override
            public String onSubThread() {
                try{
                    if(qrBitmap == null)
                        return "";
                    return FileUtil.saveBitmap("dq", qrBitmap);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return "";
            }
        }, new OnRxMainListener<String>() {
            @Override
            public void onMainThread(@NonNull String s) {
                    if(TextUtils.isEmpty(s)){
                        ToastUtils.show("保存失败");
                    }else{
                        ToastUtils.show("保存成功");
                        //刷新相册
                        Uri uri = Uri.fromFile(new File(s));
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new
                        // file so it shows in the gallery.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        getContext().sendBroadcast(intent);
                    }
            }
        });

    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.t_e);

        // An exception anywhere in setup is only printed. The dialog then stays open, possibly
        // without listeners or a QR code.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // MATCH_PARENT on both sides makes the window fill the screen, and the centre gravity
            // places the content in the middle.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            initViews();

            bindListeners();

            postShowQrCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
