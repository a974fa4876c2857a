/*
 * Shows one paid or free prediction scheme: title, play type, countdown or result icon, author
 * profile, up to two matches, the analysis text and a pay or follow bar. initVM reads the launch
 * params into DetailMaterialVM, initData asks it for the detail, and observeData feeds each
 * LiveData result back into the bind methods. bindDetail fills the header and author, then
 * bindPayInfo decides from price, purchase, follow and result state whether the analysis is
 * unlocked, and updateBottomBar chooses the bar to match. Follow, like and buy actions refresh the
 * shared detail field, and bus events pass follow, buy, login and video state to other pages.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.event.FloatWindowEvent;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.ResourceConfigApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.levitation.FloatWindowManager;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NavigationUtils;
import com.fennovik.android1.common.utils.RecyclerViewLayoutManagerUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.FollowLayout1;
import com.fennovik.android1.common.widget.dialog.ConfirmCancleDialog;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialDetailParams;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.fennovik.android1.manager.ChannelInfoManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.entity.MaterialLabel;
import com.fennovik.android1.material.entity.MaterialLabelCreator;
import com.fennovik.android1.material.model.entity.EventMtlBuyBean;
import com.fennovik.android1.material.model.entity.MaterialBuy;
import com.fennovik.android1.material.model.entity.MaterialConfigUtil;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.MaterialDetail;
import com.fennovik.android1.material.model.entity.MaterialDetailAuthor;
import com.fennovik.android1.material.model.entity.MaterialDetailMatch;
import com.fennovik.android1.material.model.entity.MaterialDetailWallet;
import com.fennovik.android1.material.model.entity.ProphecyListBean;
import com.fennovik.android1.material.model.vm.DetailMaterialVM;
import com.fennovik.android1.material.view.ui.adapter.MaterialAdapter;
import com.fennovik.android1.material.view.ui.adapter.MaterialDetailHotExpertAdapter;
import com.fennovik.android1.material.view.widget.MaterialDetailMatchView;
import com.fennovik.android1.material.view.widget.MaterialDetailPayDetailDialog;
import com.fennovik.android1.material.view.widget.MaterialPaySuccessToast;
import com.fennovik.android1.material.widget.MaterialLabelView;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the router path below or through launch, which puts a MaterialDetailParams extra
 * under the key "params" that initVM reads back.
 */
@Route(path = "/INFORMATION/MaterialDetailActivity")
public class MaterialDetailActivity extends SystemBarActivity {

    private PlaceholderView placeholderView; // 占位符视图
    private ImageView backIcon;
    private ImageView rightIcon; // 右侧图标
    private TextView contentText;
    private TextView oddTypeText;
    private TextView publishTimeText;
    private TextView deadTimeText;
    private ImageView resultIcon;

    private ImageView avatarIcon;
    private TextView userNameText;

    private FollowLayout1 followLayout; // 关注布局
    private MaterialDetailMatchView matchView1;
    private MaterialDetailMatchView matchView2;
    private View matchDivider;
    private RelativeLayout analysisLayout;
    private LinearLayout payStatusLayout;
    private TextView payStatusText; // 支付状态
    private ImageView analysisPayTypeIcon; // 解析支付类型
    private LinearLayout selfPayStatusLayout;
    private TextView selfPayStatusText; // 付款人数
    /**
     * Copied from the launch params in initVM; when true, initData posts true on the show-video
     * bus key for the launching page.
     */
    private boolean showVideo;
    /**
     * Suffix for the show-video and close-video bus keys, so only the page whose code matches
     * receives these events.
     */
    private int fromActivityCode;
    private TextView analysisText;
    private TextView viewCountText;
    private RelativeLayout lockHolder;
    private TextView lockText;
    private ImageView likeIcon;
    private TextView likeText;
    private ViewGroup likeLayout;

    private MaterialAdapter otherSchemeAdapter;

    /**
     * Becomes true only once a non-empty list of other schemes arrives; it then outranks the
     * hot-expert section in updateOtherSchemeVisibility.
     */
    private boolean otherSchemeLoaded = false;
    /**
     * The list instance handed to hotExpertAdapter at construction; later results go in through
     * setNewData.
     */
    private List<ProphecyListBean.RankingBean> hotExperts = new ArrayList<>();
    private MaterialDetailHotExpertAdapter hotExpertAdapter;
    /**
     * Becomes true only once a non-empty hot-expert list arrives; the expert section can show only
     * while no other schemes are loaded.
     */
    private boolean hotExpertLoaded = false;

    private RelativeLayout payBarLayout;
    private RecyclerView otherSchemeList;
    private LinearLayout otherSchemeLayout;
    private LinearLayout otherSchemeEntry;
    private LinearLayout otherExpertLayout;
    private LinearLayout otherExpertEntry;
    private RecyclerView otherExpertList;
    private LinearLayout payFollowLayout;
    private LinearLayout userInfoLayout;
    private TextView payFollowText;
    private ViewGroup payLayout;
    private TextView moneyText;
    private TextView payText;
    private TextView spendMoneyText;
    private ImageView payTypeIcon;
    private ImageView returnIcon;
    private MaterialLabelView labelView;
    private TextView rightCountText;
    private TextView continueRedText;

    private LinearLayout rightStatementLayout;
    private ImageView rightReturnIcon;

    private DetailMaterialVM viewModel;
    /**
     * Detail currently on screen, starting as an empty object and replaced whenever a detail
     * result succeeds. The follow and like handlers change it in place, and the helper predicates
     * read it rather than their argument.
     */
    private MaterialDetail detail = new MaterialDetail();
    /**
     * Purchase records for the author's own view; replaced only by non-empty results, so an empty
     * reply keeps the earlier list.
     */
    private List<MaterialBuy> buyRecords = new ArrayList<>();
    /**
     * Only one countdown runs at a time: startCountDown cancels the previous one, and onDestroy
     * cancels it and drops it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set to true right after a buy request and reset to false after every buy result, so the
     * pay-success toast shows only for a purchase made from this page.
     */
    private boolean buyPending = false;

    // ============================================================
    // region 绑定数据和控件
    // ============================================================
    private void bindDetail(MaterialDetail detail) {
        // 头部信息
        bindHeader(detail);
        // Binding order matters: bindPayInfo sets analysisLayout visibility, and
        // updateOtherSchemeVisibility reads it, so the scheme and expert sections must be updated
        // after bindPayInfo.
        MaterialDetailAuthor author = detail.getAuthorVo();
        // 绑定作者信息
        bindAuthor(detail, author);
        // 绑定支付信息
        bindPayInfo(detail);
        // 更新其他栏目
        updateOtherSchemeVisibility();
        // 更新底部操作栏
        updateBottomBar(detail);
    }

    /**
     * Fills the title, the sport and play-type label, and the publish time, then shows either the
     * result icon or a countdown to the earliest match. The first match is read before any null or
     * size check, so the match list must hold at least one entry.
     */
    private void bindHeader(MaterialDetail detail) {
        // 标题
        contentText.setText(detail.getTitle());
        // 玩法
        List<MaterialDetailMatch> matchList = detail.getMatchList();
        // Sport id "2" selects the basketball play-type lookup and label; any other id, including
        // null, uses the football lookup.
        boolean isBasketball = "2".equals(matchList.get(0).getSportId());
        if (isBasketball) {
            String playTypeStr = MaterialConfigUtil.getBasketballPlayTypeStr(detail.getPlayType());
            oddTypeText.setText("篮球·" + playTypeStr);
        } else {
            String playTypeStr = MaterialConfigUtil.getPlayTypeStr(detail.getPlayType());
            oddTypeText.setText("足球·" + playTypeStr);
        }
        // 创建时间
        String createdDate = detail.getCreatedDate();
        // When TimeUtil returns an empty string, the raw createdDate is shown instead, so the
        // field is never left blank while a date is present.
        String publishTime = TimeUtil.formatTime(createdDate);
        publishTimeText.setText(!TextUtils.isEmpty(publishTime) ? publishTime : createdDate);
        // 结果
        int resultCode = StringParser.parseInt(detail.getProphecyResult());
        // The result icon is used only when both the parsed result code and the icon resource are
        // positive; otherwise this falls through to the countdown path.
        int resultIconRes = MaterialConfigUtil.getProphecyResultIcon(detail.getProphecyResult());
        if (resultCode > 0 && resultIconRes > 0) {
            resultIcon.setImageResource(resultIconRes);
            resultIcon.setVisibility(View.VISIBLE);
            deadTimeText.setVisibility(View.GONE);
        } else {
            // 比赛时间
            if (matchList != null) {
                long matchTime;
                // With two matches the deadline is the earlier match time. A null match counts as
                // 0, which makes the minimum 0 and so hides the countdown.
                if (matchList.size() > 1) {
                    MaterialDetailMatch match1 = matchList.get(0);
                    MaterialDetailMatch match2 = matchList.get(1);
                    long time1 = match1 != null ? StringParser.parseLong(match1.getMatchTime()) : 0;
                    long time2 = match2 != null ? StringParser.parseLong(match2.getMatchTime()) : 0;
                    matchTime = Math.min(time1, time2);
                } else {
                    MaterialDetailMatch match = matchList.get(0);
                    matchTime = match != null ? StringParser.parseLong(match.getMatchTime()) : 0;
                }
                // Remaining time is the match time minus the value from
                // ResourceConfigApi.getServerTimeOffset(). For example, 900000 minus 300000 gives
                // 600000 ms, which starts a ten-minute countdown; zero or less hides the deadline
                // text.
                long leftMillis = matchTime - ResourceConfigApi.getServerTimeOffset();
                if (leftMillis > 0) {
                    startCountDown(leftMillis);
                    deadTimeText.setVisibility(View.VISIBLE);
                } else {
                    deadTimeText.setText("");
                    deadTimeText.setVisibility(View.GONE);
                }
                resultIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * showHighLight is the showAnalysis flag from bindPayInfo, so match highlights appear only
     * when the analysis is unlocked. An empty list leaves both match views as they were.
     */
    private void bindMatches(MaterialDetail detail, boolean showHighLight) {
        List<MaterialDetailMatch> matchList = detail.getMatchList();
        if (!matchList.isEmpty()) {
            MaterialDetailMatch match0 = matchList.get(0);
            String result = detail.getProphecyResult();
            // Every match view gets the scheme-level prophecy result, not a result for each match.
            matchView1.bindMatch(match0, result, showHighLight);
            if (matchList.size() > 1) {
                MaterialDetailMatch match1 = matchList.get(1);
                matchDivider.setVisibility(View.VISIBLE);
                matchView2.setVisibility(View.VISIBLE);
                matchView2.bindMatch(match1, result, showHighLight);
            } else {
                matchDivider.setVisibility(View.GONE);
                matchView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the avatar, name, label, weekly record, streak and follow button, then starts loading
     * the side data for this author. A null author leaves every author view unchanged and loads
     * nothing.
     */
    private void bindAuthor(MaterialDetail detail, MaterialDetailAuthor author) {
        if (author != null) {
            // 头像
            ImgLoadUtil.loadDefaultImage(getContext(), author.getHeadUrl(), avatarIcon);
            // 昵称
            userNameText.setText(author.getNickname());
            // 标签
            MaterialLabel platformLabel = MaterialLabelCreator.platform(author.getPlatformLabel());
            MaterialLabel levelLabel = MaterialLabelCreator.level(author.getLevelLabel());
            // A platform label takes precedence over a level label; the label view is hidden only
            // when neither can be built.
            if (platformLabel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(platformLabel);
            } else if (levelLabel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(levelLabel);
            } else {
                labelView.setVisibility(View.GONE);
            }
            // 周战绩
            int week = StringParser.parseInt(author.getWeekNum());
            int win = StringParser.parseInt(author.getWeekWinCount());
            // Weekly record reads "<games>中<wins>"; for example, 5 games with 3 wins gives "5中3".
            // It is hidden only when both values parse to 0.
            String result = week + "中" + win;
            rightCountText.setText(result);
            rightCountText.setVisibility(week == 0 && win == 0 ? View.GONE : View.VISIBLE);
            // 连红
            int redCount = StringParser.parseInt(author.getContinuousRed());
            String redStr = redCount + "连红";
            continueRedText.setText(redStr);
            // The streak text shows only for a count of 1 or more; a missing or unparsable value
            // parses to 0 and hides it.
            continueRedText.setVisibility(redCount >= 1 ? View.VISIBLE : View.GONE);
            // 关注
            boolean followed = detail.isAttention();
            followLayout.setSelected(followed);
            // INVISIBLE rather than GONE, so the follow button still takes its place in the header
            // row when the viewer is the author.
            followLayout.setVisibility(isSelf(author) ? View.INVISIBLE : View.VISIBLE);
            // 加载扩展信息
            loadAuthorExtras(author);
        }
    }

    /**
     * Runs on every bind with an author, so each detail refresh asks for other schemes and hot
     * experts again. The results come back through the LiveData observers in observeData.
     */
    private void loadAuthorExtras(MaterialDetailAuthor author) {
        // 拉取其他方案列表
        viewModel.getOtherScheme(author.getUserId(), detail.getId());
        // 拉取热门专家
        viewModel.getHotExpert();
        // 如果是作者本人且有人付款，则拉取购买记录
        if (detail != null && isSelf(author)) {
            String priceStr = detail.getPrice();
            String paySoldCountStr = detail.getSoldCount();
            long price = StringParser.parseLong(priceStr);
            long paySoldCount = StringParser.parseLong(paySoldCountStr);
            // Buy records are fetched only when the author views their own scheme and both price
            // and sold count parse above 0; for example, price "10" with sold count "0" skips the
            // request.
            if (price > 0 && paySoldCount > 0) {
                viewModel.getPayList();
            }
        }
    }


    /**
     * Fills the analysis, view, like, price and wallet texts, then decides whether the analysis or
     * the lock placeholder is shown. The same result, as showAnalysis, controls the match
     * highlights and the analysis height.
     */
    private void bindPayInfo(MaterialDetail detail) {
        // 解析思路
        analysisText.setText(detail.getReason());
        // 查看次数
        String viewCount = detail.getViews() + "人查看";
        viewCountText.setText(viewCount);
        // 是否点赞
        boolean isLike = detail.isLike();
        int likeCount = StringParser.parseInt(detail.getLikeCount());
        likeIcon.setSelected(isLike);
        likeText.setSelected(isLike);
        // A like count of 0 or less, including an unparsable value, shows a literal "0"; larger
        // counts are formatted by CommondUtil.formatCount.
        likeText.setText(likeCount > 0 ? CommondUtil.formatCount(likeCount, mContext) : "0");
        // 付款人数
        String pays = detail.getSoldCount();
        String payCount = pays + "人付款";
        selfPayStatusText.setText(payCount);
        String payType = detail.getPayType();
        // Pay type "1" selects one icon and the "球票" unit for the price and balance texts; any
        // other value, null included, selects the other icon and "球钻".
        analysisPayTypeIcon.setImageResource("1".equals(payType) ? R.drawable.e_u4 : R.drawable.e_uv);
        // 已付
        String price = detail.getPrice();
        payStatusText.setText(price + "已付");
        // 支付
        String price2 = detail.getPrice();
        String payUnit = "1".equals(payType) ? "球票" : "球钻";
        String spend = price2 + payUnit;
        spendMoneyText.setText(spend);
        // 支付方式
        payTypeIcon.setImageResource("1".equals(payType) ? R.drawable.e_u4 : R.drawable.e_uv);
        // 余额
        MaterialDetailWallet wallet = detail.getResultProphecyWalletVO();
        // Starts from a zero-balance text for the pay type, so a missing wallet still shows a
        // balance line.
        String money;
        if ("1".equals(payType)) {
            money = "球票余额: 0球票";
        } else {
            money = "球钻余额: 0球钻";
        }

        // Pay type "1" shows the wallet integral as it is; otherwise the double balance goes
        // through StringUtils.formatNumber as a string.
        if (wallet != null) {
            if ("1".equals(payType)) {
                money = "球票余额: " + wallet.getIntegral() + "球票";
            } else {
                double balance = wallet.getBalance();
                String balanceString = StringUtils.formatNumber(balance + "");
                money = "球钻余额: " + balanceString + "球钻";
            }
        }
        moneyText.setText(money);
        // 退款图标
        returnIcon.setVisibility("3".equals(payType) ? View.VISIBLE : View.GONE);
        // Pay type "3" shows both refund icons, the one in the pay bar and the one in the right
        // status area.
        rightReturnIcon.setVisibility("3".equals(payType) ? View.VISIBLE : View.GONE);
        // 解析内容
        boolean showAnalysis = false;
        // The branches below unlock the analysis for the author, for a free scheme that has result
        // "6" or whose author is followed, or for a paid scheme that is purchased, has result "6",
        // or has any positive result and a followed author. Every other case shows the lock
        // placeholder.
        MaterialDetailAuthor author = detail.getAuthorVo();
        // 如果是作者本人，则显示解析内容
        if (isSelf(author)) {
            // The author's own view also decides the payer-count row through
            // updateBuyRecordVisibility, which reads the detail field rather than this method's
            // argument.
            analysisLayout.setVisibility(View.VISIBLE);
            lockHolder.setVisibility(View.GONE);
            updateBuyRecordVisibility();
            payStatusLayout.setVisibility(View.GONE);
            showAnalysis = true;
        } else {
            selfPayStatusLayout.setVisibility(View.GONE);
            // For viewers other than the author, the payer-count row is always hidden, and a free
            // scheme never shows the paid status.
            if (isFree(detail)) {
                if (isProphecyCancelled()) {
                    analysisLayout.setVisibility(View.VISIBLE);
                    lockHolder.setVisibility(View.GONE);
                    payStatusLayout.setVisibility(View.GONE);
                    showAnalysis = true;
                } else {
                    payStatusLayout.setVisibility(View.GONE);
                    if (isFollowed(detail)) {
                        analysisLayout.setVisibility(View.VISIBLE);
                        lockHolder.setVisibility(View.GONE);
                        showAnalysis = true;
                    } else {
                        lockHolder.setVisibility(View.VISIBLE);
                        analysisLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Only the purchased branch can show the paid status row;
                // updatePayStatusVisibility still hides it when the price parses to 0 or less.
                if (isPurchased(detail)) {
                    analysisLayout.setVisibility(View.VISIBLE);
                    lockHolder.setVisibility(View.GONE);
                    updatePayStatusVisibility();
                    showAnalysis = true;
                } else if (isProphecyCancelled()) {
                    analysisLayout.setVisibility(View.VISIBLE);
                    lockHolder.setVisibility(View.GONE);
                    payStatusLayout.setVisibility(View.GONE);
                    showAnalysis = true;
                } else {
                    // A paid scheme with a positive result acts like a free one: following the
                    // author unlocks it. Without a result it stays locked until it is paid for.
                    if (hasProphecyResult()) {
                        payStatusLayout.setVisibility(View.GONE);
                        if (isFollowed(detail)) {
                            analysisLayout.setVisibility(View.VISIBLE);
                            lockHolder.setVisibility(View.GONE);
                            showAnalysis = true;
                        } else {
                            lockHolder.setVisibility(View.VISIBLE);
                            analysisLayout.setVisibility(View.GONE);
                        }
                    } else {
                        analysisLayout.setVisibility(View.GONE);
                        lockHolder.setVisibility(View.VISIBLE);
                        payStatusLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        // 如果显示解析内容，则动态设置内容的高度
        if (showAnalysis) {
            // Posted so the height is read after the analysis text has been laid out; reading it
            // at once could return 0 before the first layout pass.
            analysisText.post(new Runnable() {
                @Override
                public void run() {
                    int textHeight = analysisText.getHeight();
                    ViewGroup.LayoutParams params = analysisLayout.getLayoutParams();
                    // The layout height becomes the text height plus the dp_100 dimension; for
                    // example, 420 px of text with a 300 px dimension gives a 720 px layout.
                    params.height = textHeight + (int)getContext().getResources().getDimension(R.dimen.dp_100);
                    analysisLayout.setLayoutParams(params);
                }
            });
        }
        // 比赛
        bindMatches(detail, showAnalysis);
    }


    /**
     * A null detail counts as not purchased, so it leaves the paid path closed.
     */
    private boolean isPurchased(MaterialDetail detail) {
        if (detail != null) {
            return detail.isPurchase();
        }
        return false;
    }

    /**
     * A null detail counts as not followed.
     */
    private boolean isFollowed(MaterialDetail detail) {
        if (detail != null) {
            return detail.isAttention();
        }
        return false;
    }

    /**
     * Free only for a null or empty price or the exact string "0"; "0.0" or " 0" counts as paid.
     * The detail must not be null here.
     */
    private boolean isFree(MaterialDetail detail) {
        String price = detail.getPrice();
        return TextUtils.isEmpty(price) || "0".equals(price);
    }

    /**
     * Reads the detail field, not a parameter, and matches only the exact result string "6".
     */
    private boolean isProphecyCancelled() {
        return detail != null && "6".equals(detail.getProphecyResult());
    }

    /**
     * Any result that parses to a positive integer counts as a result, including "6"; a null or
     * unparsable result parses to 0 and does not count.
     */
    private boolean hasProphecyResult() {
        return detail != null && StringParser.parseInt(detail.getProphecyResult()) > 0;
    }

    /**
     * Leaves the paid status row unchanged for the author; bindPayInfo has already hidden it on
     * that path.
     */
    private void updatePayStatusVisibility() {
        if (detail != null) {
            // 不是作者本人时，价格大于0则显示已付状态
            int price = StringParser.parseInt(detail.getPrice());
            MaterialDetailAuthor author = detail.getAuthorVo();
            if (!isSelf(author)) {
                payStatusLayout.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Both sections stay hidden while the analysis is locked. When it is open, the other-schemes
     * section wins and the hot-expert section shows only if schemes never arrived and experts did.
     */
    private void updateOtherSchemeVisibility() {
        if (analysisLayout.getVisibility() == View.VISIBLE) {
            if (otherSchemeLoaded) {
                otherSchemeLayout.setVisibility(View.VISIBLE);
                otherExpertLayout.setVisibility(View.GONE);
            } else {
                otherSchemeLayout.setVisibility(View.GONE);
                otherExpertLayout.setVisibility(hotExpertLoaded ? View.VISIBLE : View.GONE);
            }
        } else {
            otherSchemeLayout.setVisibility(View.GONE);
            otherExpertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Also called from the buy-records observer, so the payer row can show once records load after
     * the detail has been bound.
     */
    private void updateBuyRecordVisibility() {
        // 显示购买记录
        if (detail != null) {
            MaterialDetailAuthor author = detail.getAuthorVo();
            // 如果自己是预测方案作者本人，如果有人付款，则显示相关信息
            if (isSelf(author)) {
                long count = StringParser.parseLong(detail.getSoldCount());
                String priceStr = detail.getPrice();
                long priceCount = StringParser.parseLong(priceStr);
                // The row needs a positive price, a positive sold count and at least one loaded
                // record; for example, price 10 and sold 3 still hide it until buyRecords is
                // non-empty.
                boolean showBuyRecord = priceCount > 0 && count > 0 && buyRecords.size() > 0;
                selfPayStatusLayout.setVisibility(showBuyRecord ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Compares the author id string with the logged-in uid turned into a string. A null author, an
     * empty author id or no logged-in user all give false, so a logged-out viewer is never the
     * author.
     */
    private boolean isSelf(MaterialDetailAuthor author) {
        if (author == null) {
            return false;
        }
        String authorId = author.getUserId();
        if (TextUtils.isEmpty(authorId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // With no user or a null uid, selfId is empty, which can never equal the non-empty
        // authorId checked above.
        String selfId = userInfo != null && userInfo.getUid() != null ? userInfo.getUid() + "" : "";
        return authorId.equals(selfId);
    }

    /**
     * Picks exactly one of three bottom-bar states: right status, follow to unlock, or pay to
     * unlock. The branches mirror the unlock rules in bindPayInfo, and the lock text is set only
     * in the two locked states.
     */
    private void updateBottomBar(MaterialDetail detail) {
        // The whole bar is hidden for logged-out users, whichever inner state is chosen below.
        payBarLayout.setVisibility(LoginManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        MaterialDetailAuthor author = detail.getAuthorVo();

        // The author always sees the right status area and never the follow or pay buttons.
        if (isSelf(author)) {
            rightStatementLayout.setVisibility(View.VISIBLE);
            payFollowLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
        } else {
            if (isFree(detail)) {
                if (isProphecyCancelled()) {
                    rightStatementLayout.setVisibility(View.VISIBLE);
                    payFollowLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                } else {
                    if (isFollowed(detail)) {
                        rightStatementLayout.setVisibility(View.VISIBLE);
                        payFollowLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.GONE);
                    } else {
                        // 显示关注
                        rightStatementLayout.setVisibility(View.GONE);
                        payFollowLayout.setVisibility(View.VISIBLE);
                        payLayout.setVisibility(View.GONE);
                        lockText.setText("关注后解锁推荐详情");
                    }
                }
            } else {
                // Purchased and result "6" both end in the right status area; these checks come
                // before the result check, so a purchased scheme never asks for a follow.
                if (isPurchased(detail)) {
                    rightStatementLayout.setVisibility(View.VISIBLE);
                    payFollowLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                } else if (isProphecyCancelled()) {
                    rightStatementLayout.setVisibility(View.VISIBLE);
                    payFollowLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                } else{
                    // A positive result with an unfollowed author asks for a follow, as for free
                    // schemes; a paid scheme without a result is the only case that shows the pay
                    // button.
                    if (hasProphecyResult()) {
                        if (isFollowed(detail)) {
                            rightStatementLayout.setVisibility(View.VISIBLE);
                            payFollowLayout.setVisibility(View.GONE);
                            payLayout.setVisibility(View.GONE);
                        } else {
                            rightStatementLayout.setVisibility(View.GONE);
                            payFollowLayout.setVisibility(View.VISIBLE);
                            payLayout.setVisibility(View.GONE);
                            lockText.setText("关注后解锁推荐详情");
                        }
                    } else {
                        // 显示支付
                        rightStatementLayout.setVisibility(View.GONE);
                        // Only here does the lock text ask for payment; every other locked case
                        // asks for a follow.
                        payFollowLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                        lockText.setText("支付后解锁推荐详情");
                    }
                }
            }
        }
    }
    // ============================================================
    // endregion 绑定数据和控件
    // ============================================================

    private void showBuyConfirmDialog(String playText) {
        // The buy request, the loading dialog and buyPending all start only when confirmed; cancel
        // just dismisses.
        CommonDialog dialog = new CommonDialog(mContext, "", playText);
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The loading dialog is hidden in the buyData observer, which also resets
                // buyPending.
                showDialogLoading();
                viewModel.buy(detail.getId());
                buyPending = true;
            }
        });
        // The sure text is set after show, matching the order used in showRechargeDialog.
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * When ChannelInfoManager reports recharge as hidden, the caller's title and content are
     * replaced by a one-button notice about an insufficient 球钻 balance, and confirming only
     * dismisses it.
     */
    private void showRechargeDialog(String payType, String title, String content) {
        boolean oneBtn = false;

        if (!ChannelInfoManager.INSTANCE.isRechargeVisible()) {
            oneBtn = true;
            title = "";
            content = "球钻余额不足";

        }

        CommonDialog dialog = new CommonDialog(mContext, title, content, oneBtn);
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Checked again at confirm time, so no recharge page opens while recharge is
                // hidden, even with the two-button dialog.
                if (!ChannelInfoManager.INSTANCE.isRechargeVisible()) {
                    return;
                }

                // 跳转充值页面
                if ("1".equals(payType)) {
                    // Pay type "1" goes to RouterIntent.onEmptyAction; any other type opens the
                    // wallet.
                    RouterIntent.onEmptyAction(MaterialDetailActivity.this);
                } else {
                    RouterIntent.openWallet(MaterialDetailActivity.this);
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * Starts the page from a Fragment or an Activity with the params under the "params" extra. A
     * null owner or any other LifecycleOwner type does nothing.
     */
    public static void launch(LifecycleOwner owner, MaterialDetailParams params) {
        if (owner == null) {
            return;
        }

        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            Intent intent = new Intent(fragment.getActivity(), MaterialDetailActivity.class);
            intent.putExtra("params", params);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, MaterialDetailActivity.class);
            intent.putExtra("params", params);
            activity.startActivity(intent);
        }
    }

    /**
     * Shared by the back icon and the back key, so both end the page the same way.
     */
    private void closePage() {
        finish();
    }

    /**
     * Counts down in one-second steps and shows "方案截止" with the formatted time. When it finishes
     * the deadline text is hidden, not reset.
     */
    private void startCountDown(long totalMillis) {
        // 刷新详情时先停止旧的倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms; the first onTick comes right after start, so the text is filled at
        // once.
        countDownTimer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (deadTimeText != null) {
                    // Milliseconds are cut down to whole seconds; for example, 125900 ms becomes
                    // 125 seconds for TimeUtil.formatSeconds.
                    String time = TimeUtil.formatSeconds(millisUntilFinished / 1000);
                    String text = "方案截止 " + time;
                    deadTimeText.setText(text);
                }
            }

            @Override
            public void onFinish() {
                // Null checks guard callbacks that still arrive after the views have been
                // released.
                if (deadTimeText != null) {
                    deadTimeText.setVisibility(View.GONE);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this page; every view looked up in initView must exist in it.
        return R.layout.f_g;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the view set in initView, so it stays null until initView has run.
        return placeholderView;
    }

    /**
     * Looks up every view and sets up the two lists; the click handlers in bindEvent dereference
     * these fields and need them assigned first.
     */
    @Override
    protected void initView() {
        // 免责声明
        TextView tv = (TextView) findView(R.id.tv_tz);
        // The disclaimer joins fixed text with the StringChartEncrypt.tz constant rather than
        // holding the whole sentence in one literal.
        String text = "以上仅代表专家个人观点，不构成实际" + StringChartEncrypt.tz + "建议";
        tv.setText(text);
        // 占位符视图
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        // 返回
        backIcon = (ImageView) findView(R.id.iv_back);
        // 更多
        rightIcon = (ImageView) findView(R.id.iv_right);
        // 标题
        contentText = (TextView) findView(R.id.tv_content);
        // Fake bold on the paint makes only the title look bold, without a bold typeface.
        contentText.getPaint().setFakeBoldText(true);
        // 玩法类型
        oddTypeText = (TextView) findView(R.id.tv_odd_type);
        // 创建时间
        publishTimeText = (TextView) findView(R.id.tv_publish_time);
        // 倒计时
        deadTimeText = (TextView) findView(R.id.tv_dead_time);
        // 结果
        resultIcon = (ImageView) findView(R.id.iv_result);
        // 头像
        avatarIcon = (ImageView) findView(R.id.iv_avatar);
        // 昵称
        userNameText = (TextView) findView(R.id.tv_user_name);
        // 用户信息布局，点击进入作者主页
        userInfoLayout = (LinearLayout) findView(R.id.ll_user_info);
        // 平台或等级标签
        labelView = (MaterialLabelView) findView(R.id.layout_label);
        // 周战绩
        rightCountText = (TextView) findView(R.id.tv_right_count);
        // 连红
        continueRedText = (TextView) findView(R.id.tv_continue_red);

        // 关注
        followLayout = (FollowLayout1) findView(R.id.follow_layout);
        // 比赛1
        matchView1 = (MaterialDetailMatchView) findView(R.id.material_detail_match_view_1);
        // 比赛2(可能不显示)
        matchView2 = (MaterialDetailMatchView) findView(R.id.material_detail_match_view_2);
        // 比赛分隔
        matchDivider = findView(R.id.view_diver_match);
        // 解析内容布局
        analysisLayout = (RelativeLayout) findView(R.id.rl_analysis_content);
        // 已付状态布局
        payStatusLayout = (LinearLayout) findView(R.id.ll_pay_status);
        // 解析里的已付状态
        payStatusText = (TextView) findView(R.id.tv_pay_status);
        // 解析内容中的支付类型图标
        analysisPayTypeIcon = (ImageView) findView(R.id.iv_analysis_pay_type);
        // 作者本人且有人付款时显示的付款人数布局
        selfPayStatusLayout = (LinearLayout) findView(R.id.ll_pay_status_self);
        // 付款人数
        selfPayStatusText = (TextView) findView(R.id.tv_pay_status_self);
        // 解析内容
        analysisText = (TextView) findView(R.id.tv_analysis_content);
        // 浏览人数
        viewCountText = (TextView) findView(R.id.tv_view_count);

        // 未购买,未关注过的显示
        lockHolder = (RelativeLayout) findView(R.id.layout_lock_holder);
        // Its text is rewritten by updateBottomBar to say whether a follow or a payment unlocks
        // the scheme.
        lockText = (TextView) findView(R.id.tv_lock);

        // 点赞图标
        likeIcon = (ImageView) findView(R.id.iv_like);
        // 点赞数
        likeText = (TextView) findView(R.id.tv_like);
        // 点赞布局，用于点击
        likeLayout = (ViewGroup) findView(R.id.layout_like);


        // ----------------------------------
        // 预测解析下面，有两种布局：其他方案或其他热门专家
        // ----------------------------------
        // 其他方案布局(解析内容可见时才显示)
        this.otherSchemeLayout = (LinearLayout) findView(R.id.ll_layout_other_scheme);
        // 其他方案标题
        this.otherSchemeEntry = (LinearLayout) findView(R.id.ll_other_scheme);
        // --------- 方案列表 begin -------------
        otherSchemeList = (RecyclerView) findView(R.id.rv_other_scheme);
        // Other schemes list vertically and hot experts scroll horizontally; each list gets its
        // layout manager before its adapter.
        otherSchemeList.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));

        this.otherSchemeAdapter = new MaterialAdapter();
        // The author is hidden in these rows because every row in this list comes from the author
        // already shown in the header.
        this.otherSchemeAdapter.setShowAuthor(false);
        otherSchemeList.setAdapter(otherSchemeAdapter);
        // --------- 方案列表 end -------------
        // 其他热门专家布局(解析内容可见时才显示)
        this.otherExpertLayout = (LinearLayout) findView(R.id.ll_layout_other_expert);
        // 其他热门专家标题
        this.otherExpertEntry = (LinearLayout) findView(R.id.ll_other_expert);
        // --------- 热门专家列表 begin -------------
        otherExpertList = (RecyclerView) findView(R.id.rv_other_expert);
        otherExpertList.setLayoutManager(RecyclerViewLayoutManagerUtil.createSmoothHorizontalLayoutManager(getContext()));

        // The adapter starts on the hotExperts list; observers replace its data through setNewData
        // rather than by changing that list.
        this.hotExpertAdapter = new MaterialDetailHotExpertAdapter(hotExperts);
        otherExpertList.setAdapter(hotExpertAdapter);
        // --------- 热门专家列表 end -------------

        // -----------------------------------------
        // 关注后解锁、支付后解锁推荐详情
        // -----------------------------------------
        // 关注后解锁推荐详情布局
        this.payFollowLayout = (LinearLayout) findView(R.id.ll_layout_pay_follow);
        // 关注按钮
        this.payFollowText = (TextView) findView(R.id.tv_pay_follow);
        // 支付布局(可能不显示)
        this.payLayout = (ViewGroup) findView(R.id.ll_layout_pay);
        // 余额
        this.moneyText = (TextView) findView(R.id.tv_money);
        // 支付
        this.payText = (TextView) findView(R.id.tv_pay);

        // --------------------------------------------------
        // 底部支付栏
        // --------------------------------------------------
        // 底部支付栏父布局
        payBarLayout = (RelativeLayout) findView(R.id.rl_pay_layout);
        // 支付金额
        spendMoneyText = (TextView) findView(R.id.tv_spend_money);
        // 退款图标
        returnIcon = (ImageView) findView(R.id.iv_return);
        // 右侧状态布局
        rightStatementLayout = (LinearLayout) findView(R.id.ll_right_statement);
        // 右侧退款图标
        rightReturnIcon = (ImageView) findView(R.id.iv_right_return);
        // 支付方式
        payTypeIcon = (ImageView) findView(R.id.iv_pay_type);
    }

    @Override
    public void initVM() {
        // Every later call on viewModel in this class assumes this assignment has already
        // happened.
        viewModel = getViewModel(DetailMaterialVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            // Only a MaterialDetailParams extra is used; anything else leaves showVideo false,
            // fromActivityCode 0 and the view model without params.
            Serializable result = intent.getSerializableExtra("params");
            if (result instanceof MaterialDetailParams) {
                MaterialDetailParams params = (MaterialDetailParams) result;
                if (params != null) {
                    showVideo = params.isShowVideo();
                    fromActivityCode = params.getFromActivityHasCode();
                    viewModel.setParams(params);
                }
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }

    @Override
    protected void initData() {
        // The page loader stays up until the first detail result reaches the materialData
        // observer, which hides it.
        showPageLoading();
        viewModel.getMaterialDetail();
        // Tells the launching page, keyed by its code, to show its video; the matching close event
        // is posted from onPause.
        if (showVideo) {
            LiveEventBus.get("MATERIAL_LIVE_SHOW_VIDEO" + fromActivityCode).post(true);
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling.
        closePage();
        super.onBackPressed();
    }

    /**
     * Following happens at once, while unfollowing needs confirmation in a dialog. Logged-out
     * users are sent to login, and a missing detail or author does nothing.
     */
    private void handleFollowClick() {
        if (LoginManager.isLoggedIn()) {
            if (detail != null) {
                boolean followed = detail.isAttention();
                MaterialDetailAuthor author = detail.getAuthorVo();
                if (author != null) {
                    // 已经关注，则弹框取消关注
                    if (followed) {
                        // The dialog cannot be dismissed by touching outside, so only its own
                        // buttons close it, through onUnfollowConfirmed.
                        Dialog dialog = new ConfirmCancleDialog(this, ShareTextUitl.quote(author.getNickname()),
                                getResources().getString(R.string.p_8), (dialog1, sure) -> onUnfollowConfirmed(followed, author, dialog1, sure));
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                    } else {
                        // 未关注，直接关注
                        requestAttention(followed, author);
                    }
                }
            }
        } else {
            // Login success triggers the KEY_UserLoginSuccess observer, which reloads the detail.
            NavigationUtils.navigateToLogin(this);
        }
    }

    /**
     * The dialog is dismissed on either answer; only a confirm sends the unfollow request.
     */
    private void onUnfollowConfirmed(boolean followed, MaterialDetailAuthor author, Dialog dialog, boolean isConfirmed) {
        dialog.dismiss();
        // 如果确定取消关注
        if (isConfirmed) {
            requestAttention(followed, author);
        }
    }

    /**
     * followed is the state before the action, so the view model gets the current state and the
     * toast and UI flip to its opposite on success.
     */
    private void requestAttention(boolean followed, MaterialDetailAuthor author) {
        showDialogLoading();
        // An unparsable author id parses to 0, which is the id sent here and posted in the follow
        // event.
        int userId = StringParser.parseInt(author.getUserId());
        viewModel.attentionAction(userId, followed, new ApiCallback() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                ToastUtils.show("网络出了小差，连接失败~");
            }

            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                if (followed) {
                    ToastUtils.show("已取消对ta的关注");
                } else {
                    ToastUtils.show("关注成功");
                }
                // The local state is flipped and rebound at once, then the detail is fetched
                // again, so the screen changes before the server copy returns.
                followLayout.setSelected(!followed);
                detail.setAttention(!followed);
                bindPayInfo(detail);
                updateBottomBar(detail);
                viewModel.getMaterialDetail();
                // If this page's own follow listener receives this event, detail already matches
                // it, so onFollowStateChanged skips a second refresh.
                FollowState.postFollowChangeEvent(!followed, userId + "");
            }
        });
    }

    /**
     * Left empty; every click in this page is set up directly in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // 错误重试
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the page loader again and repeats the same request that initData
                // makes.
                showPageLoading();
                viewModel.getMaterialDetail();
            }
        });
        // 返回
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        // 更多
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 暂无业务
            }
        });

        // 头像
        avatarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar, user info row and other-schemes title all open the author's page with
                // the same arguments.
                if (detail != null && detail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.start(getContext(), detail.getAuthorVo().getUserId(), 3);
                }
            }
        });

        // 作者昵称、连红、等级标签等信息
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (detail != null && detail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.start(getContext(), detail.getAuthorVo().getUserId(), 3);
                }
            }
        });

        // 关注
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            // 关注、取消关注
            public void onClick(View v) {
                handleFollowClick();
            }
        });
        // Vibration feedback is attached to the follow button here and to the pay button at the
        // end of this method.
        VibratorManager.INSTANCE.attachFeedback(followLayout);

        // 付款记录（作者本人可见）
        selfPayStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buyRecords starts as an empty list and is only replaced by non-empty lists, so
                // this dialog can open with no records.
                if (buyRecords != null) {
                    MaterialDetailPayDetailDialog payDetailDialog = new MaterialDetailPayDetailDialog(MaterialDetailActivity.this);
                    payDetailDialog.show();
                    payDetailDialog.setData(buyRecords, detail.getPayType());
                }
            }
        });

        // 其他方案的标题，可进入作者主页
        otherSchemeEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null && detail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.start(getContext(), detail.getAuthorVo().getUserId(), 3);
                }
            }
        });

        // 其他方案：跳转到方案详情
        otherSchemeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Any failure reading the clicked item, such as a stale position, is caught
                    // and printed instead of crashing the page.
                    MaterialData data = otherSchemeAdapter.getData().get(position);
                    NavigateToDetailUtil.openMaterialDetail((Activity) mContext, String.valueOf(data.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 热门专家标题点击,跳转到推荐列表
        otherExpertEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.openRecommendList(MaterialDetailActivity.this, 0);
            }
        });

        // 热门专家：点击专家头像可进入专家主页
        hotExpertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The size check skips clicks whose position no longer exists in the adapter
                    // data.
                    if (hotExpertAdapter.getData().size() > position) {
                        ProphecyListBean.RankingBean bean = hotExpertAdapter.getData().get(position);
                        InformationPersonalActivityNew.start(getContext(), bean.getUserId(), 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 底部关注按钮
        payFollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if (LoginManager.isLoggedIn()) {
                    // This shows a loading dialog before handleFollowClick, which shows its own
                    // before the request; the request callbacks hide the loading dialog.
                    showDialogLoading();
                    handleFollowClick();
                } else {
                    NavigationUtils.navigateToLogin(MaterialDetailActivity.this);
                }
            }
        });

        // 支付
        payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (LoginManager.isLoggedIn()) {
                    if (detail != null) {
                        MaterialDetailWallet wallet = detail.getResultProphecyWalletVO();
                        String payType = detail.getPayType();
                        // The detail's pay type is written into the wallet first, so the checks
                        // below read it back from the wallet.
                        wallet.setPayType(payType);
                        String priceStr = wallet.getActualPrice(); // 真正要使用的价格
                        String integralStr = wallet.getIntegral(); // 球票余额
                        double balance = wallet.getBalance(); // 球钻余额
                        long price = StringParser.parseLong(priceStr);   // 真正要使用的价格
                        long integral = StringParser.parseLong(integralStr); // 球票余额
                        // Pay type "1" compares the integral with the price; other types compare
                        // the balance. For example, price 20 with balance 15.0 is not enough, so a
                        // recharge dialog opens.
                        boolean enough = "1".equals(wallet.getPayType()) ? integral >= price : balance >= price; // 余额是否够支付
                        if (enough) {
                            if ("1".equals(wallet.getPayType())) {
                                showDialogLoading();
                                viewModel.buy(detail.getId());
                                buyPending = true;
                            } else {
                                long totalBalance = StringParser.parseLong(wallet.getTopUpBalance());
                                // A 球钻 purchase also needs the top-up balance to reach 100 times
                                // the price; for example, price 5 needs at least 500, or else the
                                // recharge dialog explains that only top-up 球钻 count.
                                if (totalBalance >= price * 100) {
                                    showBuyConfirmDialog(AppUtils.getString(R.string.o_y)+price+"球钻购买专家有料");
                                } else {
                                    showRechargeDialog(detail.getPayType(), "立即充值", "充值球钻不足,非充值球钻仅能赠送礼物");
                                }
                            }
                        } else {
                            // 余额不足
                            if ("1".equals(wallet.getPayType())) {
                                showRechargeDialog(detail.getPayType(), "", "球票余额不足,是否前往获取球票");
                            } else {
                                showRechargeDialog(detail.getPayType(), "立即充值", "球钻余额不足,请前往充值");
                            }
                        }
                    }
                } else {
                    NavigationUtils.navigateToLogin(MaterialDetailActivity.this);
                }
            }
        });

        // 点赞
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A liked scheme ignores further taps; the state is set only after a successful
                // request.
                if (detail.isLike()) {
                    return;
                }
                // 请求期间禁止重复点击
                likeLayout.setEnabled(false);
                // Both callbacks enable the layout again, so a failed like can be tried again.
                viewModel.like(detail.getId(), new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        detail.setLike(true);
                        likeIcon.setSelected(true);
                        likeText.setSelected(true);
                        int likeCount = StringParser.parseInt(detail.getLikeCount());
                        // The new count is the stored count plus one, shown unformatted; the
                        // stored like count itself is not changed.
                        likeText.setText((likeCount + 1) + "");
                        likeLayout.setEnabled(true);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ToastUtils.show(TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
                        likeLayout.setEnabled(true);
                    }
                });
            }
        });
        // 支付按钮震动反馈
        VibratorManager.INSTANCE.attachFeedback(payText);
        // Observers are registered only after all click handlers are in place.
        observeData();
    }

    /**
     * Registers every LiveData observer with this activity as the owner, so callbacks stop once it
     * is destroyed.
     */
    private void observeData() {
        // 详情
        viewModel.materialData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> result) {
                hidePageLoading();
                String msg = "网络出了小差，连接失败~";
                // Every detail result hides the page loader first; a null result or a failure then
                // shows the error page, with a default message when none is given.
                if (result == null) {
                    showPageError(msg);
                    return;
                }

                if (result.isSuccessed()) {
                    MaterialDetail data = result.getData();
                    if (data != null) {
                        // A successful detail replaces the shared field before binding, so the
                        // helpers that read the field see the new data.
                        detail = data;
                        bindDetail(data);
                    } else {
                        // A successful reply with no data shows the empty page and keeps the
                        // earlier detail.
                        showPageEmpty("");
                    }
                } else {
                    String error = result.getErrorMsg();
                    showPageError(TextUtils.isEmpty(error) ? msg : error);
                }
            }
        });

        // 更多方案
        viewModel.otherSchemeData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialData>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<MaterialData> allData = result.getData();
                    // Empty or failed results keep otherSchemeLoaded as it was, so an earlier list
                    // stays on screen.
                    if (allData != null && !allData.isEmpty()) {
                        otherSchemeAdapter.setNewData(allData);
                        otherSchemeLoaded = true;
                        updateOtherSchemeVisibility();
                    }
                }
            }
        });

        // 热门专家
        viewModel.hotExpertData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<ProphecyListBean.RankingBean> experts = result.getData();
                    if (experts != null && !experts.isEmpty()) {
                        hotExpertAdapter.setNewData(experts);
                        hotExpertLoaded = true;
                        updateOtherSchemeVisibility();
                    }
                }
            }
        });

        // 购买的人群
        viewModel.buyListData.observe(this, new Observer<LiveDataResult<List<MaterialBuy>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialBuy>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<MaterialBuy> allData = result.getData();
                    if (allData != null && !allData.isEmpty()) {
                        // Only non-empty lists replace the records; the visibility update then
                        // uses the detail already bound.
                        buyRecords = allData;
                        updateBuyRecordVisibility();
                    }
                }
            }
        });

        // 购买方案
        viewModel.buyData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> result) {
                // Every buy result hides the loading dialog and ends with buyPending false,
                // whatever the outcome.
                hideDialogLoading();
                if (result == null) {
                    ToastUtils.show("购买失败");
                    buyPending = false;
                    return;
                }

                if (result.isSuccessed()) {
                    MaterialDetail detail = result.getData();
                    if (detail != null) {
                        bindDetail(detail);
                        // buyPending stays true only for purchases started from this page, so only
                        // those show the success toast.
                        if (buyPending) {
                            MaterialPaySuccessToast.show(MaterialDetailActivity.this,1);
                        }
                        EventMtlBuyBean eventBusBean = new EventMtlBuyBean();
                        eventBusBean.setProId(detail.getId());
                        eventBusBean.setUserId(detail.getAuthorVo().getUserId());
                        eventBusBean.setPrice(detail.getPrice());
                        // Other pages learn of the purchase through this bus key, with the scheme
                        // id, author id and price; the author must not be null here.
                        LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class).post(eventBusBean);
                    }
                } else {
                    result.getErrorMsg();
                    ToastUtils.show("购买失败");

                }
                buyPending = false;
            }
        });

        // Follow changes posted anywhere, this page included, go to onFollowStateChanged.
        FollowState.registerFollowChangeEvent(this, (followState) -> {
            onFollowStateChanged(followState);
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // After login the bar is shown and the detail reloaded, so updateBottomBar
                // recomputes the buttons for the new user.
                payBarLayout.setVisibility(View.VISIBLE);
                viewModel.getMaterialDetail();
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // After logout the bar is hidden and the detail reloaded; isSelf now returns false
                // for every author.
                payBarLayout.setVisibility(View.GONE);
                viewModel.getMaterialDetail();
            }
        });
    }

    /**
     * Reacts only to events for the current author whose follow state differs from the local one.
     * It then flips and rebinds locally and fetches the detail again, as after this page's own
     * follow request.
     */
    private void onFollowStateChanged(FollowState followState) {
        if (followState != null) {
            if (detail != null && detail.getAuthorVo() != null) {
                MaterialDetailAuthor author = detail.getAuthorVo();
                if (author != null) {
                    String uuid = author.getUserId();
                    if (!TextUtils.isEmpty(uuid) && uuid.equals(followState.getUserId())) {
                        boolean oldFollow = detail.isAttention();
                        boolean follow = followState.isFollow();
                        // The check needs oldFollow != follow, so flipping the current value sets
                        // it to follow.
                        if (oldFollow != follow) {
                            followLayout.setSelected(!detail.isAttention());
                            detail.setAttention(!detail.isAttention());
                            bindPayInfo(detail);
                            updateBottomBar(detail);
                            viewModel.getMaterialDetail();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the views go away so no further ticks run; the field is cleared so
        // nothing cancels it twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面关闭时把悬浮窗状态通知给来源页面
        if (!isFinishing()) {
            return;
        }
        // This runs only while the activity is finishing. It reports whether the float window is
        // showing and whether it is maximized and playing, or false for both when it is not
        // showing.
        if (FloatWindowManager.getInstance().isShowing()) {
            boolean isMaximized = FloatWindowManager.getInstance().isMaximized();
            boolean isPlaying = FloatWindowManager.getInstance().isPlaying();
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + fromActivityCode).post(new FloatWindowEvent(isMaximized, isPlaying));
        } else {
            // The launching page gets a close event keyed by its code even when no float window is
            // showing.
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + fromActivityCode).post(new FloatWindowEvent(false, false));
        }

    }
}
