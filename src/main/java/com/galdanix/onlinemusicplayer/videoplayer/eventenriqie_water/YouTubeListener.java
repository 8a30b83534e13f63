/*
 * Declared abstract even though every method has a body, so it is only used through a subclass
 * that overrides the events it needs.
 */
package com.galdanix.onlinemusicplayer.videoplayer.eventenriqie_water;

import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player.PlayerView;

/**
 * A PlayerListener that ignores every event, so a caller overrides only the ones it needs.
 */
public abstract class YouTubeListener implements PlayerView.PlayerListener {
    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onLog(String message) {
    }

    /**
     * An error is dropped unless a subclass overrides this.
     */
    @Override
    public void onError(int error) {
    }

    @Override
    public void onApiChange() {
    }

    @Override
    public void onPlaybackQualityChange(int quality) {
    }

    @Override
    public void onPlaybackRateChange(double rate) {
    }

    /**
     * Progress reaches a caller only if it overrides this.
     */
    @Override
    public void onCurrentSecond(float second) {
    }

    @Override
    public void onVideoDuration(float duration) {
    }

    /**
     * Title and id updates are likewise ignored by default.
     */
    @Override
    public void onVideoTitle(String title) {
    }

    @Override
    public void onVideoId(String videoId) {
    }
}
