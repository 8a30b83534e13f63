/*
 * Holds one settings row's texts, their colours and a checked state, which BasicItemViewH.fillData
 * and its subclasses copy into the row's views.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.entity;

/**
 * What one settings row shows. A colour of 0 keeps the theme's text colour.
 */
public class SettingData {
    private String title;
    /**
     * A null subtitle makes BasicItemViewH hide the subtitle view, while an empty string keeps it
     * shown.
     */
    private String subTitle;
    private int titleColor;
    private int subTitleColor;
    /**
     * SwitchItemView reads this to set its switch; the other row kinds ignore it.
     */
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
