/*
 * Sends a message to Developer.debugMsg under the tag "Loger".
 */
package com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;

public class Loger {

    public static void print(String msg) {
        Developer.debugMsg("Loger", msg);
    }
}
