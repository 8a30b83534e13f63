/*
 * Wraps the player controls and replays the current video when asked.
 */
package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player.PlayerControlView;

/**
 * Plays on the video that was loaded when the network dropped, from where the page stopped it. A
 * player left playing, paused or cued (the controls show their menu) is not stuck and is left alone.
 */
public class PlayerResumer {
    private final PlayerControlView playerControlView;

    public PlayerResumer(PlayerControlView playerControlView) {
        this.playerControlView = playerControlView;
    }

    public void resume() {
        // isShowMenu is the test for a player that is not stuck; any other player gets playVideo.
        if (!playerControlView.isShowMenu()) playerControlView.playVideo();
    }
}
