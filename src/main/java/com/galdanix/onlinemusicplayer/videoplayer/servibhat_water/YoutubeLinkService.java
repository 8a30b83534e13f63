/*
 * Intent service that fetches details for one video id and starts playback of a one-item playlist.
 * Callers use start, which sends an intent carrying the id and a start time. onHandleIntent reads
 * the id and posts to the main thread a GET request to the URL from Developer.getVideoInfo. On
 * response, it turns the first returned item into a VideoBean and passes it to
 * PlayBackService.playVideoFromPlayList.
 */
package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoJson;
import com.galdanix.onlinemusicplayer.videoplayer.tasmbul_water.LoadJson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class YoutubeLinkService extends IntentService {

    /**
     * One Intent object shared by every call to startIntent; each call overwrites its extras, so
     * it always carries the latest id and time.
     */
    private static Intent intent = null;

    public YoutubeLinkService() {
        super("YoutubeLinkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one without the id extra, yields null and leads only to the error
        // toast.
        final String videoid = getVideoId(intent);
        if (videoid == null) {
            Toast.makeText(this, "Get Video Error", Toast.LENGTH_LONG).show();
        } else {
            // The request is built and issued from the main looper rather than from the worker
            // thread running onHandleIntent, and this method returns without waiting for the
            // response.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {


                    Gson gson;
                    final GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setPrettyPrinting().serializeNulls();
                    gson = gsonBuilder.create();

                    OkHttpUtils
                            .get()
                            .url(Developer.getVideoInfo(videoid))
                            .build()
                            .execute(new LoadJson<VideoJson>(gson, VideoJson.class) {

                                @Override
                                public void onResponse(VideoJson result, int id) {
                                    try {
                                        // Only the first item is used. An empty list or a missing
                                        // snippet field throws into the catch below, which tells
                                        // the user.
                                        VideoJson.ItemsBean item = result.getItems().get(0);

                                        // The list holds only this one video.
                                        ArrayList<VideoBean> videos = new ArrayList<>();
                                        Developer.debugMsg(item.getId(),item.getSnippet().getTitle());
                                        // The thumbnail URL comes from the high variant; a missing
                                        // thumbnail object also lands in the catch and shows the
                                        // error toast.
                                        videos.add(0, new VideoBean(item.getId(),
                                                item.getSnippet().getTitle(),
                                                item.getSnippet().getDescription(),
                                                item.getSnippet().getThumbnails().getHigh().getUrl(),
                                                item.getSnippet().getChannelTitle(),
                                                "0:0",
                                                item.getSnippet().getPublishedAt(), 0));
                                        PlayBackService.playVideoFromPlayList(getApplicationContext(),null,videos,0);

                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "Get Video Error", Toast.LENGTH_LONG).show();
                                    }

                                }


                            });
                }
            });
        }
    }

    private String getVideoId(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID");
    }

    /**
     * Reads the start time extra, giving 0 for a null intent or a missing extra.
     */
    private long getTime(Intent intent) {
        if (intent == null) {
            return 0;
        }
        return intent.getLongExtra("YouTubeLinkService.Extras.EXTRA_START_TIME", 0);
    }

    /**
     * Each call queues a request that IntentService hands to onHandleIntent one at a time on its
     * worker thread.
     */
    public static void start(Context context, String id, long Time) {
        context.startService(startIntent(context, id, Time));
    }


    /**
     * The intent is created on first use with the given context and kept in the static field for
     * later calls.
     */
    public static Intent startIntent(Context context, String id, long Time) {
        if (null == intent) {
            intent = new Intent(context, YoutubeLinkService.class);
        }

        intent.putExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID", id);
        intent.putExtra("YouTubeLinkService.Extras.EXTRA_START_TIME", Time);

        return intent;
    }

}
