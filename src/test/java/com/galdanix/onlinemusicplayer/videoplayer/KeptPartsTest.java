/*
 * Robolectric tests build adapters, holders, a dialog, a drawable and a view directly, bind or
 * draw data through them, and assert what ends up on screen or in the store. Every test shares one
 * set-up AppCompatActivity and a detached FrameLayout used as the parent for created holders. The
 * chart-menu test also starts TestApi and lists PlayBackService as running so that menu actions
 * can search and start the player, waiting on the results through TestApi.await.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.AbsAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.FilmAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Film;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.ListViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.LoadFilm;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.Channel;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlaylistItem;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.ChannelAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.ChartAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.PlayListAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.ChannelHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.ChartViewHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.holder.PlayListHolder;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.graphics.PulseIndicator;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view.SquareImageView;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.widget.PickPlaylistDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Parts no screen uses build, and bind or draw their data when called. */
@RunWith(RobolectricTestRunner.class)
public class KeptPartsTest {
    /**
     * Built, created, started and resumed by setup(), which gives adapters and dialogs a real
     * themed context.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Only passed to onCreateViewHolder for inflation; it is never attached to a window.
     */
    private final ViewGroup parent = new FrameLayout(activity);

    /**
     * The id is "id" plus the title, the published date is null and the view count is 1; the chart
     * test relies on that id pattern.
     */
    private static VideoBean video(String title) {
        return new VideoBean("id" + title, title, "by " + title, "http://127.0.0.1:1/t.jpg", "ch", "03:00", null, 1);
    }

    @Test
    public void adaptersBindTheirRows() throws Exception {
        ChannelAdapter channels = new ChannelAdapter(activity);
        // Gson parses the unquoted keys and single-quoted strings leniently.
        channels.setList(new ArrayList<>(Arrays.asList(new Gson().fromJson("{name:'Rock',thumb:'http://127.0.0.1:1/c.jpg'}", Channel.ChannelBean.class))));
        ChannelHolder channel = channels.onCreateViewHolder(parent, 0);
        channels.onBindViewHolder(channel, 0);
        assertEquals("Rock", channel.getTitle().getText().toString());

        ChartAdapter chart = new ChartAdapter(activity);
        VideoBean seventh = video("Seventh");
        // Chart position 7 is expected as the zero-padded text 07, coloured with the first entry
        // of the rainbow array.
        seventh.setStt(7);
        chart.setList(new ArrayList<Object>(Arrays.asList(seventh)));
        ChartViewHolder row = (ChartViewHolder) chart.onCreateViewHolder(parent, 0);
        chart.onBindViewHolder(row, 0);
        assertEquals("07", row.getChartPosition().getText().toString());
        assertEquals(activity.getResources().getIntArray(R.array.rainbow)[0], row.getChartPosition().getCurrentTextColor());

        PlayListAdapter playlists = new PlayListAdapter(activity);
        playlists.setList(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "{snippet:{title:'Mix',thumbnails:{medium:{url:'http://127.0.0.1:1/m.jpg'}}}}", PlaylistItem.class))));
        PlayListHolder playlist = playlists.onCreateViewHolder(parent, 0);
        playlists.onBindViewHolder(playlist, 0);
        assertEquals("Mix", playlist.getTitle().getText().toString());

        // More films are asked for once near the end, and again only after new data came in.
        FilmAdapter films = new FilmAdapter(activity);
        films.setList(new ArrayList<>(Arrays.asList(video("A"), video("B"), video("C"))));
        int[] loads = {0};
        // Each load-more request increments loads[0].
        films.setLoadMoreListener(() -> loads[0]++);
        FilmAdapter.FilmHolder film = (FilmAdapter.FilmHolder) films.onCreateViewHolder(parent, 0);
        // Binding rows 0 to 2 in order asks for more exactly once across the three-item list.
        for (int pos : new int[]{0, 1, 2}) films.onBindViewHolder(film, pos);
        assertEquals(1, loads[0]);
        // notifyDataChanged re-arms the request, so binding the last row again asks a second time.
        films.notifyDataChanged();
        films.onBindViewHolder(film, 2);
        assertEquals(2, loads[0]);
        assertEquals("C", film.getTitle().getText().toString());

        // onResponse is left empty; only the parsing step is exercised.
        LoadFilm<Film> loadFilm = new LoadFilm<Film>(new Gson(), Film.class) {
            @Override
            public void onResponse(Film response, int id) {
            }
        };
        // A JSON array body becomes a Film whose getListfilm holds the parsed entries.
        assertEquals("Up", loadFilm.parseNetworkResponse(response("[{\"filmName\":\"Up\",\"tubeId\":\"t1\"}]"), 0).getListfilm().get(0).getFilmName());
        // A body that is not JSON yields null instead of throwing.
        assertNull(loadFilm.parseNetworkResponse(response("not json"), 0));

        // A ListView-style adapter: with no convertView, getView makes a row through
        // onCreateViewHolder and binds it through onViewCreated.
        AbsAdapter<String, ListViewHolder> texts = new AbsAdapter<String, ListViewHolder>(activity) {
            public ListViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                return new ListViewHolder(new TextView(getContext()));
            }

            protected void onViewCreated(ListViewHolder holder, int i) {
                ((TextView) holder.itemView).setText(getItem(i));
            }
        };
        texts.setArrayList(new ArrayList<>(Arrays.asList("a", "b")));
        int[] clicked = {-1};
        texts.setOnLickItemListener((items, pos) -> clicked[0] = pos);
        View first = texts.getView(0, null, parent);
        // Passing the first row back as convertView reuses it instead of creating a new one, and
        // rebinds it to item 1.
        assertSame(first, texts.getView(1, first, parent));
        first.performClick();
        assertEquals("b", ((TextView) first).getText().toString());
        // The click reports the position the row was last bound to, 1, not the one it was created
        // for.
        assertEquals(1, clicked[0]);
    }

    /**
     * Opens the row's popup through its option button, then calls the latest popup's item listener
     * with the given menu id, as a tap on that item would.
     */
    private static void chartMenu(ChartViewHolder row, int item) {
        row.getOption().performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void chartMenuAddsOnlyWhatItsSearchFound() {
        TestApi.start();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, PlayBackService.class);
        // This makes code that lists running services find PlayBackService.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        ChartAdapter chart = new ChartAdapter(activity);
        // This first list is replaced below, so the menu must act on the refreshed rows and not on
        // the ones set first.
        chart.setList(new ArrayList<Object>(Arrays.asList(video("Old"))));
        // A refresh: the chart now holds a title the search can't find and one it can.
        VideoBean unknown = video("No such song");
        ArrayList<Object> rows = new ArrayList<Object>(Arrays.asList(unknown, video("Golden Hour")));
        chart.setList(rows);
        ChartViewHolder missing = (ChartViewHolder) chart.onCreateViewHolder(parent, 0), found = (ChartViewHolder) chart.onCreateViewHolder(parent, 0);
        chart.onBindViewHolder(missing, 0);
        chart.onBindViewHolder(found, 1);
        // Favoriting a title the search cannot find must add nothing and show no success toast.
        chartMenu(missing, R.id.add_to_favorite);
        // Queueing the same row still starts the player.
        chartMenu(missing, R.id.add_to_play_queue);
        Intent[] play = {null};
        // Polls until a service start has been recorded, keeping its intent in play[0].
        assertTrue(TestApi.await(() -> (play[0] = shadowOf(activity.getApplication()).getNextStartedService()) != null));
        // The row stays as it was and the refreshed list plays from it.
        assertSame(unknown, rows.get(0));
        // The started intent carries the refreshed list and the index of the tapped row in it,
        // which is the unknown video.
        assertEquals("idNo such song", ((VideoBean) play[0].getParcelableArrayListExtra("VIDEO_LIST").get(play[0].getIntExtra("VIDEO_POS", -1))).getVideoId());
        assertFalse(ShadowToast.showedToast("Successfully Add To Favorites"));
        chartMenu(found, R.id.add_to_favorite);
        // A second DataHelper on the same file sees the favorite written by the menu action.
        DataHelper helper = new DataHelper(activity, "db.sqlite");
        assertTrue(TestApi.await(() -> !helper.getFavoriteVideoId().isEmpty()));
        // The stored id is the one the search returned for the title, not the row's own idGolden
        // Hour.
        assertEquals("[demoVideo01]", helper.getFavoriteVideoId().toString());
        assertEquals("Successfully Add To Favorites", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a 200 JSON response in memory for parseNetworkResponse; nothing is sent.
     */
    private static Response response(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1:1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }

    @Test
    public void pickDialogIndicatorAndSquareImage() {
        DataHelper helper = new DataHelper(activity, "db.sqlite");
        // One playlist with count 2 to pick from.
        ArrayList<PlayList> lists = new ArrayList<>(Arrays.asList(new PlayList(0, 2, "PLdemoGenrePop", "Pop", "", "", "", "", "")));
        List<ArrayList<PlayList>> closed = new ArrayList<>();
        // The close listener receives the list of playlists, which is collected in closed for the
        // check after closing.
        PickPlaylistDialog dialog = PickPlaylistDialog.create(activity).setPlayLists(lists).setHelper(helper).setOnCloseListener(closed::add);
        dialog.show();
        RecyclerView menu = dialog.findViewById(R.id.rv_dialog_menu);
        // Measuring and laying out the list by hand at 400 by 400 pixels makes it create and bind
        // its rows without a frame being drawn.
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        menu.measure(size, size);
        menu.layout(0, 0, 400, 400);
        assertEquals("Pop", ((TextView) menu.getChildAt(0).findViewById(R.id.dialog_sync_playlist_title)).getText().toString());
        // Tapping the row saves the playlist through the helper, where getAllPlayList finds it
        // afterwards.
        menu.getChildAt(0).performClick();
        assertEquals("PLdemoGenrePop", helper.getAllPlayList().get(0).getPlaylistId());
        dialog.findViewById(R.id.close_dialog_builder).performClick();
        // The list handed to the close listener has the tapped playlist marked selected.
        assertTrue(closed.get(0).get(0).isSelected());
        // Shown again with other playlists: the rows and check marks follow the new list.
        PlayList jazz = new PlayList(0, 4, "PLdemoGenreJazz", "Jazz", "", "", "", "", "");
        jazz.setSelected(true);
        // This second dialog has no helper set; only its rows are checked.
        PickPlaylistDialog.create(activity).setPlayLists(new ArrayList<>(Arrays.asList(new PlayList(0, 3, "PLdemoGenreRock", "Rock", "", "", "", "", ""), jazz))).show();
        // The list view found for the first dialog is laid out again and now shows Rock and Jazz,
        // so the new dialog's rows fill that same view.
        menu.measure(size, size);
        menu.layout(0, 0, 400, 400);
        assertEquals("Rock", ((TextView) menu.getChildAt(0).findViewById(R.id.dialog_sync_playlist_title)).getText().toString());
        // The check mark follows each PlayList's selected flag: it is hidden for Rock and shown
        // for Jazz, which was set selected.
        assertEquals(View.GONE, menu.getChildAt(0).findViewById(R.id.dialog_sync_playlist_check).getVisibility());
        assertEquals(View.VISIBLE, menu.getChildAt(1).findViewById(R.id.dialog_sync_playlist_check).getVisibility());
        // Opened from another activity, the dialog shows on that one's window.
        dialog.dismiss();
        AppCompatActivity next = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Created from next, this dialog must attach to next's window token, not to the first
        // activity's.
        PickPlaylistDialog other = PickPlaylistDialog.create(next).setPlayLists(lists).setHelper(helper);
        other.show();
        assertNotNull(next.getWindow().getAttributes().token);
        assertSame(next.getWindow().getAttributes().token, other.getWindow().getAttributes().token);

        PulseIndicator pulse = new PulseIndicator();
        pulse.setBounds(0, 0, 100, 60);
        List<Float> radii = new ArrayList<>();
        // A Canvas that only records each drawCircle radius, so the indicator's geometry can be
        // read without pixels.
        pulse.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                radii.add(radius);
            }
        });
        // Before start, the 100 by 60 bounds give three circles of the same radius, 52/6.
        assertEquals(Arrays.asList(52f / 6, 52f / 6, 52f / 6), radii);
        pulse.start();
        assertTrue(pulse.isRunning());

        SquareImageView square = new SquareImageView(activity);
        // An exact width of 120 with a looser height limit of 500 measures to a square 120 high.
        square.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(120, square.getMeasuredHeight());
    }
}
