/*
 * Builds a vertical column of rows from item-and-view pairs, using the view that each item already
 * carries. setAdapter fills each view with its item's data, wires its click and, for switch rows,
 * its switch, then adds the views in list order, so a child's index is the item's position.
 * modifyTitle and modifySubTitle depend on that match to reach a row's text later. Listener fields
 * are read only when an event fires, so they may be set before or after setAdapter.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.entity.SettingViewItemData;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item.BasicItemViewH;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item.SwitchItemView;

import java.util.List;

/**
 * A list of settings rows, one row view per item. Clicks and switch changes report the row's
 * position to the listeners set at that time.
 */
public class SettingView extends LinearLayout {
    private onSettingViewItemClickListener itemClickListener;
    private onSettingViewItemSwitchListener itemSwitchListener;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(List<SettingViewItemData> items) {
        // A second call drops every earlier row, and positions start again from 0.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // A final copy gives each row's callbacks their own position rather than the loop
            // counter.
            final int pos = i;
            BasicItemViewH itemView = items.get(i).getItemView();
            // The state is filled in before the switch listener is attached, so it reports only
            // the user's changes.
            itemView.fillData(items.get(i).getData());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(pos);
                    }
                }
            });
            // Only switch rows report switch changes; other rows report clicks alone.
            if (itemView instanceof SwitchItemView) {
                ((SwitchItemView) itemView).switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (itemSwitchListener != null) {
                            itemSwitchListener.onSwitchChanged(pos, isChecked);
                        }
                    }
                });
            }
            addView(itemView);
        }
    }

    /**
     * pos must be a child index from setAdapter's order, and the child must be a row view for the
     * cast to work. An index past the last row makes getChildAt return null.
     */
    public void modifyTitle(String title, int pos) {
        ((BasicItemViewH) getChildAt(pos)).title.setText(title);
    }

    public void modifySubTitle(String subTitle, int pos) {
        ((BasicItemViewH) getChildAt(pos)).subTitle.setText(subTitle);
    }

    /**
     * Passing null stops click reports, since the callbacks check for null.
     */
    public void setOnSettingViewItemClickListener(onSettingViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnSettingViewItemSwitchListener(onSettingViewItemSwitchListener listener) {
        this.itemSwitchListener = listener;
    }

    public interface onSettingViewItemClickListener {
        void onItemClick(int pos);
    }

    public interface onSettingViewItemSwitchListener {
        void onSwitchChanged(int pos, boolean isChecked);
    }
}
