/*
 * Shows the video player in full screen by borrowing the player's view wrapper from
 * PlayBackService, moving it into this activity's layout and starting playback. On back press,
 * home press, home long press or backApp, the wrapper is moved back into the service's container
 * between that container's first two children, hardware listening stops, and an action intent goes
 * to PlayBackService. Screen off, on and unlock events only forward a matching action to the
 * service, and the player view stays where it is. The static fields let other code reach this
 * activity and see whether it is showing.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.HardwareReceiver;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.Appdata;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player.PlayerView;

import java.util.Random;

public class FullScrinPlayActivity_water extends Activity implements HardwareReceiver.HardwareActionListener {


    private PlayerView player;
    private HardwareReceiver mHardwareReceiver;
    private ViewGroup parent;
    private View playerVideoWraper;
    public static Activity fullScreenAct;
    /**
     * Set true in onCreate and false on back press; onBackPressed checks it so the view is put
     * back and the service told at most once.
     */
    public static boolean active = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FullScrinPlayActivity_water.active = true;
        fullScreenAct = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player);
        mHardwareReceiver = new HardwareReceiver(this);
        LinearLayout layoutFullScrin = (LinearLayout) findViewById(R.id.layout_fullscreen);


        player = PlayBackService.getPlayer();

        // Both dimensions MATCH_PARENT, so the wrapper fills the full-screen layout.
        WindowManager.LayoutParams fullScreenParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent = PlayBackService.getWrapWindowPlayer();
        playerVideoWraper = PlayBackService.getWrapPlayer();
        // A View can have only one parent, and addView throws IllegalStateException if the child
        // still has one, so the wrapper must leave the service container first.
        parent.removeView(playerVideoWraper);
        layoutFullScrin.addView(playerVideoWraper, fullScreenParams);

        player.play();

        mHardwareReceiver.setHomeActionListener(this);
        mHardwareReceiver.startListen();

        Random rand = new Random();
        // nextInt(5) returns 0 to 4, so the ad is shown on about one launch in five.
        int randomNum = rand.nextInt(5);
        if (randomNum == 1) {
            //show ad

            Appdata.ShowLoadedAdmobAd(FullScrinPlayActivity_water.this);

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopListen may already have run in a back or home handler, so any exception from this
        // call is ignored.
        if (mHardwareReceiver != null) {
            try {
                mHardwareReceiver.stopListen();
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        if (FullScrinPlayActivity_water.active) {
            // The wrapper's parent at this point is the full-screen layout it was added to in
            // onCreate.
            ViewGroup playerVideoParent = ((ViewGroup) playerVideoWraper.getParent());
            playerVideoParent.removeView(playerVideoWraper);
            // After the wrapper left parent in onCreate, parent holds its other two children at
            // indexes 0 and 1; re-adding them around the wrapper restores the order first,
            // wrapper, second.
            View firstChild = parent.getChildAt(0);
            View secondChild = parent.getChildAt(1);
            // Any children beyond index 1 are removed here and not re-added.
            parent.removeAllViews();
            parent.addView(firstChild);
            parent.addView(playerVideoWraper);
            parent.addView(secondChild);


            mHardwareReceiver.stopListen();
            Intent it = new Intent(FullScrinPlayActivity_water.this, PlayBackService.class);
            // The service gets FULL_BACKPRESS, while the home handlers send FULL_SCREENHOMEPRESS.
            it.setAction(PlayBackService.FULL_BACKPRESS);
            startService(it);
        }
        FullScrinPlayActivity_water.active = false;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Same restore as a back press, but it calls finish() itself, because no super.onBackPressed()
     * closes the activity here.
     */
    public void onHomePressed() {
        ViewGroup playerVideoParent = ((ViewGroup) playerVideoWraper.getParent());
        playerVideoParent.removeView(playerVideoWraper);
        View firstChild = parent.getChildAt(0);
        View secondChild = parent.getChildAt(1);
        parent.removeAllViews();
        parent.addView(firstChild);
        parent.addView(playerVideoWraper);
        parent.addView(secondChild);

        mHardwareReceiver.stopListen();
        Intent it = new Intent(FullScrinPlayActivity_water.this, PlayBackService.class);
        it.setAction(PlayBackService.FULL_SCREENHOMEPRESS);
        startService(it);
        finish();
    }

    /**
     * Does the same as onHomePressed, including sending the home-press action.
     */
    public void backApp() {
        ViewGroup playerVideoParent = ((ViewGroup) playerVideoWraper.getParent());
        playerVideoParent.removeView(playerVideoWraper);
        View firstChild = parent.getChildAt(0);
        View secondChild = parent.getChildAt(1);
        parent.removeAllViews();
        parent.addView(firstChild);
        parent.addView(playerVideoWraper);
        parent.addView(secondChild);

        mHardwareReceiver.stopListen();
        Intent it = new Intent(FullScrinPlayActivity_water.this, PlayBackService.class);
        it.setAction(PlayBackService.FULL_SCREENHOMEPRESS);
        startService(it);
        finish();
    }

    public void onHomeLongPressed() {
        ViewGroup playerVideoParent = ((ViewGroup) playerVideoWraper.getParent());
        playerVideoParent.removeView(playerVideoWraper);
        View firstChild = parent.getChildAt(0);
        View secondChild = parent.getChildAt(1);
        parent.removeAllViews();
        parent.addView(firstChild);
        parent.addView(playerVideoWraper);
        parent.addView(secondChild);

        mHardwareReceiver.stopListen();
        Intent it = new Intent(FullScrinPlayActivity_water.this, PlayBackService.class);
        it.setAction(PlayBackService.FULL_SCREENHOMEPRESS);
        startService(it);
        finish();
    }

    /**
     * The player view stays in full screen; only the service is told the screen went off.
     */
    public void onScreenOff() {
        Intent it = new Intent(FullScrinPlayActivity_water.this, PlayBackService.class);
        it.setAction(PlayBackService.FULL_SCREENOFF);
        startService(it);
    }

    public void onScreenOn() {
        Intent it = new Intent(FullScrinPlayActivity_water.this, PlayBackService.class);
        it.setAction(PlayBackService.FULL_SCREENON);
        startService(it);
    }

    public void onUnlockScreen() {
        Intent it = new Intent(FullScrinPlayActivity_water.this, PlayBackService.class);
        it.setAction(PlayBackService.FULL_SCREENUNLOCK);
        startService(it);
    }
}
