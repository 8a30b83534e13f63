/*
 * Keeps one interstitial ad in a static field shared by every screen. initAdMob creates it and
 * starts loading it, and ShowLoadedAdmobAd shows it later only if loading has finished.
 * showrateUsdialog builds the rate dialog for either an activity or a non-activity context, and
 * marks the app rated when the user accepts.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.appclass_water.Prefer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial ad and rate dialog shared by the screens.
 */
public class Appdata {

    /**
     * Null until the first initAdMob call, replaced on each later call, and held for the life of
     * the process.
     */
    private static InterstitialAd mInterstitialAd;

    /**
     * Loading runs in the background, so ShowLoadedAdmobAd shows nothing until it completes.
     */
    public static void initAdMob(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only once one has loaded; otherwise nothing happens.
     */
    public static void ShowLoadedAdmobAd(Context context) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public static void showrateUsdialog(final Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before the store opens, whatever the user then does there.
                        Prefer.setRated(true);
                        // The store app handles market:// links; without it the web page opens.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Retries with the same intent, NEW_TASK flag included, changed only
                            // to the web URL.
                            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    }
                })
                .setNegativeButton(R.string.rate_us_later, null)
                .create();
        // The popup player's lists call this with the service's context, which has no activity
        // window: the dialog then gets an overlay window like the player's.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        // Shown only after the window type is set, since a window's type must be set before the
        // window is added.
        dialog.show();
    }
}
