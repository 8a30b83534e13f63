/*
 * Activity that turns an incoming intent into a video id, hands it to YoutubeLinkService, and
 * closes without showing anything. onCreate passes its launch intent to handleIntent, which picks
 * the source by action. For ACTION_VIEW it uses the data URI. For "Play_GCM" it builds a watch URL
 * from the "video_id" extra. For anything else it uses the EXTRA_TEXT string. Each path ends in
 * startPlay, which reads the id from youtube.com or youtu.be URIs.
 */
package com.galdanix.onlinemusicplayer.videoplayer.eventenriqie_water;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.YoutubeLinkService;

public class YoutubeLink extends AppCompatActivity {

    private final static String TAG = "YoutubeLink.class";

    /**
     * Returns false only for a null intent or a missing EXTRA_TEXT on the fallback path; the
     * result does not change what onCreate does.
     */
    private boolean handleIntent(Context context, Intent intent) {
        if (null == intent) {
            return false;
        } else {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action))
                return play(intent,context);
            else if ("Play_GCM".equals(action)) {

                String videoId = intent.getStringExtra("video_id");

                String watchUrl = "https://www.youtube.com/watch?v=" + videoId;

                if (watchUrl == null )
                    return false;
                try {
                    // A parsing failure is caught and reported as handled, so the activity still
                    // reaches finish.
                    return startPlay(context, Uri.parse(watchUrl));
                } catch (Exception exce) {

                    return true;
                }
            }
            // Shared text (ACTION_SEND) and any other action
            return checkVideoId(intent,context);
        }

    }
    private boolean startPlay(Context context, Uri uri){
        String host = null, videoId = null;

        if (uri != null) {

            host = uri.getHost();

            if (host != null) {

                if (host.endsWith("youtube.com")) {

                    videoId = uri.getQueryParameter("v");
                    Developer.debugMsg(TAG,host);
                    if (videoId != null) {
                        YoutubeLinkService.start(context, videoId, 0);
                    }
                } else if (host.equalsIgnoreCase("youtu.be")) {
                    videoId = uri.getLastPathSegment();

                    if (!TextUtils.isEmpty(videoId)) {
                        YoutubeLinkService.start(context, videoId, 0);
                    }
                }
            }
        }
        return true;
    }
    /**
     * The shared text is parsed as one URI, not searched for a link inside it.
     */
    private boolean checkVideoId(Intent intent, Context context) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

        if (sharedText == null) {
            return false;
        } else
        try {
            return startPlay(context, Uri.parse(sharedText));
        } catch (Exception excep) {
            return true;
        }
    }
    private boolean play(Intent intent, Context context) {

        startPlay(context, intent.getData());

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity finishes after handling either way, since the service does the playback
        // work.
        if (handleIntent(this,getIntent()))
            finish();
        else
            finish();
    }
}
