/*
 * Shows a trending video playlist in a one-column list, loading it 25 videos at a time over HTTP
 * and appending each page to one list that the adapter displays. onCreate wires the views, adapter
 * and listeners, then calls loadFirst, or shows the retry layout when offline; the retry button
 * calls loadFirst again. loadFirst adds a header row and the first page and stores the next page
 * token. The adapter's load-more callback calls loadMore only while that token is non-null;
 * loadMore appends a temporary loading row, removes it when the answer arrives and adds the new
 * page. Network callbacks touch the list and views only while fragmentContext is set, which lasts
 * from onCreate to onDestroy.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.PlayListVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.tasmbul_water.LoadJson;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.OverScrollDecoratorHelper;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view.VerticalLineDecorator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Locale;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * This fragment will display trending list from music
 */

public class TopTrendingFragment extends BaseFragment implements ObservableFragment {

    @BindView(R.id.lv_discovery_list)
    protected RecyclerView listView;

    @BindView(R.id.ly_internet_error)
    protected LinearLayout errorLayout;

    @BindView(R.id.retry_connect)
    protected Button reConnect;

    /**
     * Shows listTrending; rows are added or removed here first, then the adapter is told to
     * refresh.
     */
    private VideoAdapter trendingAdapter;
    /**
     * Configured once in onCreate; each request calls create() on it to get the Gson that parses
     * its response.
     */
    private GsonBuilder builder;
    /**
     * Non-null from onCreate until onDestroy; the callbacks treat null as a sign to leave the list
     * and views alone.
     */
    private TopTrendingFragment fragmentContext;


    /**
     * The upper-cased country part of the default locale, sent with each request; it stays null
     * when the locale string has no underscore.
     */
    private String langCode, youtubeLocale;
    /**
     * Rows the adapter shows: a HEADER VideoBean first, then videos, plus a temporary "load" row
     * at the end while a further page is requested.
     */
    private ArrayList<Object> listTrending;

    /**
     * Taken from each answer; while it is null, onLoadMore requests nothing.
     */
    private String nextPageToken = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gender);
        ButterKnife.bind(this, getView());
        this.fragmentContext = this;
        //set GsonBuilder used to parse the responses
        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();
        //init for get locale info
        langCode = Locale.getDefault().toString();
        // For example, "en_US" splits to ["en","US"] and gives "US"; "fr_" splits to just ["fr"],
        // because split drops trailing empty strings, so the language is used and gives "FR".
        if (langCode.contains("_")) {
            String[] arrLang = langCode.split("_");
            if (arrLang.length > 1 && arrLang[1].length() > 0) {
                youtubeLocale = arrLang[1].toUpperCase();
            } else {
                youtubeLocale = arrLang[0].toUpperCase();
            }
        }
        //init adapter list
        trendingAdapter = new VideoAdapter(getContext());
        trendingAdapter.setDisplayPos(true);
        trendingAdapter.enableAnim(false);
        trendingAdapter.setType(VideoAdapter.TYPE_DEFAULT);
        //attach adapter to list
        listTrending = new ArrayList<>();
        trendingAdapter.setList(listTrending);
        trendingAdapter.setFirstOnly(false);
        trendingAdapter.setDuration(300);
        trendingAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        trendingAdapter.setLayoutHeader(R.layout.item_pager_header_spacing);
        // With one span, the grid lays out its rows as a plain vertical list.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new VerticalLineDecorator(2));
        manager.setSpanCount(1);
        listView.setAdapter(trendingAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(listView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        //add listener to item
        trendingAdapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                // The playlist handed to the player keeps only rows whose type is not HEADER and
                // whose class is exactly VideoBean; comparing class names leaves out subclasses
                // and any other row object.
                ArrayList<VideoBean> videos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getClass().toString().equals(VideoBean.class.toString())) {
                        if (!((VideoBean) list.get(i)).getType().equals("HEADER")) {
                            videos.add((VideoBean) list.get(i));
                        }
                    }
                }
                PlayBackService.playVideoFromPlayList(getContext(), getString(R.string.trending_playlist), videos, position);
            }
        });
        trendingAdapter.setOnClickMenuListener(new VideoAdapter.OnClickMenuListener() {
            @Override
            public void onItemClickListener(MenuItem item, int position) {
                item.getItemId();
            }
        });
        //listen for scrolling and no scroll list
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Animation is switched off before each data refresh and back on at the first
                // scroll, so newly loaded rows appear without animation until the user scrolls.
                if (trendingAdapter != null) {
                    if (!trendingAdapter.isEnableAnim())
                        trendingAdapter.enableAnim(true);
                }
            }
        });
        //listen for loadMore
        trendingAdapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (nextPageToken != null) {
                    // The load runs from a message posted to the list about 10 ms later, so
                    // loadMore's insert notification happens outside the adapter's callback.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    }, 10);
                }
            }
        });
        // When offline at start, no request is made and only the retry layout is shown.
        if (Developer.isOnline(getContext())) {
            loadFirst();
        } else {
            //if load internet error will show button to retry
            errorLayout.setVisibility(View.VISIBLE);
        }
        reConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //hide button error
                errorLayout.setVisibility(View.GONE);
                // loadFirst appends to listTrending without clearing it.
                loadFirst();
            }
        });
    }

    /**
     * init for first load reasult
     */
    private void loadFirst() {
        // Requests the first 25 videos of the trending playlist for youtubeLocale, with no page
        // token.
        OkHttpUtils.get()
                .url(Developer.getVideos(getString(R.string.trending_playlist), youtubeLocale, 25))
                .build()
                .execute(new LoadJson<PlayListVideo>(builder.create(), PlayListVideo.class) {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The retry layout hides again on retry or on a later successful loadMore.
                        if (fragmentContext != null) {
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(PlayListVideo response, int id) {
                        // An exception while reading the response, as with a null one, shows the
                        // retry layout; it comes before any row is added.
                        if (fragmentContext != null) {
                            try {
                                // The token is stored before the videos are parsed, so a failure
                                // below still leaves the new token in place.
                                nextPageToken = response.getNextPageToken();
                                //get video list from response
                                ArrayList<VideoBean> videos = VideoBean.getListFromResource(response);
                                //add header item before the videos
                                listTrending.add(new VideoBean("HEADER"));
                                listTrending.addAll(videos);
                                //notify data change
                                trendingAdapter.enableAnim(false);
                                trendingAdapter.notifyDataChanged();
                            } catch (Exception e) {
                                errorLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                    @Override
                    public void onAfter(int id) {
                        if (fragmentContext != null) {
                            super.onAfter(id);
                        }
                    }
                });
    }

    /**
     * load more for list to get next result of playlist
     */
    private void loadMore() {
        // Placeholder row at the end, shown while the page loads; both callbacks below remove the
        // last row to take it out again. For example, a header plus 25 videos is 26 rows, the
        // placeholder goes to index 26, and a full next page added after its removal makes 51
        // rows.
        listTrending.add(new VideoBean("load"));
        trendingAdapter.enableAnim(false);
        trendingAdapter.notifyItemInserted(listTrending.size() - 1);
        // Same playlist, locale and page size as loadFirst, plus the stored token of the next
        // page.
        OkHttpUtils.get()
                .url(Developer.getVideos(getString(R.string.trending_playlist), youtubeLocale, 25, nextPageToken))
                .build()
                .execute(new LoadJson<PlayListVideo>(builder.create(), PlayListVideo.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (fragmentContext != null) {
                            // Removes the placeholder, relying on it still being the last row.
                            listTrending.remove(listTrending.size() - 1);
                            trendingAdapter.enableAnim(false);
                            trendingAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onResponse(PlayListVideo response, int id) {
                        if (fragmentContext != null) {
                            // A page that arrives also hides the retry layout.
                            errorLayout.setVisibility(View.GONE);
                            listTrending.remove(listTrending.size() - 1);
                            if (response != null) {
                                // The token is replaced even when the page turns out empty.
                                nextPageToken = response.getNextPageToken();
                                ArrayList<VideoBean> videos = VideoBean.getListFromResource(response);
                                // An empty page tells the adapter that no more data is available
                                // and shows a toast; apart from the removed placeholder, the rows
                                // stay as they were.
                                if (videos.size() > 0) {
                                    listTrending.addAll(videos);
                                } else {
                                    trendingAdapter.setMoreDataAvailable(false);
                                    Toast.makeText(getContext(), getContext().getString(R.string.no_more_video), Toast.LENGTH_LONG).show();
                                }
                            }
                            //notify change, also of the removed "load" row when the response is null
                            trendingAdapter.enableAnim(false);
                            trendingAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cleared so that answers arriving after destroy are dropped.
        fragmentContext = null;
        super.onDestroy();
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBar, View target, int offset) {
        // Keeps the smooth app bar in step with scrolling through the library's syncOffset,
        // passing the view that getScrollTarget returns.
        return Utils.syncOffset(appBar, target, offset, getScrollTarget());
    }

    @Override
    public View getScrollTarget() {
        return null;
    }
}
