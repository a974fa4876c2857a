/*
 * Drives the moderator actions on a community post. An anchored popup offers ban or delete, each
 * choice opens an option dialog, and the chosen index is sent through CommunityHttpApi. Both flows
 * share the blockBean and selectedIndex fields, which the popup and the dialogs' confirm handlers
 * set before any request reads them. A ban first asks the server for the user's current status: a
 * user already banned gets a read-only tip dialog, otherwise the ban is submitted. A successful
 * delete is posted on LiveEventBus with the post id, and failures show the server message as a
 * toast, or a generic string when it is empty.
 */
package com.fennovik.android1.information.ui.community.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.SelectData;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.fennovik.android1.information.ui.community.data.CommunityBlockBean;
import com.fennovik.android1.information.ui.community.data.CommunityBlockPop;
import com.fennovik.android1.information.widget.CommunityPostBlockDialog;
import com.fennovik.android1.information.widget.CommunityPostBlockTipDialog;
import com.fennovik.android1.information.widget.CommunityPostDeleteDialog;
import com.player.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CommunityBlockProvider {
    private Activity activity;
    private LifecycleOwner lifecycleOwner;
    private CommunityHttpApi httpApi = new CommunityHttpApi();
    private CommunityPostBlockDialog blockDialog;
    private CommunityPostDeleteDialog deleteDialog;
    private List<SelectData> blockOptions;
    private List<SelectData> deleteOptions;
    /**
     * Index of the last confirmed option. It indexes blockOptions for a ban and deleteOptions for
     * a delete, so it only means something against the list of the dialog that set it.
     */
    private int selectedIndex; // 选中的下标
    private boolean requesting = false;
    /**
     * Starts as an empty bean so its getters work before setBlockBean or showPopup supplies the
     * target post and user.
     */
    private CommunityBlockBean blockBean = new CommunityBlockBean();

    public CommunityBlockProvider(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * 修改页面透明度
     * @param activity
     * @param bgAlpha
     */
    private void setWindowAlpha(Activity activity, float bgAlpha) {
        // Alpha dims the whole activity window: showPopup sets 0.6 while the popup is up and its
        // dismiss listener restores 1.0. Any exception is only printed.
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查封禁状态 ,如果没有被封禁，接着判断是否满足再次封禁的条件
     */
    private void checkBanStatus(LifecycleOwner lifecycleOwner) {
        // The bean and index are copied now so the ban later submitted matches what was chosen,
        // even if showPopup or a dialog changes the fields before the status response arrives.
        final CommunityBlockBean bean = blockBean;
        final int index = selectedIndex;
        httpApi.getUserBanStatus(blockBean.getUserId(),
                new LifecycleCallback<CommunityBlockPop>(lifecycleOwner) {
                    @Override
                    public void onSuccess(CommunityBlockPop communityBlockPop) {
                        if (communityBlockPop != null) {
                            // An isBanned value of 1 shows the existing ban's details instead of
                            // banning again; any other value goes on to submitBan.
                            if (1 == communityBlockPop.getIsBanned()) {  // 已经封禁过了，弹窗提醒
                                if(activity != null) {
                                    showBanTip(activity, communityBlockPop);
                                }
                            } else {
                                if(lifecycleOwner != null)
                                    submitBan(lifecycleOwner, bean, index); // 进行用户封禁
                            }
                        } else {
                            // A null status is handled as a failure, which shows the generic z_k
                            // text.
                            onFailed(-1, "");
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // A null or empty errorMsg falls back to the z_k string resource.
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.z_k) : errorMsg);
                    }
                });
    }

    /**
     * 封号
     */
    private void submitBan(LifecycleOwner lifecycleOwner, CommunityBlockBean blockBean, int selectedIndex) {
        if (blockBean != null) {
            // blockOptions still holds the list built by the last showBlockDialog call. The option
            // text is sent as the day count either way; only the text "永久" sets banned type "1",
            // and every other option sets "0".
            if("永久".equals(blockOptions.get(selectedIndex).text)){
                blockBean.setDayNum(blockOptions.get(selectedIndex).text);
                blockBean.setBannedType("1");
            }else {
                blockBean.setDayNum(blockOptions.get(selectedIndex).text);
                blockBean.setBannedType("0");
            }
            httpApi.banUser(blockBean, new LifecycleCallback<String>(lifecycleOwner) {

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    ToastUtils.show(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.z_k) : errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            // Success needs both code 200 and a true data field. Code 200 with
                            // data false, or any other code, shows the response's msg, and an
                            // empty result shows nothing.
                            if (200 == jsonObject.optInt("code")) {
                                boolean isBanned = jsonObject.optBoolean("data");
                                if (isBanned) {
                                    ToastUtils.show(AppUtils.getString(R.string.k_x));
                                } else {
                                    onFailed(-1, jsonObject.optString("msg"));
                                }
                            } else {
                                onFailed(-1, jsonObject.optString("msg"));
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON ends here and shows the generic text.
                        e.printStackTrace();
                        onFailed(-1, "");
                    }
                }
            });
        }
    }

    /**
     * 删帖。  封贴上的“确定”回调
     */
    private void submitDelete(LifecycleOwner lifecycleOwner) {
        if (blockBean != null) {
            // The reason is the option text and the code is the index counted from one, so index 0
            // sends "1" and index 4 sends "5".
            String reason = deleteOptions.get(selectedIndex).text;
            String code = String.valueOf(selectedIndex + 1);
            final String postId = blockBean.getPostId();
            httpApi.deletePost(postId, reason, code,
                    new LifecycleCallback<String>(lifecycleOwner) {

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            ToastUtils.show(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.z_k) : errorMsg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                if (!TextUtils.isEmpty(result)) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Only code 200 is checked here; unlike the ban response, the
                                    // data field is not read.
                                    if (200 == jsonObject.optInt("code")) {
                                        ToastUtils.show(AppUtils.getString(R.string.k_m));
                                        // Observers of this key receive the post id so they can
                                        // drop the post. The id is the one read from blockBean
                                        // when the request was sent.
                                        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class)
                                                .post(postId);
                                    } else {
                                        onFailed(-1, jsonObject.optString("msg"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailed(-1, "");
                            }
                        }
                    });
        }
    }

    /**
     * Returns the time from now until removeBannedTime as days, hours and minutes, skipping zero
     * parts and dropping seconds. Formatting and then re-parsing the current date trims it to
     * whole seconds, the precision of the pattern. Only ParseException is caught.
     */
    private String formatRemainTime(String removeBannedTime) {
        try{
            Date curDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long curTime = sdf.parse(sdf.format(curDate)).getTime();
            long unbanTime = sdf.parse(removeBannedTime).getTime();

            // 计算时间差（毫秒）
            long diffMillis = unbanTime - curTime;

            // Example: a difference of 90,061,000 ms gives 1 day; the remainder 3,661,000 gives 1
            // hour; the remainder 61,000 gives 1 minute. The result is 1天1小时1分钟, and exactly two
            // days gives 2天. Once the unban time has passed, every part is zero or negative and
            // the result is empty.
            int days = (int) (diffMillis / (24 * 60 * 60 * 1000));
            int hours = (int) ((diffMillis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
            int minutes = (int) (((diffMillis % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000))/(60*1000));
            StringBuilder sb = new StringBuilder();
            if(days > 0){
                sb.append(days +"");
                sb.append("天");
            }
            if(hours > 0){
                sb.append(hours +"");
                sb.append("小时");
            }
            if(minutes > 0){
                sb.append(minutes +"");
                sb.append("分钟");
            }
            return sb.toString();
        }catch (ParseException e){
            e.printStackTrace();
        }

        // Reached only after a ParseException. The raw input is returned so the tip still shows
        // something.
        return removeBannedTime;
    }

    /**
     * 显示用户已被封禁的提示弹窗
     */
    private void showBanTip(Activity activity, CommunityBlockPop communityBlockPop) {
        String nickName = "@" + communityBlockPop.getNickname();
        String content;
        try{
            // The ban time is re-rendered to minute precision. If this fails for any reason, the
            // raw server string is used instead.
            String dateStr = TimeUtil.formatTime(TimeUtil.parseTime("yyyy-MM-dd HH:mm:ss", communityBlockPop.getBannedTime()), "yyyy-MM-dd HH:mm");
            content = AppUtils.getString(R.string.k_y) + dateStr + AppUtils.getString(R.string.k_u);
        }catch (Exception e){
            e.printStackTrace();
            content = AppUtils.getString(R.string.k_y) + communityBlockPop.getBannedTime() + AppUtils.getString(R.string.k_u);
        }
        String reason = AppUtils.getString(R.string.k_k) + communityBlockPop.getDayNum() + AppUtils.getString(R.string.k_j);
        String part1 = AppUtils.getString(R.string.k_r);
        String part2 = formatRemainTime(communityBlockPop.getRemoveBannedTime());
        SpannableString info = new SpannableString(part1 + part2);
        // Only the part1 label gets the color_333333 span; the remaining-time part keeps the
        // dialog's default color.
        info.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_333333)), 0, part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        CommunityPostBlockTipDialog tipDialog = new CommunityPostBlockTipDialog(activity, nickName, content, reason, info);
        tipDialog.show();
    }

    /**
     * Replaces the target used by later status checks, ban history and delete requests, without
     * showing any UI.
     */
    public void setBlockBean(CommunityBlockBean blockBean){
        this.blockBean = blockBean;
    }
    /**
     * 弹出窗口 ， 封和删
     * @param communityBlockBean
     * @param view
     */
    public void showPopup(CommunityBlockBean communityBlockBean, View view) {
        if(activity != null) {
            // Stored before either dialog opens, since both dialogs and the requests they trigger
            // read this field.
            blockBean = communityBlockBean;
            PopupWindow popupWindow = new PopupWindow(activity);
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View popupView = layoutInflater.inflate(R.layout.w_q, null);
            popupView.findViewById(R.id.tvBlock).setOnClickListener(new View.OnClickListener() { // 封
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    showBlockDialog(activity);
                }
            });
            popupView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() { // 删
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    showDeleteDialog(activity);
                }
            });

            // 设置弹窗消失的监听器
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 在弹窗消失时还原背景
                    setWindowAlpha(activity, 1.0f);
                }
            });
            popupWindow.setContentView(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside or the back key dismiss the
            // popup. That fires the listener above, which undims the window.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));

            ScreenUtils.getScreenWidth(activity);
            PopupWindowCompat.showAsDropDown(popupWindow, view, 0, 0, 5);
            // Dimming comes after the popup is shown. Both menu items and every other way of
            // closing call dismiss, so the listener restores alpha 1.0 on every path.
            setWindowAlpha(activity, 0.6f);
        }
    }

    // 弹出封禁用户的弹窗
    public void showBlockDialog(Activity activity) {
        // The list is rebuilt on each call, with six options in this order. The index the dialog
        // reports is a position in it, and submitBan reads the list again when the status response
        // arrives.
        blockOptions = new ArrayList<>();
        blockOptions.add(new SelectData(AppUtils.getString(R.string.k_6), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.k_q), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.k_h), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.k_c), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.k_f), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.k_n), false));
        // 点击了“封”按钮

        blockDialog = new CommunityPostBlockDialog(activity, blockOptions, blockBean.getNickName());
        blockDialog.setClickListener(new CommunityPostBlockDialog.ClickListener() {
            @Override
            public void onSure(int index) {
                blockDialog.dismiss();
                // Must be set before checkBanStatus, which keeps it for submitBan until the
                // status response arrives.
                selectedIndex = index;
                if(lifecycleOwner != null){
                    checkBanStatus(lifecycleOwner);
                }
            }

            @Override
            public void onCancel(int index) {
                blockDialog.dismiss();
            }

            @Override
            public void onHistory(int index) {
                blockDialog.dismiss();
                // History opens from the provider's own activity, not from the activity passed to
                // this method.
                CommunityBlockHistoryActivity.start(CommunityBlockProvider.this.activity, blockBean);
            }
        });
        blockDialog.show();
    }

    public void showDeleteDialog(Activity activity) {
        // Five reasons are rebuilt on each call. Each one's position plus one becomes the code
        // that submitDelete sends.
        deleteOptions = new ArrayList<>();
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.v_b), false));
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.v_0), false));
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.k_e), false));
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.k_7), false));
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.k_8), false));

        deleteDialog = new CommunityPostDeleteDialog(activity, deleteOptions);
        deleteDialog.setSureOrCancelListener(new CommunityPostDeleteDialog.SureOrCancelListener() {
            @Override
            public void onSure(int index) {
                deleteDialog.dismiss();
                selectedIndex = index; // 确定之后的下标
                if(lifecycleOwner != null)
                    submitDelete(lifecycleOwner);
            }

            @Override
            public void onCancel(int index) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }
}
