/*
 * On each broadcast it receives, checks whether the device is online with Developer.isOnline and
 * calls one of its listener's two methods. The intent is never read, so the filter it is
 * registered with decides when it fires, and repeat broadcasts give repeat calls.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;

/**
 * Tells its listener, on each connectivity broadcast, whether the network is there.
 */
public class NetworkReceiver extends BroadcastReceiver {
    private final NetworkListener networkListener;

    public NetworkReceiver(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Developer.isOnline(context)) {
            networkListener.onNetworkAvailable();
        } else {
            networkListener.onNetworkUnavailable();
        }
    }

    /**
     * Called on the thread that runs onReceive, which for a receiver registered without a handler
     * is the main thread.
     */
    public interface NetworkListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }
}
