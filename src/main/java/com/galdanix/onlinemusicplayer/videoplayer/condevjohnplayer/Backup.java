/*
 * Empty public class with no fields or methods, holding no state.
 */
package com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer;

public class Backup {
}
