/*
 * Builds the data for a VIP membership screen from one nobility-info request and publishes it
 * through two LiveData fields. loadVipConfig sorts the tier list by rank, fills each tier's
 * picture and display text through the apply helpers, posts the list to vipListResult, and then
 * calls updateVipInfo. updateVipInfo merges the anchor fields of the stored VipHomeParam with
 * balance and membership data into the shared vipInfo and posts it to vipInfoResult. loadVipInfo
 * makes the same request but refreshes only vipInfo.
 */
package com.fennovik.android1.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.live.UserVipInfo;
import com.fennovik.android1.baselib.data.live.data.entity.VipConfig;
import com.fennovik.android1.baselib.data.live.data.entity.VipData;
import com.fennovik.android1.baselib.data.live.data.entity.VipHomeParam;
import com.fennovik.android1.baselib.utils.StringParser;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VipHomeVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();

    /**
     * Starts as an empty instance; setParam may replace it, and updateVipInfo reads it without a
     * null check.
     */
    private VipHomeParam param = new VipHomeParam();
    /**
     * One instance, changed in place by each updateVipInfo call and posted again by reference, so
     * anyone holding it from getVipInfo sees later changes.
     */
    private UserVipInfo vipInfo = new UserVipInfo();

    public MutableLiveData<LiveDataResult<UserVipInfo>> vipInfoResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<VipData>>> vipListResult = new MutableLiveData<>();

    public VipHomeVM(@NonNull Application application) {
        super(application);
    }

    public void setParam(VipHomeParam param) {
        this.param = param;
    }

    // Higher rank first
    private Comparator sortComparator = new Comparator<VipData>() {
        @Override
        public int compare(VipData o1, VipData o2) {
            String sorted1 = o1.getSorted();
            String sorted2 = o2.getSorted();
            int sorted1Int = StringParser.toInt(sorted1);
            int sorted2Int = StringParser.toInt(sorted2);
            // Sorts descending by the number parsed from getSorted. For "5" against "2" the
            // difference is 3, so -1 puts the "5" tier first. Equal ranks return 0, and because
            // Collections.sort is stable they keep their order.
            int difference = sorted1Int - sorted2Int;
            if (difference > 0) {
                return -1;
            } else if (difference < 0) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Anchor fields are copied on every call. Balances are copied only when vipConfig is non-null,
     * and the VIP flag, badge, expiry, name and rank only when its nobility is non-null. Nothing
     * is reset, so skipped fields keep their values from an earlier call.
     */
    public void updateVipInfo(VipConfig vipConfig) {
        if (vipInfo == null) vipInfo = new UserVipInfo();
        vipInfo.setAnchorName(param.getAnchorName());
        vipInfo.setAnchorId(param.getAnchorId());
        vipInfo.setChatId(param.getChatId());
        if (vipConfig != null) {
            vipInfo.setBalance(vipConfig.getBalance());
            vipInfo.setUnTopUpBalance(vipConfig.getUnTopUpBalance());
            vipInfo.setTopUpBalance(vipConfig.getTopUpBalance());
            UserVipInfo nobility = vipConfig.getNobility();
            if (nobility != null) {
                vipInfo.setVip(true);
                vipInfo.setBadgeUrl(nobility.getBadgeUrl());
                vipInfo.setExpireDate(nobility.getExpireDate());
                vipInfo.setName(nobility.getName());
                vipInfo.setSorted(nobility.getSorted());
            }
        }
        LiveDataResult<UserVipInfo> infoResult = new LiveDataResult<>();
        infoResult.setData(vipInfo);
        // LiveData.setValue must be called on the main thread, so this method has the same
        // requirement.
        vipInfoResult.setValue(infoResult);
    }

    public VipHomeParam getParam() {
        return param;
    }

    public UserVipInfo getVipInfo() {
        return vipInfo;
    }

    private void applyHorn(VipData vipData) {
        String name = vipData.getName();
        // Only the exact name 皇帝 turns the horn on; any other name, or null, sets it to false.
        if ("皇帝".equals(name)) {
            vipData.setHorn(true);
        } else {
            vipData.setHorn(false);
        }
    }

    private void applyBroadcast(VipData vipData) {
        String name = vipData.getName();
        if ("皇帝".equals(name)) {
            vipData.setBroadCast("开通续费时\n全平台广播");
        } else {
            vipData.setBroadCast("开通续费时\n房间广播");
        }
    }

    private void applySeat(VipData vipData) {
        vipData.setSeat("上座直播间贵宾席\n彰显高贵");
    }

    /**
     * Example: sorted "3" and validCount "10" give 尊享3级气泡10个, a line break, then 解锁1～3级粉丝弹幕.
     */
    private void applyTalk(VipData vipData) {
        int sorted = StringParser.toInt(vipData.getSorted());
        String validCount = vipData.getValidCount();
        StringBuilder talkBuilder = new StringBuilder();
        talkBuilder.append("尊享");
        talkBuilder.append(sorted);
        talkBuilder.append("级气泡");
        talkBuilder.append(validCount);
        talkBuilder.append("个\n解锁");
        // A rank of 1 or less gets the fixed level-1 text, so no 1～1 range is produced.
        if (sorted > 1) {
            talkBuilder.append("1～");
            talkBuilder.append(sorted);
            talkBuilder.append("级粉丝弹幕");
        } else {
            talkBuilder.append("1级粉丝弹幕");
        }
        vipData.setTalk(talkBuilder.toString());
    }

    private void applyNoble(VipData vipData) {
        String name = vipData.getName();
        StringBuilder nobleBuilder = new StringBuilder();
        nobleBuilder.append("专属身份\n");
        nobleBuilder.append(name);
        nobleBuilder.append("勋章");
        vipData.setNoble(nobleBuilder.toString());
    }

    /**
     * Replaces the raw discount with display text, so it must run once per item; a second pass
     * would parse the display text instead of the number.
     */
    private void applyDiscount(VipData vipData) {
        float discount = StringParser.toFloat(vipData.getDiscount());
        StringBuilder discountBuilder = new StringBuilder();
        if (discount > 0) {
            BigDecimal bigDecimal = new BigDecimal(discount * 10);
            // Example: "0.85" parses to 0.85, times 10 gives about 8.5, and rounding half-up to
            // one decimal gives 8.5, so the text reads 续费8.5折.
            float vipDiscount = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            discountBuilder.append("惊喜礼遇\n续费");
            discountBuilder.append(vipDiscount);
            discountBuilder.append("折");
        }
        // A discount not above zero leaves the builder empty, which clears the field to an empty
        // string.
        vipData.setDiscount(discountBuilder.toString());
    }

    /**
     * Names other than these five leave the mount text unchanged, and applyPicRes does the same
     * for the picture resource id.
     */
    private void applyMount(VipData vipData) {
        String name = vipData.getName();
        if ("皇帝".equals(name)) {
            vipData.setMount("豪气元龙，君临天下\n高级入场特效");
        } else if ("公爵".equals(name)) {
            vipData.setMount("麒麟异兽，踏云而来\n高级入场特效");
        } else if ("侯爵".equals(name)) {
            vipData.setMount("烈焰白虎，神威如狱\n公屏入场通知");
        } else if ("子爵".equals(name)) {
            vipData.setMount("獠牙飞豹，震嚎八方\n公屏入场通知");
        } else if ("骑士".equals(name)) {
            vipData.setMount("炙热火马，赫赫威名\n公屏入场通知");
        }
    }

    private void applyPicRes(VipData vipData) {
        String name = vipData.getName();
        if ("皇帝".equals(name)) {
            vipData.setPicResId(R.drawable.vip_pic_emperor);
        } else if ("公爵".equals(name)) {
            vipData.setPicResId(R.drawable.vip_pic_duke);
        } else if ("侯爵".equals(name)) {
            vipData.setPicResId(R.drawable.vip_pic_marquis);
        } else if ("子爵".equals(name)) {
            vipData.setPicResId(R.drawable.vip_pic_viscount);
        } else if ("骑士".equals(name)) {
            vipData.setPicResId(R.drawable.vip_pic_knight);
        }
    }

    /**
     * Posts either the decorated, sorted list or an error to vipListResult; vipInfo is updated
     * whenever the config itself is non-null.
     */
    public void loadVipConfig() {
        httpApi.getNobilityInfo(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig vipConfig) {
                if (vipConfig != null) {
                    List<VipData> vipList = vipConfig.getList();
                    if (vipList != null && !vipList.isEmpty()) {
                        // Sorts the config's own list in place, so the posted list and
                        // vipConfig.getList() are the same object.
                        Collections.sort(vipList, sortComparator);
                        // The helpers read only name, rank and validCount, which none of them
                        // change, so their order does not matter; the one limit is that
                        // applyDiscount must not run twice.
                        for (VipData vipData : vipList) {
                            applyPicRes(vipData);
                            applyMount(vipData);
                            applyDiscount(vipData);
                            applyNoble(vipData);
                            applyTalk(vipData);
                            applySeat(vipData);
                            applyBroadcast(vipData);
                            applyHorn(vipData);
                        }
                        LiveDataResult<List<VipData>> result = new LiveDataResult<>();
                        result.setData(vipList);
                        vipListResult.setValue(result);
                    } else {
                        // An empty or missing list posts an error to vipListResult, yet the
                        // updateVipInfo call that follows still refreshes balances.
                        onFailed(-1, "暂无数据");
                    }
                    updateVipInfo(vipConfig);
                } else {
                    // A null config posts the same error but leaves vipInfo untouched.
                    onFailed(-1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<VipData>> result = new LiveDataResult<>();
                result.setError(code, message);
                vipListResult.setValue(result);
            }
        });
    }

    /**
     * Refreshes only vipInfo. A failed request or a null config posts nothing, so observers keep
     * the previous value.
     */
    public void loadVipInfo() {
        httpApi.getNobilityInfo(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig vipConfig) {
                if (vipConfig != null) {
                    updateVipInfo(vipConfig);
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }
}
