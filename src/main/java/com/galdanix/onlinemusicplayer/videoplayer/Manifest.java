/*
 * Holds the app's custom permission name as a string constant.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.galdanix.onlinemusicplayer.videoplayer.permission.C2D_MESSAGE";
    }
}
