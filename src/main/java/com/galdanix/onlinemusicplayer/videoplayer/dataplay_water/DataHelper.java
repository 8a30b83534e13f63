/*
 * Keeps the app's local SQLite data: video details, favorite video ids, user-made playlists with
 * their video links, and playlists added through addYoutubePlaylist. Each video row lives once in
 * Videolist, keyed by a unique vid, and Favorite and MyList refer to it only by that vid, so
 * readers join through vid IN (...) subqueries. Public methods open the database, run their
 * statements and mostly close it before returning. The schema version is 2; onCreate builds all
 * six tables and onUpgrade adds the three tables that version 2 introduced.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;

import java.util.ArrayList;

public class DataHelper extends SQLiteOpenHelper {

    private static final String VIDEO_TAB = "Videolist";
    private static final String FAVORITE_TAB = "Favorite";
    private static final String PLAYLIST_TAB = "Playlist";
    private static final String MYLIST_TAB = "MyList";
    private static final String MYPLAYLIST_TAB = "MyPlayList";
    private static final String SYNPLAYLIST = "SynPlayList";
    private static final String TAG = "DataHelper";

    public DataHelper(Context context, String name) {
        // Version 2: opening a database stored at a lower version runs onUpgrade, and a new
        // database runs onCreate; no cursor factory is given, so the default cursor is used.
        super(context, name, null, 2);
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this over an existing database leaves present
     * tables and their rows untouched.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Playlist table
        final String CREATE_PLAYLIST_TAB =
                "CREATE TABLE IF NOT EXISTS '" + PLAYLIST_TAB + "'(\n" +
                "  pid\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n" +
                "  pname TEXT NOT NULL\n" +
                ")";
        //Video table
        final String CREATE_VIDEO_TAB =
                "CREATE TABLE IF NOT EXISTS '" + VIDEO_TAB + "'(\n" +
                "  vid TEXT NOT NULL UNIQUE,\n" +
                "  title TEXT NOT NULL,\n" +
                "  descript TEXT,\n" +
                "  thumb TEXT NOT NULL DEFAULT 'placeholder.png',\n" +
                "  channel_title TEXT,\n" +
                "  duration TEXT,\n" +
                "  view_count INTEGER,\n" +
                "  publish_at TEXT\n" +
                ");";
        //Favorite table
        final String CREATE_FAVORITE_TAB =
                "CREATE TABLE IF NOT EXISTS '" + FAVORITE_TAB + "'(\n" +
                "  fid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "  vid TEXT UNIQUE\n" +
                ");";
        //Version 2 tables:
        final String CREATE_VIDEO_PLAYLIST =
                "CREATE TABLE IF NOT EXISTS '" + MYLIST_TAB + "'(\n" +
                "  vid\tTEXT,\n" +
                "  mpid INTEGER NOT NULL\n" +
                ")";
        // count is a stored number of linked videos, raised by addToPlaylist and recomputed by
        // deleteVideoFromPlayList; cate and tag hold the playlist id and thumbnail that
        // createPlaylist writes.
        final String CREATE_MY_PLAYLIST =
                "CREATE TABLE IF NOT EXISTS '" + MYPLAYLIST_TAB + "'(\n" +
                        "mpid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                        "title TEXT,\n" +
                        "cate TEXT,\n" +
                        "tag TEXT,\n" +
                "count INTEGER\n" +
                ");";
        // plID is UNIQUE, so there is one row per remote playlist id; getAllPlayList reads these
        // columns by position, so their order here must stay as it is.
        final String CREATE_SYN_PLAYLIST =
                "CREATE TABLE IF NOT EXISTS '" + SYNPLAYLIST + "'(\n" +
                        "spId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                        "plID TEXT NOT NULL UNIQUE,\n" +
                "count INTEGER,\n" +
                        "title TEXT,\n" +
                        "description TEXT,\n" +
                        "thumb TEXT);";
        // No table references another through a foreign key, so the creation order has no effect.
        db.execSQL(CREATE_PLAYLIST_TAB);
        db.execSQL(CREATE_VIDEO_TAB);
        db.execSQL(CREATE_FAVORITE_TAB);
        db.execSQL(CREATE_VIDEO_PLAYLIST);
        db.execSQL(CREATE_MY_PLAYLIST);
        db.execSQL(CREATE_SYN_PLAYLIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change runs the same three creates; going from 1 to 2 adds MyList,
        // MyPlayList and SynPlayList and keeps the version 1 tables and rows, and IF NOT EXISTS
        // makes a repeat harmless.
        if (oldVersion != newVersion) {
            final String CREATE_VIDEO_PLAYLIST =
                    "CREATE TABLE IF NOT EXISTS '" + MYLIST_TAB + "'(\n" +
                    "  vid\tTEXT,\n" +
                    "  mpid INTEGER NOT NULL\n" +
                    ")";
            final String CREATE_MY_PLAYLIST =
                    "CREATE TABLE IF NOT EXISTS '" + MYPLAYLIST_TAB + "'(\n" +
                    "mpid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                    "title TEXT,\n" +
                    "cate TEXT,\n" +
                    "tag TEXT,\n" +
                    "count INTEGER\n" +
                    ");";
            final String CREATE_SYN_PLAYLIST =
                    "CREATE TABLE IF NOT EXISTS '" + SYNPLAYLIST + "'(\n" +
                            "spId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                            "plID TEXT NOT NULL UNIQUE,\n" +
                    "count INTEGER,\n" +
                            "title TEXT,\n" +
                            "description TEXT,\n" +
                            "thumb TEXT);";

            db.execSQL(CREATE_VIDEO_PLAYLIST);
            db.execSQL(CREATE_MY_PLAYLIST);
            db.execSQL(CREATE_SYN_PLAYLIST);
        }
    }

    //Inserts the video into the video table; the playlist id is not used
    private void addVideoToPlaylist(int pid, VideoBean item) {
        // When the vid is already stored, UNIQUE makes insert return -1 and the old row stays; the
        // database is not closed here.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("vid", item.getVideoId());
        values.put("title", item.getVideoTitle());
        values.put("descript", item.getVideoDescript());
        values.put("thumb", item.getVideoThumb());
        values.put("channel_title", item.getChannelTitle());
        values.put("duration", item.getDuration());
        values.put("view_count", item.getViewCount());
        values.put("publish_at", item.getPublishedAt());
        db.insert(VIDEO_TAB, null, values);
    }

    //Runs the lookup query but always reports true
    private boolean exitInPlayList(int pid, String videoId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String QUERY = "SELECT * FROM " + VIDEO_TAB
                + " WHERE " + "pid = " + pid
                + " AND " + "vid = ?";
        db.rawQuery(QUERY, new String[]{String.valueOf(videoId)});
        return true;
    }

    /**
     * Builds values for every Videolist column from one item; the caller chooses the table and
     * runs the insert.
     */
    private ContentValues createFavoriteVideo(VideoBean item) {
        ContentValues values = new ContentValues();
        values.put("vid", item.getVideoId());
        values.put("title", item.getVideoTitle());
        values.put("descript", item.getVideoDescript());
        values.put("thumb", item.getVideoThumb());
        values.put("channel_title", item.getChannelTitle());
        values.put("duration", item.getDuration());
        values.put("view_count", item.getViewCount());
        values.put("publish_at", item.getPublishedAt());
        return values;
    }

    /**
     * Two inserts share one ContentValues: first only vid goes into Favorite, then the same
     * object, extended with the other fields, goes into Videolist.
     */
    public void addToFavorite(VideoBean item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("vid", item.getVideoId());
        // fid comes from AUTOINCREMENT; when vid is already a favorite, UNIQUE makes this insert
        // return -1 and nothing changes.
        db.insert(FAVORITE_TAB, null, values);
        //Add the remaining fields to insert into the video table
        values.put("title", item.getVideoTitle());
        values.put("descript", item.getVideoDescript());
        values.put("thumb", item.getVideoThumb());
        values.put("channel_title", item.getChannelTitle());
        values.put("duration", item.getDuration());
        values.put("view_count", item.getViewCount());
        values.put("publish_at", item.getPublishedAt());
        // If the video row already exists from a playlist add, this insert fails and the stored
        // details are kept, not refreshed.
        db.insert(VIDEO_TAB, null, values);
        db.close();
    }

    /**
     * Returns VideoBean objects in an Object list; a favorite vid whose Videolist row is missing
     * is dropped by the subquery join.
     */
    public ArrayList<Object> getFavoriteVideo() {
        ArrayList<Object> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads the Videolist rows of favorite videos only, not those stored through addToPlaylist,
        // in the order they were stored.
        String FAVORITE_QUERY = "SELECT * FROM " + VIDEO_TAB
                + " WHERE vid IN (SELECT vid FROM " + FAVORITE_TAB + ") ORDER BY rowid";
        Cursor cursor = db.rawQuery(FAVORITE_QUERY, null);
        // moveToFirst is false on an empty result, which leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                // Values are read by column name; the constructor takes publish_at before
                // view_count, the reverse of the table order.
                VideoBean item = new VideoBean(
                        cursor.getString(cursor.getColumnIndex("vid")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("descript")),
                        cursor.getString(cursor.getColumnIndex("thumb")),
                        cursor.getString(cursor.getColumnIndex("channel_title")),
                        cursor.getString(cursor.getColumnIndex("duration")),
                        cursor.getString(cursor.getColumnIndex("publish_at")),
                        cursor.getLong(cursor.getColumnIndex("view_count"))
                );
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Reads Favorite alone, so ids come back even when no Videolist row exists; no ORDER BY is
     * given.
     */
    public ArrayList<String> getFavoriteVideoId() {
        ArrayList<String> vidList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String StringQuery = "SELECT vid FROM " + FAVORITE_TAB;
        Cursor cursor = db.rawQuery(StringQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String videoId = cursor.getString(cursor.getColumnIndex("vid"));
                vidList.add(videoId);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return vidList;
    }

    /**
     * Removes the video row and its favorite mark by vid in one call; MyList links with that vid
     * stay and playlist counts are not changed. Returns true without checking how many rows were
     * affected.
     */
    public boolean deleteVideo(VideoBean video) {
        SQLiteDatabase db = this.getWritableDatabase();
        String QUERY_VIDEO = "DELETE FROM '" + VIDEO_TAB + "' WHERE vid = ?";
        String QUERY_FAVORIATE = "DELETE FROM '" + FAVORITE_TAB + "' WHERE vid = ?";
        Object[] args = new Object[]{String.valueOf(video.getVideoId())};
        db.execSQL(QUERY_VIDEO, args);
        db.execSQL(QUERY_FAVORIATE, args);
        db.close();
        return true;
    }

    /**
     * Writes in this order: a MyList link, the Videolist row, then count + 1 on the MyPlayList
     * row.
     */
    public boolean addToPlaylist(VideoBean video, int mpID) {
        SQLiteDatabase db = this.getWritableDatabase();
        //Link the video to the playlist, then insert it into the video table
        ContentValues values = new ContentValues();
        values.put("vid", video.getVideoId());
        values.put("mpid", mpID);
        db.insert(MYLIST_TAB, null, values);
        // Videolist has no mpid column, so the key is removed before the same values are reused
        // for the video insert.
        values.remove("mpid");
        values.put("title", video.getVideoTitle());
        values.put("descript", video.getVideoDescript());
        values.put("thumb", video.getVideoThumb());
        values.put("channel_title", video.getChannelTitle());
        values.put("duration", video.getDuration());
        values.put("view_count", video.getViewCount());
        values.put("publish_at", video.getPublishedAt());
        // A vid already in Videolist makes this insert fail and the first stored details stay; the
        // link above is still added.
        db.insert(VIDEO_TAB, null, values);
        String GET_PLAYLIST_ONE = "SELECT count " +
                "FROM " +
                MYPLAYLIST_TAB + " " +
                "WHERE mpid=" + mpID;
        Cursor c = db.rawQuery(GET_PLAYLIST_ONE,null);
        // Without a matching playlist row the link stays but no count changes. MyList has no
        // unique rule, so adding the same video twice stores two links and raises count from, say,
        // 3 to 5.
        if (c.moveToFirst()) {
            //Increase the playlist's video count
            ContentValues Uvalues = new ContentValues();
            Uvalues.put("count", c.getInt(c.getColumnIndex("count")) + 1);
            db.update(MYPLAYLIST_TAB, Uvalues, "mpid=" + mpID, null);
            Uvalues.clear();
        }
        c.close();
        values.clear();
        db.close();
        return true;
    }

    /**
     * Maps each MyPlayList row to a PlayList; cate and tag are each passed twice with the fixed
     * texts "Play List" and "00", and the PlayList constructor decides which field each position
     * fills.
     */
    public ArrayList<PlayList> getPlayLists() {
        ArrayList<PlayList> listPlay = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String PLAYLIST_QUERY = "SELECT * FROM " + MYPLAYLIST_TAB;
        Cursor cursor = db.rawQuery(PLAYLIST_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("mpid"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String cate = cursor.getString(cursor.getColumnIndex("cate"));
                String tag = cursor.getString(cursor.getColumnIndex("tag"));
                PlayList playList = new PlayList(
                        id,
                        cursor.getInt(cursor.getColumnIndex("count")),
                        cate,
                        title,
                        cate,
                        tag,
                        "Play List",
                        "00",
                        tag
                );
                listPlay.add(playList);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return listPlay;
    }

    /**
     * Stores getPlaylistId in cate and getThumbnail in tag, the columns getPlayLists reads back;
     * mpid comes from AUTOINCREMENT. Returns true whatever insert returns and leaves the database
     * open.
     */
    public boolean createPlaylist(PlayList item) {
        SQLiteDatabase db = this.getWritableDatabase();
        //Insert into the user playlist table
        ContentValues values = new ContentValues();
        values.put("title", item.getTitle());
        values.put("cate", item.getPlaylistId());
        values.put("tag", item.getThumbnail());
        values.put("count", item.getCount());
        db.insert(MYPLAYLIST_TAB, null, values);
        return true;
    }

    //Get videos from a playlist
    public ArrayList<VideoBean> getPlayListVideo(int mpID) {
        ArrayList<VideoBean> listVideos = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // IN yields each linked video once even when it is linked twice, in no set order; a link
        // whose video row is missing yields nothing.
        String StringQuery = "SELECT * FROM " + VIDEO_TAB + " " +
                "WHERE vid IN (" +
                "SELECT vid FROM " + MYLIST_TAB + " " +
                "WHERE mpid=" + mpID + ")";
        Cursor cursor = db.rawQuery(StringQuery, null);
        if (cursor.moveToFirst()) {
            do {
                VideoBean item = new VideoBean(
                        cursor.getString(cursor.getColumnIndex("vid")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("descript")),
                        cursor.getString(cursor.getColumnIndex("thumb")),
                        cursor.getString(cursor.getColumnIndex("channel_title")),
                        cursor.getString(cursor.getColumnIndex("duration")),
                        cursor.getString(cursor.getColumnIndex("publish_at")),
                        cursor.getLong(cursor.getColumnIndex("view_count"))
                );
                listVideos.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return listVideos;
    }

    //Delete a video from the playlist only
    public boolean deleteVideoFromPlayList(VideoBean video, String mpID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String QUERY_VIDEO = "DELETE FROM '" + MYLIST_TAB + "' WHERE vid = ? AND mpid=?;";
        // Both values are bound as strings; SQLite converts the mpid text for the comparison with
        // the INTEGER column, and every duplicate link of the pair is removed.
        db.execSQL(QUERY_VIDEO, new Object[]{String.valueOf(video.getVideoId()), String.valueOf(mpID)});
        // The stored count follows the links that are left.
        String QUERY_COUNT = "UPDATE '" + MYPLAYLIST_TAB + "' SET count = (SELECT count(*) FROM '"
                + MYLIST_TAB + "' WHERE mpid = ?) WHERE mpid = ?;";
        // The same mpID is bound twice, once for the subquery and once for the row to update;
        // removing one of 4 links sets count to 3.
        db.execSQL(QUERY_COUNT, new Object[]{String.valueOf(mpID), String.valueOf(mpID)});
        db.close();
        return true;
    }

    //Delete a playlist including its video links
    public boolean deletePlayList(int mpID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The quoted id still matches, since SQLite converts the text to a number when comparing
        // it with the INTEGER mpid column. The playlist row goes first, then its links.
        String QUERY_PLAYLIST = "DELETE FROM '" + MYPLAYLIST_TAB + "' WHERE mpid = '" + mpID + "'";
        db.execSQL(QUERY_PLAYLIST);
        String QUERY_ALL_VIDEOS = "DELETE FROM '" + MYLIST_TAB + "' WHERE mpid=" + mpID + ";";
        db.execSQL(QUERY_ALL_VIDEOS);
        db.close();
        return true;
    }

    /**
     * Returns the new spId, 0 when plID is already stored, or -1 when the insert fails; the row id
     * is cast from long to int.
     */
    public int addYoutubePlaylist(PlayList playlist) {
        int id_playlist = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String SelectQuery = "SELECT count(*) " +
                "FROM " + SYNPLAYLIST + " " +
                "WHERE plID = ?";
        Cursor cursor = db.rawQuery(SelectQuery, new String[]{String.valueOf(playlist.getPlaylistId())});
        // count(*) without GROUP BY yields exactly one row, and with plID UNIQUE the value is 0 or
        // 1.
        if (cursor.moveToFirst()) {
            int count = cursor.getInt(0);
            if (count == 0) {
                ContentValues values = new ContentValues();
                values.put("plID", playlist.getPlaylistId());
                values.put("count", playlist.getCount());
                values.put("title", playlist.getTitle());
                values.put("description", playlist.getDescription());
                values.put("thumb", playlist.getThumbnail());
                id_playlist = (int)db.insert(SYNPLAYLIST,"spId",values);
                // The database is closed only on the insert path.
                db.close();
            }
        }
        cursor.close();
        return id_playlist;
    }

    public boolean removeYoutubePlaylist(PlayList playList) {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "DELETE FROM " +
                "'" + SYNPLAYLIST + "' " +
                "WHERE plID = ?";
        // Deletes by plID, so the PlayList must carry the remote id; returns true whether or not a
        // row matched.
        db.execSQL(deleteQuery, new Object[]{String.valueOf(playList.getPlaylistId())});
        db.close();
        return true;
    }

    public ArrayList<PlayList> getAllPlayList() {
        ArrayList<PlayList> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String CREATE_SYN_PLAYLIST =
                "CREATE TABLE IF NOT EXISTS '" + SYNPLAYLIST + "'(\n" +
                        "spId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                        "plID TEXT NOT NULL UNIQUE,\n" +
                "count INTEGER,\n" +
                        "title TEXT,\n" +
                        "description TEXT,\n" +
                        "thumb TEXT);";
        // Creates SynPlayList if it is missing, so the select below works even on a database that
        // lacks the table.
        db.execSQL(CREATE_SYN_PLAYLIST);
        String selectQuery = "SELECT * FROM " + SYNPLAYLIST;
        Cursor cursor = db.rawQuery(selectQuery,null);
        if (cursor.moveToFirst()) {
            do {
                PlayList playList = new PlayList();
                // Columns are read by index 0 to 5, which matches spId, plID, count, title,
                // description, thumb only while the table keeps that column order.
                playList.setId(cursor.getInt(0));
                playList.setPlaylistId(cursor.getString(1));
                playList.setCount(cursor.getInt(2));
                playList.setTitle(cursor.getString(3));
                playList.setDescription(cursor.getString(4));
                playList.setThumbnail(cursor.getString(5));
                list.add(playList);

            } while (cursor.moveToNext());
        }
        // Exceptions from closing are caught and dropped, so the built list is returned even if
        // closing throws.
        try {
            cursor.close();
            db.close();
        } catch (Exception ignored){
        }
        return list;
    }
}
