/*
 * Pairs a row's data with the view that shows it. SettingView.setAdapter takes the view from here,
 * fills it with this data and adds it as a child.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.entity;

import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item.BasicItemViewH;

/**
 * One settings row: its data and the view that shows it.
 */
public class SettingViewItemData {
    private SettingData data;
    private BasicItemViewH itemView;

    public SettingData getData() {
        return data;
    }

    public void setData(SettingData data) {
        this.data = data;
    }

    public BasicItemViewH getItemView() {
        return itemView;
    }

    public void setItemView(BasicItemViewH itemView) {
        this.itemView = itemView;
    }
}
