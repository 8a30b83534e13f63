/*
 * Broadcast receiver that, on the "push_notification" action, posts a notification titled with the
 * app name and carrying one randomly chosen line from the SuggestNotification string array.
 */
package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdanix.onlinemusicplayer.videoplayer.R;

import java.util.Random;

public class NotificationPusher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    public static String NOTIFICATION_ACTION = "push_notification";


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals(NOTIFICATION_ACTION)) {

            String suggest[] = context.getResources().getStringArray(R.array.SuggestNotification);

            // The id defaults to 0; posting again with the same id replaces the earlier
            // notification instead of adding another.
            int id = intent.getIntExtra(NOTIFICATION_ID, 0);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // nextInt(length) gives an index from 0 to length minus 1, for example 0 to 4 for five
            // suggestions; an empty array would make it throw.
            String suggestOne = suggest[new Random().nextInt(suggest.length)];
            notificationManager.notify(id, getNotification(context, suggestOne));
        }

    }

    /**
     * No content intent is set, so tapping the notification opens nothing.
     */
    private Notification getNotification(Context context,String content) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }
}
