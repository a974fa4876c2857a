/*
 * Shows a live room's anchor header (name, avatar, hot count) and a clickable scrolling notice,
 * for the room described by the LiveRoomParams in the fragment arguments. initVM gets
 * MobileLiveInfoVM and the params, and initView finds the views. initData fills the views from the
 * params, asks the VM for the notice and starts a timer keyed by the room record id. bindEvent
 * observes the VM's notice and hot results and updates the views. The timer started in initData is
 * stopped in onDestroyView.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovik.android1.baselib.data.live.NoticeBean;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotNum;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.vm.MobileLiveInfoVM;

public class MobileLiveInfoFragment extends BaseRefreshFragment {
    private TextView nameView;
    private TextView hotView;
    private TextView noticeView;
    private ImageView photoView;
    private ViewGroup container;
    
    /**
     * Params travel in the argument bundle under "params", which Android keeps across fragment
     * recreation; initVM reads them back through ParamsUtil.
     */
    public static MobileLiveInfoFragment newInstance(LiveRoomParams params) {
        MobileLiveInfoFragment fragment = new MobileLiveInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    private LiveRoomParams roomParams;
    private MobileLiveInfoVM liveInfoVM;
    
    @Override
    protected void bindEvent() {
        // Only a successful result with a non-empty value changes the notice; otherwise the
        // previous text and click handler stay. Each new notice installs a fresh listener, so the
        // redirect URL is captured per notice and the click throttle starts over.
        liveInfoVM.noticeResult.observe(this, new Observer<LiveDataResult<NoticeBean>>() {
            @Override
            public void onChanged(final LiveDataResult<NoticeBean> result) {
                if (result.isSuccessed()) {
                    NoticeBean noticeBean = result.getData();
                    
                    final String value = DefaultV.safeString(noticeBean.getValue());
                    if (!TextUtils.isEmpty(value)) {
                        final String redirectUrl = noticeBean.getRedirectUrl();
                        noticeView.setText(value);
                        noticeView.setOnClickListener(new View.OnClickListener() {
                            // Time of the last accepted click, kept per listener; starting at 0
                            // lets the first click pass.
                            private long lastClickTime = 0L;
                            
                            @Override
                            public void onClick(View v) {
                                // ignore repeated clicks within one second
                                if (System.currentTimeMillis() - lastClickTime < 1000) {
                                    return;
                                }
                                // Only accepted clicks reset the time. With clicks at 5000, 5600
                                // and 6100 ms, the first and third open the page and the 5600
                                // click is dropped.
                                lastClickTime = System.currentTimeMillis();
                                // A notice without a redirect URL still shows and still throttles
                                // clicks, but opens nothing.
                                if (!TextUtils.isEmpty(redirectUrl)) {
                                    WebActivity.launch(getContext(), redirectUrl, "", true, 1);
                                }
                                
                            }
                        });
                        // The selected state is what lets a TextView ellipsized as marquee scroll
                        // its text.
                        noticeView.setSelected(true);
                    }
                }
            }
        });
        
        // The hot count first comes from the launch params in initData. Each successful result
        // here overwrites it, and failures keep the last value shown.
        liveInfoVM.hotResult.observe(this, new Observer<LiveDataResult<AnchorHotNum>>() {
            @Override
            public void onChanged(LiveDataResult<AnchorHotNum> result) {
                if (result.isSuccessed()) {
                    AnchorHotNum anchorHotNum = result.getData();
                    hotView.setText(anchorHotNum.getAnchorHot());
                }
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_live_info;
    }
    
    @Override
    protected void initData() {
        // Relies on initVM having set roomParams, which is never null, and on initView having
        // found the views.
        nameView.setText(SubStringUtil.subString(roomParams.getAnchorName(), 7));
        hotView.setText(roomParams.getAnchorHot());
        ImgLoadUtil.loadDefaultImage(mContext, roomParams.getAnchorHeadUrl(), photoView);
        
        liveInfoVM.getLiveNotice();
        
        liveInfoVM.startTimer(roomParams.getRoomRecordId());
        
    }
    
    @Override
    public void initVM() {
        liveInfoVM = getViewModel(MobileLiveInfoVM.class);
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // Missing or unreadable arguments fall back to an empty LiveRoomParams, so initData can
        // call its getters without null checks.
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }
    
    @Override
    protected void initView() {
        nameView = (TextView) findViewById(R.id.tv_name);
        hotView = (TextView) findViewById(R.id.tv_hot);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        container = (ViewGroup) findViewById(R.id.layout_container);
        
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        
        // Only the top padding changes, to getStatusHeight(); the layout's left, right and bottom
        // padding are kept.
        container.setPadding(container.getPaddingLeft(),
                getStatusHeight(),
                container.getPaddingRight(),
                container.getPaddingBottom());
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        liveInfoVM.stopTimer();
    }
    
    protected boolean disableDispatchEvent() {
        return false;
    }
}
