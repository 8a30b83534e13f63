/*
 * Broadcast receiver that turns system broadcasts about the home key, recent apps, screen state
 * and unlock into calls on a single HardwareActionListener. The caller sets the listener, calls
 * startListen to register with the filter built in the constructor, and calls stopListen to
 * unregister. Calling stopListen on a receiver that is not registered makes Android throw
 * IllegalArgumentException.
 */
package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

public class HardwareReceiver extends BroadcastReceiver {

    private static final String TAG = "HardwareReceiver";
    private HardwareActionListener mListener;
    private Context mContext;
    private IntentFilter mFilter;

    private KeyEvent event;

    /**
     * The filter covers six actions, but onReceive dispatches only four of them; media button and
     * answer broadcasts arrive and lead to no call.
     */
    public HardwareReceiver(Context mContext) {
        this.mContext = mContext;

        mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mFilter.addAction(Intent.ACTION_ANSWER);
        mFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void setHomeActionListener(HardwareActionListener listener) {
        mListener = listener;
    }

    public void startListen() {
        mContext.registerReceiver(this, mFilter);
    }

    public void stopListen() {
        mContext.unregisterReceiver(this);
    }
    public interface HardwareActionListener {
        void onHomePressed();
        void onHomeLongPressed();
        void onScreenOff();
        void onScreenOn();
        void onUnlockScreen();
    }

    /**
     * Close-system-dialog broadcasts carry a reason extra under this key, and its value tells a
     * home key press apart from the recent apps button.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts that arrive before setHomeActionListener is called are dropped here.
        if (mListener==null)
            return;
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (reason == null) return;
            // Example: reason "homekey" calls onHomePressed, "recentapps" calls onHomeLongPressed,
            // and any other reason calls nothing.
            if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY))
                mListener.onHomePressed();
            else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS))
                mListener.onHomeLongPressed();
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            mListener.onScreenOff();
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            mListener.onScreenOn();
        }
        //Handle screen unlock
        else if (action.equals(Intent.ACTION_USER_PRESENT)){
            mListener.onUnlockScreen();
        }
    }
}
