/*
 * Builds a shareable lineup card for a football match and hands it to a share flow, all during
 * onCreate. onCreate inflates the layout and calls bindViews, which looks up the views and calls
 * bindData. bindData fills in the teams, score, time, referee, coaches and formations, and builds
 * one row of player views per formation line. It then draws a QR code, renders the root view into
 * a bitmap, saves it as a PNG and, 200 ms later, opens the share options with that file.
 * contentWidth is shared state: bindData sets it before bindLineupData divides it among each row's
 * players.
 */
package com.fennovik.android1.score.ui.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.fennovik.android1.baselib.api.data.FootballBattleArrayShareData;
import com.fennovik.android1.baselib.api.data.MatchLineupItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.sharesdk.FootballBattleArrayShareDialog;
import com.fennovik.android1.common.sharesdk.system.SystemShareManager;
import com.fennovik.android1.common.sharesdk.system.SystemShareUtil;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.widget.FootballLineupShareView;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Description：底部弹出dialog 分享图片
 */
public class FootballBattleArrayImgShowDialog2 extends Dialog {

    private Activity activity;

    private FootballBattleArrayShareData shareData;

    private FootballBattleArrayShareDialog shareDialog;

    private ImageView hostLogo;
    private TextView hostName;
    private TextView league;
    private TextView versusText;
    private TextView matchTime;
    private ImageView guestLogo;
    private TextView guestName;
    private ImageView qrCode;

    private TextView hostCoach;
    private TextView hostFormation;
    private TextView guestCoach;
    private TextView guestFormation;

    private FootballLineupShareView hostPitch;
    private FootballLineupShareView guestPitch;

    private FlexboxLayout hostLineup;
    private FlexboxLayout guestLineup;

    private TextView refereeName;

    /**
     * Width in pixels for one formation row: screen width minus 57dp on each side. It is set in
     * bindData just before bindLineupData and is 0 until then.
     */
    private int contentWidth;

    /**
     * Replaced for every player view added, so after binding it holds only the last view's params.
     */
    private FlexboxLayout.LayoutParams playerParams;

    private ImageView hostLogoCopy;
    private ImageView guestLogoCopy;

    private View rootView;

    /**
     * The activity is used for image loading, creating player views, resources and broadcasts.
     * shareData may be null, in which case bindData shows a toast and binds nothing.
     */
    public FootballBattleArrayImgShowDialog2(@NonNull Activity activity, FootballBattleArrayShareData shareData) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.shareData = shareData;
    }

    /**
     * Measures and lays out the view at exactly width by height, so it can be drawn whatever size
     * the window gave it. After layout(0, 0, measured size), getWidth and getHeight equal that
     * size, and the bitmap is sized to match. A zero size makes createBitmap throw.
     */
    private Bitmap renderToBitmap(View view, int width, int height) {
        // Measure and layout the view
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Create a bitmap with the measured view's dimensions
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Draw a white background to avoid transparency
        canvas.drawColor(Color.WHITE);

        // Draw the view onto the canvas
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Must run after setContentView. It ends by calling bindData, so binding, rendering and saving
     * all happen inside onCreate.
     */
    private void bindViews() {
        hostLogo = findViewById(R.id.iv_host_logo);
        hostName = findViewById(R.id.tv_host_name2);
        league = findViewById(R.id.tv_league);
        versusText = findViewById(R.id.tv_vs);
        matchTime = findViewById(R.id.tv_time);
        guestLogo = findViewById(R.id.iv_guest_logo);
        guestName = findViewById(R.id.tv_guest_name);
        qrCode = findViewById(R.id.iv_qr_code);
        hostCoach = findViewById(R.id.tvCoachNickNameHost);
        hostFormation = findViewById(R.id.tvHostFormation);
        guestCoach = findViewById(R.id.tvCoachNickNameAway);
        guestFormation = findViewById(R.id.tvFormationAway);
        hostPitch = findViewById(R.id.fpyHostPos0);
        guestPitch = findViewById(R.id.fpyGuestPos0);
        hostLineup = findViewById(R.id.flHost);
        guestLineup = findViewById(R.id.flAway);
        refereeName = findViewById(R.id.tv_referee_name);
        hostLogoCopy = findViewById(R.id.iv_host_logo_2);
        guestLogoCopy = findViewById(R.id.iv_guest_logo_2);

        rootView = findViewById(R.id.root_view);

        FootballBattleArrayImgShowDialog2 instanceDialog = this;
        // 点击根布局外的区域关闭
        ((View) rootView.getParent()).setOnClickListener(view -> {
            instanceDialog.dismissOnClick(view);
        });

        bindData();
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    /**
     * Orders players by ascending position. compareGuestPlayers is identical. Integer.compare
     * avoids the overflow that subtracting two ints could cause.
     */
    private static int compareHostPlayers(MatchLineupItemBean player1, MatchLineupItemBean player2) {
        return Integer.compare(player1.getPosition(), player2.getPosition());
    }

    private static int compareGuestPlayers(MatchLineupItemBean player1, MatchLineupItemBean player2) {
        return Integer.compare(player1.getPosition(), player2.getPosition());
    }

    /**
     * Asks the media scanner to index the saved file so gallery apps can list it. Does nothing
     * when the file or the activity is null.
     */
    private void scanMediaFile(File file) {
        if (file == null) return;
        if (null == activity) return;

        Uri uri = Uri.fromFile(file);

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes the bitmap as a PNG into a folder named "dq" under the external storage root. The
     * file name is image_ plus a yyyyMMddHHmmss timestamp, so two saves in the same second target
     * the same file. PNG is lossless, so the quality value 100 has no effect. Returns null after
     * closing the stream if any step throws.
     */
    private File saveBitmapToFile(Bitmap bitmap) {

        File file = null;
        FileOutputStream out = null;
        try {

            DateFormat formatDate = new SimpleDateFormat("yyyyMMddHHmmss");
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dq";

            File fileDir = new File(path);
            if (!fileDir.exists()) {
                // mkdir creates only this last folder level and its result is not checked. If it
                // fails, opening the stream below throws and the method returns null.
                fileDir.mkdir();
            }

            String fileName = "image_" + formatDate.format(new Date()) + ".png";
            file = new File(fileDir, fileName);
            out = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        return file;
    }

    /**
     * Coach names and formations show "-" when empty. Each side with a non-empty player list is
     * handled the same way. The list is sorted in place, which reorders the list held by
     * shareData. The pos0 player is bound to the pitch view. The lineup rows are rebuilt only when
     * the formation contains "-".
     */
    private void bindLineupData(FootballBattleArrayShareData shareData) {
        String coachHostName = shareData.getHostCoachName();
        String hostFormationText = shareData.getHostFormation();

        String coachGuestName = shareData.getGuestCoachName();
        String guestFormationText = shareData.getGuestFormation();

        hostCoach.setText(TextUtils.isEmpty(coachHostName) ? "-" : coachHostName + "");
        hostFormation.setText(TextUtils.isEmpty(hostFormationText) ? "阵型：-" : "阵型：" + hostFormationText);

        guestCoach.setText(TextUtils.isEmpty(coachGuestName) ? "-" : coachGuestName + "");
        guestFormation.setText(TextUtils.isEmpty(guestFormationText) ? "阵型：-" : "阵型：" + guestFormationText);

        //主队
        List<MatchLineupItemBean> listHost = shareData.getHostList();
        if (listHost != null && !listHost.isEmpty()) {

            //需按位置升序排列
            Collections.sort(listHost, (player1, player2) -> compareHostPlayers(player1, player2));

            MatchLineupItemBean pos0Host = shareData.getHostPos0();

            hostPitch.bindPlayer(pos0Host, true);
            hostPitch.setVisibility(View.VISIBLE);

            hostLineup.removeAllViews();
            if (!TextUtils.isEmpty(hostFormationText) && hostFormationText.contains("-")) {

                // 将阵型2-2-1转换为数字数组
                String[] parts = hostFormationText.split("-");
                // For example, "4-4-2" becomes {4, 4, 2}. A non-numeric part makes
                // Integer.parseInt throw, and the exception reaches onCreate's catch.
                int[] formation = new int[parts.length];

                for (int i = 0; i < parts.length; i++) {
                    formation[i] = Integer.parseInt(parts[i]);
                }

                // idx walks the sorted list across all rows, so the list needs at least as many
                // players as the formation numbers add up to. With "4-4-2", indices 0 to 9 are
                // read, and fewer players make get throw. The pos0 player is bound separately and
                // is not counted here.
                int idx = 0;
                for (int i = 0; i < formation.length; i++) {

                    int playerCount = formation[i];

                    //每个add是平均分布的
                    int itemWidth = contentWidth / playerCount;
                    int itemHeight = DensityUtil.dp2px(120 + 40) / formation.length;

                    for (int j = 0; j < playerCount; j++) {

                        MatchLineupItemBean player = listHost.get(idx);
                        ++idx;

                        FootballLineupShareView itemView = new FootballLineupShareView(activity);
                        // true marks the host side. The guest block passes false and otherwise
                        // follows the same steps.
                        itemView.bindPlayer(player, true);
                        playerParams = new FlexboxLayout.LayoutParams(itemWidth, itemHeight);
                        itemView.setLayoutParams(playerParams);

                        hostLineup.addView(itemView);
                    }
                }
            }
        }

        //客队
        List<MatchLineupItemBean> listGuest = shareData.getGuestList();
        if (listGuest != null && !listGuest.isEmpty()) {

            //需按位置升序排列
            Collections.sort(listGuest, (player1, player2) -> compareGuestPlayers(player1, player2));

            MatchLineupItemBean pos0Guest = shareData.getGuestPos0();

            guestPitch.bindPlayer(pos0Guest, false);
            guestPitch.setVisibility(View.VISIBLE);

            guestLineup.removeAllViews();
            // Same row-building as the host side, using the guest formation and list.
            if (!TextUtils.isEmpty(guestFormationText) && guestFormationText.contains("-")) {

                // 将阵型2-2-1转换为数字数组
                String[] parts = guestFormationText.split("-");
                int[] formation = new int[parts.length];

                for (int i = 0; i < parts.length; i++) {
                    formation[i] = Integer.parseInt(parts[i]);
                }

                int idx = 0;
                for (int i = 0; i < formation.length; i++) {

                    int playerCount = formation[i];

                    //每个add是平均分布的
                    int itemWidth = contentWidth / playerCount;
                    int itemHeight = DensityUtil.dp2px(120 + 40) / formation.length;

                    for (int j = 0; j < playerCount; j++) {

                        // As on the host side, a list shorter than the formation total makes get
                        // throw.
                        MatchLineupItemBean player = listGuest.get(idx);
                        ++idx;

                        FootballLineupShareView itemView = new FootballLineupShareView(activity);
                        itemView.bindPlayer(player, false);
                        playerParams = new FlexboxLayout.LayoutParams(itemWidth, itemHeight);
                        itemView.setLayoutParams(playerParams);

                        guestLineup.addView(itemView);
                    }
                }
            }
        }
    }

    /**
     * Returns early with a toast when there is no data. Otherwise it must set contentWidth before
     * bindLineupData, and must finish filling the views before rootView is rendered, because the
     * bitmap captures only what is bound at that point.
     */
    private void bindData() {

        if (shareData == null) {
            ToastUtils.showToast(AppUtils.getString(R.string.x_h));
            return;
        }

        // All logos are loaded at a 100dp square, converted to pixels.
        int width = (int) AppUtils.getDimension(R.dimen.dp_100);
        int height = width;

        //头像
        ImgLoadUtil.loadSizedMipmapImage(activity, shareData.getHostLogo(), hostLogo, width, height);
        hostName.setText(shareData.getHostName());
        String leagueStr = shareData.getLeague() + "" + shareData.getRound();
        league.setText(leagueStr);

        String hostTeamSocre = shareData.getHostTeamScore();
        String guestTeamSocre = shareData.getGuestTeamScore();
        // Shows "VS" only when both scores are empty. Otherwise each score goes through
        // StringParser.toInt, so "2" and "1" give "2-1".
        String scoreStr = (TextUtils.isEmpty(hostTeamSocre) && TextUtils.isEmpty(guestTeamSocre))
                ? "VS"
                : StringParser.toInt(hostTeamSocre) + "-" + StringParser.toInt(guestTeamSocre);
        versusText.setText(scoreStr);

        String timeStr = TimeUtil.formatTime(shareData.getTime(), "MM-dd HH:mm");
        matchTime.setText(DefaultV.defaultIfEmpty(timeStr));

        ImgLoadUtil.loadSizedMipmapImage(activity, shareData.getGuestLogo(), guestLogo, width, height);
        guestName.setText(shareData.getGuestName());
        ImgLoadUtil.loadSizedMipmapImage(activity, shareData.getHostLogo(), hostLogoCopy, width, height);
        ImgLoadUtil.loadSizedMipmapImage(activity, shareData.getGuestLogo(), guestLogoCopy, width, height);

        String refereeStr = shareData.getRefereeName();
        // The referee line is hidden when there is no name, so it takes no space in the rendered
        // card.
        refereeName.setVisibility(TextUtils.isEmpty(refereeStr) ? View.GONE : View.VISIBLE);
        refereeName.setText(refereeStr);

        // 阵容区域可用宽度
        contentWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) - DisplayUtil.dip2px(57 * 2);

        // Needs contentWidth set on the line above.
        bindLineupData(shareData);

        //二维码
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes the launcher icon at its stored pixel size instead of scaling it
        // for screen density. It is then passed to CodeUtils.createImage along with the download
        // URL.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_5, options);

        int size = (int) AppUtils.getDimension(R.dimen.dp_72);
        qrCode.setImageBitmap(
                CodeUtils.createImage(shareData.getAppDownloadUrl(), size, size, bitmap));

        // The card is rendered at the screen width minus 76dp, and 710dp tall in pixels. It is
        // measured at this exact size whatever its on-screen layout.
        int rootWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) - (int) activity.getResources().getDimension(R.dimen.dp_76);
        int rootHeight = DensityUtil.dp2px(120 + 600 - 10);
        Bitmap bitmapScreen = renderToBitmap(rootView, rootWidth, rootHeight);

        //保存文件后提示
        File file = saveBitmapToFile(bitmapScreen);
        // new Handler() binds to the current thread's looper, which is the main thread here
        // because this runs from onCreate. The share options open after 200 ms, and only if the
        // save returned a file that exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹分享窗口
                if (file != null && file.exists()) {
                    showShareOptions(file);
                }
            }
        }, 200);
    }

    /**
     * Uses the system share sheet when it is enabled. Otherwise the share dialog and its listener
     * are created on the first call and reused, so they keep the first file passed in. Item
     * position 6 triggers a media scan of the file, closes this dialog and shows a toast.
     */
    private void showShareOptions(File file) {

        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareUtil.shareImage(activity, "分享到", file);
            return;
        }

        if (null == shareDialog) {
            shareDialog = new FootballBattleArrayShareDialog(activity, file.getAbsolutePath());
            shareDialog.setOnItemClickListener(new FootballBattleArrayShareDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 6) {
                        scanMediaFile(file);

                        dismiss();
                        ToastUtils.showToast(AppUtils.getString(R.string.x_y));
                    }
                }
            });
        }
        shareDialog.show();
    }

    /**
     * Sets the window to full width and content height, with a transparent background and the
     * bottom-slide animation, then runs bindViews. Any exception is only printed, which leaves the
     * dialog partly bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_x2);
        try {
            setCanceledOnTouchOutside(true);

            Window windowInstance = getWindow();

            WindowManager.LayoutParams lp = windowInstance.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            windowInstance.setBackgroundDrawableResource(R.color.transparent);
            windowInstance.setWindowAnimations(R.style.dialog_bottom);

            bindViews();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
