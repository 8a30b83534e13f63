/*
 * Horizontal row that adds a SwitchCompat after the title and subtitle, so it sits at the row's
 * end, and sets its state from the data.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;

import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.entity.SettingData;

/**
 * Settings row with a switch at its end showing the data's checked state.
 */
public class SwitchItemView extends BasicItemViewH {
    /**
     * Public so that SettingView can attach its change listener.
     */
    public SwitchCompat switchView;

    public SwitchItemView(Context context) {
        super(context);
        switchView = new SwitchCompat(context);
        addView(switchView);
    }

    @Override
    public void fillData(SettingData data) {
        super.fillData(data);
        // setChecked fires any listener already attached, which is why SettingView attaches its
        // listener only after fillData.
        switchView.setChecked(data.isChecked());
    }
}
