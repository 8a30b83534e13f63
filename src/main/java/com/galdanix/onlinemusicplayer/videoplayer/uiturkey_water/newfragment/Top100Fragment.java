/*
 * Shows a ranked video chart, downloaded as JSON from Firebase Storage, in a single-column list
 * that starts with a header row. onCreate binds the views and builds the adapter around chartList.
 * It then calls loadChart if the device is online, or shows the error layout, whose retry button
 * calls loadChart again. loadChart requests the file chosen by the default locale and passes the
 * bytes to ChartSuccessListener. The listener saves a copy to external storage, stores the request
 * date, refills chartList and refreshes the adapter. Tapping an item sends the non-header videos
 * to PlayBackService.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.Loger;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.OverScrollDecoratorHelper;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoChartAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view.VerticalLineDecorator;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Top100Fragment extends BaseFragment implements ObservableFragment {

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View toolbar, int offset) {
        // getScrollTarget returns null here, so the app bar offset is synced without a scrolling
        // view.
        return Utils.syncOffset(appBarLayout, toolbar, offset, getScrollTarget());
    }

    @BindView(R.id.lv_discovery_list)
    protected RecyclerView listView;
    @BindView(R.id.ly_internet_error)
    protected LinearLayout errorLayout;
    @BindView(R.id.retry_connect)
    protected Button reConnect;
    @BindView(R.id.loading_view)
    protected AVLoadingIndicatorView loadView;

    /**
     * Default locale string such as "vi_VN" or "en_US"; loadChart and the listener both test it
     * for "vi" to pick the chart file.
     */
    private String langCode;
    /**
     * Upper-cased country part of langCode, or the language part when no country follows the
     * underscore; stays null when langCode has no underscore.
     */
    private String youtubeLocale;

    private ArrayList<Object> chartList;
    private VideoChartAdapter chartAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Set to this in onCreate and cleared in onDestroy, so a download that finishes after the
     * fragment is destroyed is ignored by ChartSuccessListener.
     */
    private Top100Fragment fragmentContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentContext = this;
        setContentView(R.layout.fragment_top);
        // Runs after setContentView because the four bound views are looked up in getView().
        ButterKnife.bind(this, getView());
        {

            Loger.print("top 10---1");
            langCode = Locale.getDefault().toString();
            // Example: "en_US" splits into ["en", "US"] and gives "US"; "fr_" splits into ["fr"]
            // alone, so the length check falls back to "FR".
            if (langCode.contains("_")) {
                String[] localeParts = langCode.split("_");
                if (localeParts.length > 1 && localeParts[1].length() > 0) {
                    youtubeLocale = localeParts[1].toUpperCase();
                } else {
                    youtubeLocale = localeParts[0].toUpperCase();
                }
            }

            Loger.print("top 10---2");

            chartList = new ArrayList<>();
            chartAdapter = new VideoChartAdapter(getContext());

            chartAdapter.setDisplayPos(true);
            chartAdapter.setIsHasHeader(true);
            // ChartSuccessListener refills this same chartList in place rather than replacing it,
            // then calls notifyDataSetChanged.
            chartAdapter.setList(chartList);
            chartAdapter.setFirstOnly(false);

            // A span count of 1 makes the grid a single column.
            layoutManager = new GridLayoutManager(getContext(), 1);
            listView.setHasFixedSize(true);
            listView.setLayoutManager(layoutManager);
            listView.addItemDecoration(new VerticalLineDecorator(2));
            listView.setAdapter(chartAdapter);

            OverScrollDecoratorHelper.setUpOverScroll(listView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

            // When offline nothing is requested until the retry button is pressed.
            if (Developer.isOnline(getContext())) {
                loadChart();
            } else {
                errorLayout.setVisibility(View.VISIBLE);
            }
            Loger.print("top 10---4");

        }
        {
            reConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the error layout before reloading; loadChart then shows the loading
                    // indicator.
                    errorLayout.setVisibility(View.GONE);
                    loadChart();
                    Loger.print("top 10---reconnect onclick");
                }
            });
        }

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The listener turns animation off before each refill, so the refilled rows appear
                // without animation. The first scroll after that turns it back on with a 300 ms
                // duration and an overshoot tension of 0.5.
                if (chartAdapter != null && !chartAdapter.isEnableAnim()) {
                    chartAdapter.enableAnim(true);
                    chartAdapter.setDuration(300);
                    chartAdapter.setInterpolator(new OvershootInterpolator(0.5f));
                }
            }
        });

        chartAdapter.setOnClickItemListener(new VideoChartAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {

                ArrayList<VideoBean> videoList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Keeps only objects whose class is exactly VideoBean and whose type is not
                    // "HEADER", so the header row is left out of the playlist.
                    if (list.get(i).getClass().toString().equals(VideoBean.class.toString()) && !((VideoBean) list.get(i)).getType().equals("HEADER")) {
                        videoList.add((VideoBean) list.get(i));
                    }
                }
                // The position is passed on exactly as the adapter reported it.
                PlayBackService.playVideoFromPlayList(getContext(), Developer.CHART_LIST, videoList, position);
            }
        });
    }

    /**
     * Writes data into a "streamtube" folder at the external storage root, creating the folder and
     * file when absent. FileOutputStream opens without append, so an existing file is overwritten.
     * If creating or opening fails, the stack trace is printed and nothing is written.
     */
    public void writeToFile(String filename, String data) {
        FileOutputStream streamOfDes = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/streamtube/");
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.e("ALERT", "could not create the directories");
                }
            }
            File file = new File(dir, filename);

            if (!file.exists()) {
                file.createNewFile();
            }

            streamOfDes = new FileOutputStream(file);

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            streamOfDes.write(data.getBytes());
        } catch (IOException e) {
        }
        try {
            streamOfDes.close();
        } catch (IOException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes any pending ChartSuccessListener skip its work.
        fragmentContext = null;
    }

    private void loadChart() {
        loadView.show();
        // Requests "top_vi.json" when langCode contains "vi" anywhere, otherwise "top_en.json",
        // with a limit of 1024 * 1024 = 1,048,576 bytes. Only a success listener is attached.
        FirebaseStorage.getInstance().getReference().child("top_" + (langCode.contains("vi") ? "vi" : "en") + ".json")
                .getBytes(1024 * 1024)
                .addOnSuccessListener(new ChartSuccessListener(getSetting(), new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
    }

    /**
     * Carries the preferences and the request date from loadChart so they can be stored once the
     * download succeeds.
     */
    class ChartSuccessListener implements OnSuccessListener<byte[]> {
        final SharedPreferences mSharedPreferences;
        final String currentDateandTime;

        ChartSuccessListener(SharedPreferences sharePref, String currentDateandTime) {
            this.mSharedPreferences = sharePref;
            this.currentDateandTime = currentDateandTime;
        }

        @Override
        public void onSuccess(byte[] bytes) {
            // A null fragmentContext means onDestroy has run, so the views and list are left
            // untouched.
            if (fragmentContext != null) {
                String language = langCode.contains("vi") ? "vi" : "en";

                loadView.setVisibility(View.GONE);
                loadView.hide();

                // Decodes the bytes with the platform default charset. An empty result hides the
                // loading indicator but leaves the list and the stored date as they were.
                String result = new String(bytes);
                if (result != null && !result.isEmpty()) {
                    // The local copy gets the same name as the file requested in loadChart.
                    writeToFile("top_" + language + ".json", result);
                    // The date is stored with a synchronous commit before parsing starts, so it is
                    // saved even if parsing then fails.
                    mSharedPreferences.edit().putString("day_load", currentDateandTime).commit();

                    try {
                        // The header stays at index 0 and videos follow in JSON order, each with
                        // duration "00:00". If parsing fails partway, the header and the videos
                        // read so far remain, and the retry layout is shown.
                        chartList.clear();
                        chartList.add(new VideoBean("HEADER"));
                        JSONArray videoArray = new JSONArray(result);
                        for (int i = 0; i < videoArray.length(); i++) {
                            JSONObject videoObj = videoArray.getJSONObject(i);
                            VideoBean videoInfo = new VideoBean(videoObj.getString("videoId"), videoObj.getString("title"), videoObj.getString("description"), videoObj.getString("thumbnails1"), videoObj.getString("channelTitle"), "00:00", videoObj.getString("publishedAt"), 0L);
                            chartList.add(videoInfo);
                        }
                    } catch (Exception ex) {
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                    // Animation is turned off for the bulk refresh; the scroll listener turns it
                    // back on.
                    chartAdapter.enableAnim(false);
                    chartAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public View getScrollTarget() {
        // Returning null gives onOffsetChanged no scroll target.
        return null;
    }
}
