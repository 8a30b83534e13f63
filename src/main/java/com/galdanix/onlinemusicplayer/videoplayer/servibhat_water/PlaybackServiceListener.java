/*
 * Supplies the WindowManager layout parameters for each player window state: maximized, minimized,
 * full screen and initial.
 */
package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import android.view.WindowManager;

public interface PlaybackServiceListener {

    WindowManager.LayoutParams maximizePlayer();

    WindowManager.LayoutParams minimizePlayer();

    WindowManager.LayoutParams fullScreenPlayer();

    WindowManager.LayoutParams initLayoutParam();
}
