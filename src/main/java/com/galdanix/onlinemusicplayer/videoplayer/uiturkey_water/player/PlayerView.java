/*
 * Drives the player page by running its JavaScript functions through loadUrl, with the arguments
 * written into the script text. initialize must come first: it turns on JavaScript, lets media
 * play without a user gesture, registers Bridge and loads the page with a youtube.com base URL so
 * that it runs under that origin. Each Bridge call becomes an Event posted to a main-looper
 * Handler, which hands it to a snapshot of the listener list. release empties that list, so a page
 * callback after release reaches no one.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galdanix.onlinemusicplayer.videoplayer.R;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * WebView playing YouTube videos through the iframe API page in res/raw/player.html. The page
 * reports back through the "YouTubePlayerBridge" JavaScript interface, whose calls reach every
 * listener on the main thread.
 */
public class PlayerView extends WebView {
    /**
     * addListener keeps out duplicates, and events reach listeners in the order they were added.
     */
    private final ArrayList<PlayerListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so events reach listeners on the UI thread whichever thread the
     * page calls from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that a later initialize can remove it from the list.
     */
    private PlayerListener initializeListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener given here replaces the one given to an earlier call; those added with
     * addListener stay.
     */
    public void initialize(PlayerListener listener) {
        // On the first call initializeListener is null.
        listeners.remove(initializeListener);
        initializeListener = listener;
        if (listener != null) addListener(listener);
        getSettings().setJavaScriptEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(new Bridge(), "YouTubePlayerBridge");
        setWebChromeClient(new WebChromeClient());
        // The \A delimiter makes next() return the whole stream as one token, and an empty
        // resource makes it throw.
        String page = new Scanner(getResources().openRawResource(R.raw.player), "UTF-8").useDelimiter("\\A").next();
        loadDataWithBaseURL("https://www.youtube.com", page, "text/html", "utf-8", null);
    }

    public void addListener(PlayerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void loadVideo(String videoId, float seconds) {
        // For example, loadVideo("abc", 12.5f) runs javascript:loadVideo('abc', 12.5).
        loadUrl("javascript:loadVideo('" + videoId + "', " + seconds + ")");
    }

    public void cueVideo(String videoId, float seconds) {
        // Builds the same call as loadVideo but names the page's cueVideo function.
        loadUrl("javascript:cueVideo('" + videoId + "', " + seconds + ")");
    }

    public void play() {
        loadUrl("javascript:playVideo()");
    }

    public void pause() {
        loadUrl("javascript:pauseVideo()");
    }

    public void seekTo(float seconds) {
        loadUrl("javascript:seekTo(" + seconds + ")");
    }

    public void changeQuality(String quality) {
        loadUrl("javascript:setQuality('" + quality + "')");
    }

    /**
     * Listeners are cleared before the stop, so nothing hears the events that follow.
     * initializeListener still refers to the old listener afterwards.
     */
    public void release() {
        listeners.clear();
        loadUrl("javascript:stopVideo()");
    }

    private interface Event {
        void send(PlayerListener listener);
    }

    /**
     * Copying the list lets a listener add or remove listeners during delivery without a
     * ConcurrentModificationException.
     */
    private void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener listener : new ArrayList<>(listeners)) event.send(listener);
            }
        });
    }

    /**
     * The page's side: each call is handed to the listeners on the main thread.
     */
    public class Bridge {
        /**
         * From API 17 on, only methods with this annotation can be called from the page.
         */
        @JavascriptInterface
        public void onReady() {
            post(new Event() {
                public void send(PlayerListener l) { l.onReady(); }
            });
        }

        @JavascriptInterface
        public void onStateChange(final int state) {
            post(new Event() {
                public void send(PlayerListener l) { l.onStateChange(state); }
            });
        }

        @JavascriptInterface
        public void onLog(final String message) {
            post(new Event() {
                public void send(PlayerListener l) { l.onLog(message); }
            });
        }

        @JavascriptInterface
        public void onError(final int error) {
            post(new Event() {
                public void send(PlayerListener l) { l.onError(error); }
            });
        }

        @JavascriptInterface
        public void onApiChange() {
            post(new Event() {
                public void send(PlayerListener l) { l.onApiChange(); }
            });
        }

        @JavascriptInterface
        public void onPlaybackQualityChange(final int quality) {
            post(new Event() {
                public void send(PlayerListener l) { l.onPlaybackQualityChange(quality); }
            });
        }

        @JavascriptInterface
        public void onPlaybackRateChange(final double rate) {
            post(new Event() {
                public void send(PlayerListener l) { l.onPlaybackRateChange(rate); }
            });
        }

        @JavascriptInterface
        public void onCurrentSecond(final float second) {
            post(new Event() {
                public void send(PlayerListener l) { l.onCurrentSecond(second); }
            });
        }

        @JavascriptInterface
        public void onVideoDuration(final float duration) {
            post(new Event() {
                public void send(PlayerListener l) { l.onVideoDuration(duration); }
            });
        }

        @JavascriptInterface
        public void onVideoTitle(final String title) {
            post(new Event() {
                public void send(PlayerListener l) { l.onVideoTitle(title); }
            });
        }

        @JavascriptInterface
        public void onVideoId(final String videoId) {
            post(new Event() {
                public void send(PlayerListener l) { l.onVideoId(videoId); }
            });
        }
    }

    /**
     * States: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued. Qualities: small 0,
     * medium 1, large 2, hd720 3, hd1080 4, highres 5, any other -1.
     */
    public interface PlayerListener {
        void onReady();

        void onStateChange(int state);

        void onLog(String message);

        void onError(int error);

        void onApiChange();

        void onPlaybackQualityChange(int quality);

        void onPlaybackRateChange(double rate);

        void onCurrentSecond(float second);

        void onVideoDuration(float duration);

        void onVideoTitle(String title);

        void onVideoId(String videoId);
    }
}
