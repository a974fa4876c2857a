/*
 * Matches an anchor against a list of live sources. startMatch creates a fresh Anchor and requests
 * the list for the key stored by setMatchKey. Once that request ends, the Anchor is posted to
 * resultLiveData. The anchor field is state shared between startMatch and the callbacks, which
 * compare it by reference to discard stale responses. fixData separately copies the live-prefixed
 * fields of AnchorInfo entries onto their general setters.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.util.List;

/**
 * 第三方多直播源 直播员匹配
 *
 */
public class AnchorMatchVM extends BaseViewModel {

    public AnchorMatchVM(@NonNull Application application) {
        super(application);
    }

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<Anchor>> resultLiveData = new MutableLiveData<LiveDataResult<Anchor>>();

    public MutableLiveData<LiveDataResult<Anchor>> matchLiveData = new MutableLiveData<LiveDataResult<Anchor>>();

    /**
     * Replaced on every startMatch. Callbacks keep the object of their own request and drop
     * responses whose object has since been replaced.
     */
    private Anchor anchor;
    private String matchKey;

    private void requestMatchList() {
        // Captured before the call so each callback can compare it by reference. For example, if
        // startMatch runs twice it creates anchors A then B; when A's late reply arrives,
        // requestAnchor A is not anchor B, so it returns without posting.
        final Anchor requestAnchor = anchor;
        ScopeCallback<List<AnchorInfo>> callback = new ScopeCallback<List<AnchorInfo>>(this) {
            // Failure still posts the anchor, only without a match list. Each request that is
            // still current yields exactly one result, and failure is not distinguished.
            @Override
            public void onFailed(int errorCode, String msg) {
                if (requestAnchor != anchor) {
                    return;
                }
                postMatchResult();
            }

            @Override
            public void onSuccess(List<AnchorInfo> list) {
                if (requestAnchor != anchor) {
                    return;
                }
                // Any exception from setMatchLiveList is printed and swallowed, so the anchor is
                // still posted below.
                try {
                    // A null or empty list leaves the anchor's match list unset, but the anchor is
                    // still posted.
                    if (list != null && !list.isEmpty()) {
                        anchor.setMatchLiveList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postMatchResult();
            }
        };
        liveHttpApi.getLiveAnchorList(matchKey, callback);
    }

    private void postMatchResult() {
        // LiveData.setValue must run on the main thread, so both callbacks that reach this method
        // must be invoked there.
        LiveDataResult dataResult = new LiveDataResult<Anchor>();
        dataResult.setData(anchor);
        resultLiveData.setValue(dataResult);
    }

    /**
     * Copies each non-empty live-prefixed field onto its general counterpart, in place. Null
     * entries are skipped, and empty fields leave the existing values alone. Example: liveTitle
     * "A" with an empty liveImage sets the title to "A" and leaves roomImg untouched.
     */
    public void fixData(List<AnchorInfo> anchorInfos) {
        if (anchorInfos != null && !anchorInfos.isEmpty()) {
            for (AnchorInfo info : anchorInfos) {
                if (info != null) {
                    if (!TextUtils.isEmpty(info.liveImage)) {
                        info.setRoomImg(info.liveImage);
                    }

                    if (!TextUtils.isEmpty(info.liveHeadImage)) {
                        info.setHeadImageUrl(info.liveHeadImage);
                    }

                    if (!TextUtils.isEmpty(info.liveTitle)) {
                        info.setTitle(info.liveTitle);
                    }

                    if (!TextUtils.isEmpty(info.nickname)) {
                        info.setNickName(info.nickname);
                    }
                }
            }
        }
    }

    public void startMatch() {
        // A new Anchor on each call makes any request still in flight stale, so only the latest
        // match posts a result.
        anchor = new Anchor();
        requestMatchList();
    }

    /**
     * Must be set before startMatch, which sends the request at once using this key.
     */
    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }
}
