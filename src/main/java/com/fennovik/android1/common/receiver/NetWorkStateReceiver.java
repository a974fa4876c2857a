/*
 * Broadcast receiver that, on each broadcast it gets, reads whether the active network is
 * available and passes that flag to the registered listeners. Listeners are held through weak
 * references, so registering does not keep a listener alive, and a collected one is skipped while
 * its stale reference stays in the set. The caller registers the receiver itself and manages
 * listeners with addListener and removeListener.
 */
package com.fennovik.android1.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NetWorkStateReceiver extends BroadcastReceiver {

    public interface NetworkLisener {
        void onNetworkChanger(boolean isConnected);
    }

    /**
     * Each addListener call wraps the listener in a new WeakReference, and WeakReference equality
     * is identity, so adding the same listener twice stores two entries.
     */
    private Set<WeakReference<NetworkLisener>> listeners = new HashSet<>();

    public void addListener(NetworkLisener lisener) {
        listeners.add(new WeakReference<NetworkLisener>(lisener));
    }

    /**
     * Scans every entry and removes only the last one whose referent is the given listener, so one
     * call undoes one addListener; a listener added twice needs two calls.
     */
    public void removeListener(NetworkLisener lisener) {
        try {
            if (listeners != null) {
                WeakReference<NetworkLisener> removedReference = null;
                Iterator<WeakReference<NetworkLisener>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    WeakReference<NetworkLisener> reference = iterator.next();
                    if (reference != null) {
                        if (reference.get() == lisener) {
                            removedReference = reference;
                        }
                    }
                }
                if (removedReference != null) {
                    listeners.remove(removedReference);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] allNetworks = connectivityManager.getAllNetworks();
        if (allNetworks != null) {
            for (int i = 0; i < allNetworks.length; i++) {
                try {
                    NetworkInfo networkInfo1 = connectivityManager.getNetworkInfo(allNetworks[i]);
                    if (networkInfo1 != null) {
                        new StringBuilder().append(networkInfo1.getTypeName()).append(" connect is ").append(networkInfo1.isConnected());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // No active network, or one that is not available, is reported as false.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isAvailable = networkInfo != null && networkInfo.isAvailable();
            if (listeners != null) {
                Iterator<WeakReference<NetworkLisener>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    WeakReference<NetworkLisener> reference = iterator.next();
                    if (reference != null) {
                        // Each listener call is guarded on its own, so a throwing listener does
                        // not stop the rest; HashSet gives no fixed notification order.
                        try {
                            NetworkLisener lisener = reference.get();
                            if (lisener != null) {
                                lisener.onNetworkChanger(isAvailable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
