/*
 * Full-screen dialog that shows the register gifts in a RecyclerView, an overlay with the image or
 * SVGA animation of a gift just received, and a hint panel for when nothing has been received.
 * onCreate inflates the layout and calls initViews, which looks up every view and attaches the
 * click handling. The public methods that touch views therefore need show() to have created the
 * dialog first. setGifts copies the caller's list into the shared giftList that backs the adapter,
 * then sets the layout for the login state and loads the activities icon. Gift taps and the
 * register button reach the caller only through OnGetBtClickListener.
 */
package com.fennovik.android1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.live.data.itemdata.LoginGift;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.api.H5UrlConstant;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.gift.RegisterListAdapter;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnchorRegisterGiftDialog extends Dialog implements View.OnClickListener {
    /**
     * Shows the activities icon animation that playActivitiesIcon loads.
     */
    private SVGAImageView svgaGiftAnim;
    /**
     * Set in initViews and null before it, which playActivitiesIcon and showReceiveGift check
     * before parsing.
     */
    private SVGAParser svgaParser;

    /**
     * Shown over receiveFrame in place of any image when the received gift has prize type "3" and
     * the status string is "1".
     */
    private RelativeLayout receiveNotLayout;
    /**
     * Hint panel shown by showNotReceived; refreshRegisterState and the back link hide it again.
     */
    private FrameLayout receiveNotFrame;
    /**
     * Its background and height depend on the login state (see refreshRegisterState).
     */
    private RelativeLayout registerGiftTypeLayout;
    private FrameLayout hasGiftListLayout;

    /**
     * Received-gift overlay. While it is visible, the back icon closes it instead of dismissing
     * the dialog.
     */
    private FrameLayout receiveFrame;
    private SVGAImageView svgReceive;
    private ImageView receiveImage;

    private TextView registerHintView;
    private RecyclerView rvRegisterGift;
    private RegisterListAdapter registerListAdapter;
    /**
     * The adapter holds this same instance, so setGifts clears and refills it rather than
     * replacing it.
     */
    private List<LoginGift> giftList = new ArrayList<>();
    private OnGetBtClickListener getBtClickListener;
    private TextView inRegisterView;

    /**
     * Views do not exist until onCreate runs on the first show().
     */
    public AnchorRegisterGiftDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Must run after setContentView, because every lookup below resolves against the inflated
     * layout.
     */
    private void initViews() {
        svgaGiftAnim = findViewById(R.id.svg_gift_anim);
        ImageView ivBack = findViewById(R.id.iv_activities_back);
        svgaParser = SVGAParser.g.b();
        SVGAParser.g.b().u(AppContext.getContext());

        //领取成功
        receiveFrame = findViewById(R.id.frame_receive);
        svgReceive = findViewById(R.id.svg_receive);
        receiveImage = findViewById(R.id.iv_receive);
        receiveNotLayout = findViewById(R.id.rl_receive_not);

        //已领取列表
        registerGiftTypeLayout = findViewById(R.id.rl_register_gift_type);
        hasGiftListLayout = findViewById(R.id.frame_has_gift_list_layout);
        inRegisterView = findViewById(R.id.tv_in_register);
        //已领取列表
        rvRegisterGift = hasGiftListLayout.findViewById(R.id.rv_register_gift);
        rvRegisterGift.setLayoutManager(new LinearLayoutManager(getContext()));
        registerListAdapter = new RegisterListAdapter(giftList);
        rvRegisterGift.setAdapter(registerListAdapter);
        TextView inActivityBtn = hasGiftListLayout.findViewById(R.id.tv_in_info);
        //未领取列表
        receiveNotFrame = findViewById(R.id.frame_receive_not_layout);
        TextView tvNotInfo = receiveNotFrame.findViewById(R.id.tv_not_receive_info);
        registerHintView = receiveNotFrame.findViewById(R.id.tv_register_hint);
        LinearLayout llBackRegisterList = receiveNotFrame.findViewById(R.id.ll_back_register_gift);
        //点击
        ivBack.setOnClickListener(this);
        llBackRegisterList.setOnClickListener(this);
        tvNotInfo.setOnClickListener(this);
        inActivityBtn.setOnClickListener(this);
        receiveFrame.setOnClickListener(this);
        inRegisterView.setOnClickListener(this);

        //礼包点击
        setItemChildClickListener();
    }

    /**
     * svga播放活动icon
     */
    private void playActivitiesIcon() {
        // A null parser means initViews did not run, so the icon is skipped.
        if (svgaParser == null) {
            return;
        }
        try {
            // Loads a bundled asset by file name. The target view is checked again inside the
            // callback before the drawable is set.
            svgaParser.o("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    if (svgaGiftAnim == null) {
                        return;
                    }
                    svgaGiftAnim.setImageDrawable(drawable);
                    svgaGiftAnim.h();
                }

                // Parse errors are ignored, and the icon view stays empty.
                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击礼包领取
     */
    private void setItemChildClickListener() {
        registerListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Time of the last accepted tap. It belongs to this listener instance and is updated
            // only when a tap passes the check.
            private long lastClickTime = 0L;

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Any child click inside 600 ms of the last accepted one is dropped. For example,
                // taps at 1000, 1400 and 1700 ms: 1400 gives 400 < 600 and is ignored, while 1700
                // gives 700 and passes.
                if (System.currentTimeMillis() - lastClickTime < 600) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Only the rl_receive_tab1 child reports a gift; other child views only take part
                // in the debounce.
                if (view.getId() == R.id.rl_receive_tab1) {
                    if (getBtClickListener != null) {
                        if (giftList.size() >= i) {
                            getBtClickListener.onGetClick(giftList.get(i));
                        } else {
                            // Null is passed when the position is greater than the list size.
                            getBtClickListener.onGetClick(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * 绑定未领取提示
     */
    private void bindRegisterHint() {
        // The spans below are placed by fixed character offsets into this string, so any edit to
        // the text changes which characters get coloured and sized.
        String text = "小斗：“亲爱的蓝鲸赛事用户”\n" +
                "研发人员为了上新活动都快被运营折磨秃头啦！\n" +
                "活动期待值 99.99999999999%\n" +
                "即将呈现，敬请期待！ coming soon\n\n" +
                "小斗在透漏一个 小秘密！\n" +
                "球钻，贵族，喇叭，通通送送送！\n\n" +
                "感谢您的关注与支持！";
        SpannableString ss = new SpannableString(text);
        // 对指定的文字使用自定义颜色
        ForegroundColorSpan coloredSpan = new ForegroundColorSpan(Color.parseColor("#ff8500"));
        //字体大小
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(11, true);
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(11, true);
        // Offsets 96 to 113 get the orange colour and 13dp. Offsets 0 to 96 and 113 to 123 get
        // 11dp. INCLUSIVE_EXCLUSIVE lets text inserted at a span's start join that span.
        ss.setSpan(coloredSpan, 96, 113, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(absoluteSizeSpan1, 96, 113, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(absoluteSizeSpan2, 113, 123, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(absoluteSizeSpan3, 0, 96, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (registerHintView != null) {
            registerHintView.setText(ss);
        }
    }

    /**
     * 刷新领取状态
     */
    public void refreshRegisterState() {
        // Always switches back to the gift list and shows the register button first; the login
        // check below can hide the button again.
        hasGiftListLayout.setVisibility(View.VISIBLE);
        receiveNotFrame.setVisibility(View.GONE);
        inRegisterView.setVisibility(View.VISIBLE);
        // The cast requires the parent of registerGiftTypeLayout to be a LinearLayout, or it
        // throws ClassCastException.
        LinearLayout.LayoutParams gridLayoutParams = (LinearLayout.LayoutParams) registerGiftTypeLayout.getLayoutParams();

        // Logged in: background e_5j, register button hidden, height dp_294. Logged out:
        // background e_5m, button visible, height dp_334.
        if (LoginManager.isLoggedIn()) {
            registerGiftTypeLayout.setBackgroundResource(R.drawable.e_5j);
            inRegisterView.setVisibility(View.GONE);
            gridLayoutParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_294);
        } else {
            registerGiftTypeLayout.setBackgroundResource(R.drawable.e_5m);
            gridLayoutParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_334);
        }
        // Setting the params again is what makes the new height take effect in layout.
        registerGiftTypeLayout.setLayoutParams(gridLayoutParams);
    }

    /**
     * 设置礼包列表并展示领取的礼包
     *
     * @param receiveGift 领取的礼包
     */
    public void showGifts(LoginGift receiveGift, final List<LoginGift> giftList, String statusString) {
        // The list is filled before the overlay, so the overlay is shown over an up-to-date list.
        setGifts(giftList);
        showReceiveGift(receiveGift, statusString);
    }

    /**
     * 展示领取的礼包
     */
    public void showReceiveGift(LoginGift receiveGift, String statusString) {
        // A null gift leaves the overlay in whatever state it was.
        if (receiveGift == null) {
            return;
        }
        // The overlay is shown and all three of its children are hidden, so at most one of them is
        // turned back on below. With an empty image URL, the overlay stays visible with nothing in
        // it.
        receiveFrame.setVisibility(View.VISIBLE);
        receiveImage.setVisibility(View.GONE);
        svgReceive.setVisibility(View.GONE);
        receiveNotLayout.setVisibility(View.GONE);
        // equals is called on the prize type and on statusString, so neither may be null.
        if (receiveGift.getPrizeType().equals("3") && statusString.equals("1")) {
            receiveNotLayout.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(receiveGift.getAppOpenImg())) {
                //领取成功背景Url
                String bgUrl = receiveGift.getAppOpenImg();
                // The second test has no dot, so any URL ending in "svg", including ".svg", takes
                // the SVGA path.
                if (bgUrl.endsWith(".svga") || bgUrl.endsWith("svg")) {
                    try {
                        if (svgaParser == null) {
                            return;
                        }
                        svgReceive.setVisibility(View.VISIBLE);
                        // The animation is parsed from the URL itself. A malformed URL throws
                        // inside the try and is only printed.
                        svgaParser.s(new URL(bgUrl), new SVGAParser.ParseCompletion() {
                            @Override
                            public void a(@NotNull SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                if (svgReceive == null) {
                                    return;
                                }
                                svgReceive.setImageDrawable(drawable);
                                svgReceive.h();
                            }

                            @Override
                            public void onError() {
                                // Parse failures are logged, and svgReceive stays visible but
                                // empty.
                                Logan.A("noble register_gift svg play error");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bgUrl.endsWith(".gif")) {
                    receiveImage.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadImage(getContext(), receiveGift.getAppOpenImg(), receiveImage);
                } else {
                    receiveImage.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadImage(getContext(), receiveGift.getAppOpenImg(), receiveImage);
                }
            }
        }
    }

    /**
     * 显示对话框并设置礼包列表
     */
    public void showWithGifts(final List<LoginGift> giftList) {
        // show() comes first so that onCreate has built the views. refreshRegisterState runs here
        // and again inside setGifts.
        show();
        refreshRegisterState();
        setGifts(giftList);
    }

    /**
     * 显示未领取的界面
     */
    public void showNotReceived() {
        // Does nothing before the views exist.
        if (receiveNotFrame != null && hasGiftListLayout != null) {
            hasGiftListLayout.setVisibility(View.GONE);
            receiveNotFrame.setVisibility(View.VISIBLE);
            //显示未领取
            bindRegisterHint();
        }
    }

    /**
     * 设置礼包列表
     */
    public void setGifts(final List<LoginGift> giftList) {
        // ArrayList.addAll throws NullPointerException on a null list.
        this.giftList.clear();
        this.giftList.addAll(giftList);
        registerListAdapter.notifyDataSetChanged();
        refreshRegisterState();
        //svga播放活动icon
        playActivitiesIcon();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Both info buttons open the activity detail web page.
        if (v.getId() == R.id.tv_not_receive_info || v.getId() == R.id.tv_in_info) {
            WebActivity.start(getContext(), H5UrlConstant.getActivityDetailUrl(), "活动详情", true, -1);
        } else if (v.getId() == R.id.tv_in_register) {
            if (getBtClickListener != null) {
                // The register button passes a null gift.
                getBtClickListener.onGetClick(null);
            }
        } else if (v.getId() == R.id.iv_activities_back) {
            //返回
            if (receiveFrame.getVisibility() == View.VISIBLE) {
                receiveFrame.setVisibility(View.GONE);
                return;
            }
            this.dismiss();
        } else if (v.getId() == R.id.ll_back_register_gift) {
            // The back link in the hint panel returns to the gift list.
            hasGiftListLayout.setVisibility(View.VISIBLE);
            receiveNotFrame.setVisibility(View.GONE);
        } else if (v.getId() == R.id.frame_receive) {
            receiveFrame.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_u);
        // Window setup and initViews share one try, so an exception there is only printed and the
        // dialog stays open with its view fields unset.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT in both directions makes the dialog fill the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May be left unset; every call site checks for null.
     */
    public void setOnGetBtClickListener(OnGetBtClickListener onGetBtClickListener) {
        this.getBtClickListener = onGetBtClickListener;
    }

    /**
     * 点击领取领取事件
     */
    public interface OnGetBtClickListener {
        void onGetClick(LoginGift gift);
    }


}
