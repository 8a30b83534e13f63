/*
 * A callback type with one method that takes no arguments and returns nothing.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player;

public interface Callable {
    void call();
}
