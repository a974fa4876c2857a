package com.fennovik.android1.cast.engine;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Casting of the live rooms and videos to a TV. The casting SDKs are stand-ins that find no TV, so
 * a cast's search reports an empty list to the listeners and nothing ever gets connected.
 */
public class ProjectionManger {

    private static final ProjectionManger INSTANCE = new ProjectionManger();

    private final List<OnConnectListener> listeners = new ArrayList<>();
    private boolean enabled = true;
    private boolean connected;
    private boolean paused;
    private String playUrl;
    private String castingId;

    public static ProjectionManger getInstance() {
        return INSTANCE;
    }

    public void init() {
        enabled = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addOnConnectListener(OnConnectListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnConnectListener(OnConnectListener listener) {
        listeners.remove(listener);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    public void setCurrentUrl(String url) {
        setPlayUrl(url);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isCastingRoom(String roomId) {
        return connected && TextUtils.equals(castingId, roomId);
    }

    public boolean isCurrentRecord(String recordId) {
        return isCastingRoom(recordId);
    }

    /** Searches for TVs to cast url of the room / record id to. */
    public void startCast(String url, String id, FragmentManager fragmentManager) {
        if (!enabled || TextUtils.isEmpty(url)) {
            return;
        }
        playUrl = url;
        castingId = id;
        for (OnConnectListener listener : new ArrayList<>(listeners)) {
            listener.onBrowse(1, new ArrayList<LelinkServiceInfo>());
        }
    }

    public void startProjection(String url, String id, FragmentManager fragmentManager) {
        startCast(url, id, fragmentManager);
    }

    public void stopCast() {
        connected = false;
        castingId = null;
        for (OnConnectListener listener : new ArrayList<>(listeners)) {
            listener.onConnectStatusChanged(null, 0);
        }
    }

    public void stopProjection() {
        stopCast();
    }

    /** Ends any casting and forgets the listeners. */
    public void release() {
        stopCast();
        listeners.clear();
    }
}
