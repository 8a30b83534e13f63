/*
 * Constants for the googleapis base address, the youtube/v3 path parts and the snippet and
 * contentDetails part names; the googleapis system property can replace the base address.
 */
package com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer;

public class Old {
    public static final String G_API = System.getProperty("googleapis", "https://www.googleapis.com/");
    public static final String TYPE = "youtube/";
    public static final String VERSION = "v3/";
    public static final String CONTENT = "snippet";
    public static final String CONTENTDETAILS = "contentDetails";
}
