/*
 * Splash screen that initializes Firebase and AdMob, fades in the icon, app name and content text
 * one after another, then opens VideomaActivity_water after 3000 ms and finishes. The delayed
 * start is kept on a field Handler so onDestroy can cancel it. changeActivity is another way
 * forward: on Android 6.0 and later it sends the user to the overlay permission settings when this
 * app may not draw over other apps, and otherwise it opens the main screen.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.Appdata;

public class Popupactivity_water extends Activity {

    private ImageView icon_app;
    private TextView app_name;
    private TextView tv_app_content;
    private Animation iconAnim, appNameAnim, contentAnim;

    private LinearLayout view_splish;
    /**
     * Created with the activity, so it posts to the main thread's Looper, where the delayed start
     * must run.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish);
        // Firebase is initialized before anything else on this screen runs.
        FirebaseApp.initializeApp(this);

        icon_app = (ImageView) findViewById(R.id.icon_app);
        app_name = (TextView) findViewById(R.id.app_name);
        tv_app_content = (TextView) findViewById(R.id.tv_app_content);
        view_splish = (LinearLayout) findViewById(R.id.view_splish);
        // Runs after every findViewById, because the animation listeners use those views.
        initAnimation();


        Appdata.initAdMob(this);

        // The 3000 ms delay does not wait for the fade-ins: three 300 ms animations end at about
        // 900 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Popupactivity_water.this, VideomaActivity_water.class));

                // finish() removes the splash from the back stack, so Back from the main screen
                // does not return here.
                finish();
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        // Left before the 3 s, the splash opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void changeActivity() {
        // Settings.canDrawOverlays exists only from API 23, so older versions open the main screen
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println("kkkkkkk=====11111=====>>>>>");
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                // The settings screen is opened for a result with request code 0, and this
                // activity is not finished in that case.
                startActivityForResult(intent, 0);
            } else {
                startActivity(new Intent(Popupactivity_water.this, VideomaActivity_water.class));
                finish();
            }
        } else {

            System.out.println("kkkkkkk=====22222=====>>>>>");
            startActivity(new Intent(Popupactivity_water.this, VideomaActivity_water.class));
            finish();
        }
    }




    private void initAnimation() {
        iconAnim = AnimationUtils.loadAnimation(Popupactivity_water.this, R.anim.welcome_fade_in);
        // Each fade-in is set to 300 ms, overriding whatever duration the anim resource defines.
        iconAnim.setDuration(300);

        appNameAnim = AnimationUtils.loadAnimation(Popupactivity_water.this, R.anim.welcome_fade_in);
        appNameAnim.setDuration(300);

        contentAnim = AnimationUtils.loadAnimation(Popupactivity_water.this, R.anim.welcome_fade_in);
        contentAnim.setDuration(300);

        icon_app.startAnimation(iconAnim);

        iconAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the icon visible after its fade-in and then starts the name's, so each
                // element appears only after the one before it.
                icon_app.setVisibility(View.VISIBLE);
                app_name.startAnimation(appNameAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        appNameAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                app_name.setVisibility(View.VISIBLE);
                tv_app_content.startAnimation(contentAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        contentAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Last step of the chain; nothing else starts after the content text shows.
                tv_app_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }


}
