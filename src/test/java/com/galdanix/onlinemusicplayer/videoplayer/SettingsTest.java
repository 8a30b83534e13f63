/*
 * Robolectric tests of the Settings tab: setUp starts TestApi, builds the main activity, and rows
 * finds the SettingNewFragment view and its two SettingView groups. Tests click rows and dialog
 * buttons, then check what was stored in SharedPreferences "SETTING_PRES", the row texts, and the
 * intents sent to the player service or to other apps.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.galdanix.onlinemusicplayer.videoplayer.appclass_water.Prefer;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.SettingView;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item.BasicItemViewH;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item.SwitchItemView;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment.SettingNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The Settings tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<VideomaActivity_water> controller;
    private VideomaActivity_water activity;
    private SettingView settings, others;

    @Before
    public void setUp() {
        TestApi.start();
        controller = Robolectric.buildActivity(VideomaActivity_water.class).setup();
        rows();
    }

    /**
     * Runs again after recreate, since the activity, fragment and row views are all new instances
     * then.
     */
    private void rows() {
        activity = controller.get();
        android.view.View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingNewFragment).findFirst().get().getView();
        settings = page.findViewById(R.id.sv_app_setting);
        others = page.findViewById(R.id.sv_app_other_setting);
    }

    private void clickInDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The dialog's click handling may post work, so the main looper is drained before results
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolbarSwitchAndPopupSizeAreStoredAndToldToTheRunningPlayer() {
        SharedPreferences setting = activity.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        ActivityManager.RunningServiceInfo player = new ActivityManager.RunningServiceInfo();
        player.service = new ComponentName(activity, PlayBackService.class);
        // Lists PlayBackService as running, so setting changes are also sent to the player as
        // intents.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(player));

        SwitchItemView toolbarRow = (SwitchItemView) settings.getChildAt(0);
        // The toolbar switch starts on, matching the stored default of true.
        assertTrue(toolbarRow.switchView.isChecked());
        toolbarRow.switchView.performClick();
        assertFalse(setting.getBoolean("setting_player_show_toolbar", true));
        // After switching off, the row title reads setting_player_toolbar_on.
        assertEquals(activity.getString(R.string.setting_player_toolbar_on), toolbarRow.title.getText().toString());
        assertEquals(PlayBackService.ACTION_HIDE_TOOLBAR, shadowOf(activity).getNextStartedService().getAction());

        settings.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        clickInDialog(DialogInterface.BUTTON_POSITIVE);
        int width = Developer.getWidthScreen(activity);
        assertEquals(3, setting.getInt("SETTING_POUP_TYPE", 0));
        // Type 3 gives width by width * 9 / 16, multiplied before the integer division: a width of
        // 320 gives height 180 and subtitle "320x180".
        assertEquals(width * 9 / 16, setting.getInt("SETTING_POUP_HEIGHT", 0));
        assertEquals(width + "x" + width * 9 / 16, ((BasicItemViewH) settings.getChildAt(1)).subTitle.getText().toString());
        // The running player is told of the new size with the change action string.
        assertEquals("com.avstudio.stream.music.service.action.CHANGE", shadowOf(activity).getNextStartedService().getAction());
    }

    @Test
    public void restoredScreenListsItsRowsAndOkKeepsTheStoredSize() {
        SharedPreferences setting = activity.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        // Stores type 2 before recreate, so the restored screen's dialog starts at that choice and
        // OK keeps it.
        setting.edit().putInt("SETTING_POUP_TYPE", 2).commit();
        controller.recreate();
        rows();
        settings.getChildAt(1).performClick();
        clickInDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, setting.getInt("SETTING_POUP_TYPE", 0));
        // Type 2 gives height width * 81 / 160: a width of 320 gives 25920 / 160 = 162.
        assertEquals(Developer.getWidthScreen(activity) * 81 / 160, setting.getInt("SETTING_POUP_HEIGHT", 0));
    }

    @Test
    public void rateFeedbackAndShareRows() {
        others.getChildAt(1).performClick();
        // Feedback opens a chooser wrapping a mail intent of type message/rfc822 addressed to the
        // mail_feedback string.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(activity.getString(R.string.mail_feedback), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        others.getChildAt(2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store path for this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));

        // The app starts unrated; only OK in the rate dialog marks it rated and opens the store
        // page for this package.
        assertFalse(Prefer.isRated());
        others.getChildAt(0).performClick();
        clickInDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Prefer.isRated());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
