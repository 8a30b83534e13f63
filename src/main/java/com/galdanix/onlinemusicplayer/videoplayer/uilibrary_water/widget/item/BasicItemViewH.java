/*
 * Lays out a settings row in code, with the orientation chosen by the protected constructor so
 * that subclasses can reuse it. Title and subtitle are added in that order, with 16 dp of padding
 * on every side. fillData copies one SettingData into the two texts, their visibility and their
 * colours.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.entity.SettingData;

/**
 * Settings row with the title on the left and the subtitle on the right. The other row kinds
 * extend it.
 */
public class BasicItemViewH extends LinearLayout {
    public TextView title;
    public TextView subTitle;

    public BasicItemViewH(Context context) {
        this(context, HORIZONTAL);
    }

    protected BasicItemViewH(Context context, int orientation) {
        super(context);
        setOrientation(orientation);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Developer.dp2px(context, 16);
        setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(16);
        subTitle = new TextView(context);
        if (orientation == HORIZONTAL) {
            // A width of 0 with weight 1 lets the title take all the space left over, which pushes
            // the subtitle, and any later child, to the row's end.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        } else {
            addView(title);
        }
        addView(subTitle);
    }

    public void fillData(SettingData data) {
        title.setText(data.getTitle());
        subTitle.setText(data.getSubTitle());
        // GONE means a row without a subtitle gives it no space at all.
        subTitle.setVisibility(data.getSubTitle() == null ? GONE : VISIBLE);
        // Nothing resets a colour, so refilling a row with 0 keeps any colour set by an earlier
        // call.
        if (data.getTitleColor() != 0) {
            title.setTextColor(data.getTitleColor());
        }
        if (data.getSubTitleColor() != 0) {
            subTitle.setTextColor(data.getSubTitleColor());
        }
    }
}
