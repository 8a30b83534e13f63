/*
 * Lists the playlists of the account whose OAuth access token it receives, fetching them page by
 * page from the YouTube Data API into PlaylistOwnerAdapter. The adapter is also given a local
 * SQLite DataHelper. newInstance stores the token in the arguments. onCreate binds the views, sets
 * up the adapter and list, and requests the first page when a token is present. loadData runs the
 * API call in an AsyncTask and appends each page on the main thread; the adapter's load-more
 * callback asks for the next page while a page token remains. On destroy, the opener's RefreshData
 * callback fires and the database helper is closed.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Old;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.OverScrollDecoratorHelper;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.PlaylistOwnerAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.view.VerticalLineDecorator;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

public class PlayListSynNewFragment extends BaseFragment {
    /**
     * nextPageToken is null before the first reply and after the last page; token holds the OAuth
     * access token.
     */
    private String nextPageToken,token;
    private ArrayList<PlayList> arrayListPlayList;
    private DataHelper dataHelper;
    private PlaylistOwnerAdapter playlistOwnerAdapter;
    /**
     * Alive flag: set in onCreate, cleared in onDestroy, and checked by onPostExecute.
     */
    private PlayListSynNewFragment playListSynFragmentContext;
    private RefreshData refreshData;
    @BindView(R.id.rv_playlist_video)
    protected RecyclerView playListVideo;
    @BindView(R.id.playlist_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.loading_view)
    protected AVLoadingIndicatorView loadingView;


    /**
     * The token also travels in the arguments bundle, from which onCreate reads it, so a fragment
     * the system recreates still has it.
     */
    public static PlayListSynNewFragment newInstance(String accessToken) {
        PlayListSynNewFragment fragment = new PlayListSynNewFragment();
        fragment.setToken(accessToken);
        Bundle bundle = new Bundle();
        bundle.putString("ACCESS_TOKEN", accessToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_syn_playlist);
        ButterKnife.bind(this,getView());
        playListSynFragmentContext = this;
        toolbar.setTitle(getString(R.string.playlist_sync_title));
        initToolbarBack(toolbar);
        // The helper is opened on the named database file, shared with the adapter, and closed in
        // onDestroy.
        dataHelper = new DataHelper(getContext(),"db.sqlite");
        arrayListPlayList = new ArrayList<>();
        playlistOwnerAdapter = new PlaylistOwnerAdapter(getContext());
        playlistOwnerAdapter.setList(arrayListPlayList);
        // Animation starts off; the scroll listener below turns it on at the first scroll.
        playlistOwnerAdapter.enableAnim(false);
        playlistOwnerAdapter.setFirstOnly(false);
        playlistOwnerAdapter.setDuration(300);
        playlistOwnerAdapter.setInterpolator(new OvershootInterpolator(.5f));
        playlistOwnerAdapter.setHelper(dataHelper);
        // A one-column grid, so rows stack like a vertical list.
        playListVideo.setLayoutManager(new GridLayoutManager(getContext(),1));
        playListVideo.addItemDecoration(new VerticalLineDecorator(2));
        playListVideo.setAdapter(playlistOwnerAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(playListVideo, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
        loadingView.setLayoutParams(layoutParams);
        // Hidden until loadData shows it.
        loadingView.setVisibility(View.GONE);
        loadingView.smoothToHide();
        // Re-read from the arguments, replacing the field; with a null or empty token nothing is
        // requested and the list stays empty.
        token = getArguments().getString("ACCESS_TOKEN");
        if(token != null && !token.isEmpty()){
            loadData();
        }
        playlistOwnerAdapter.setLoadMoreListener(new PlaylistOwnerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null token means the first page has not arrived yet or the last page was
                // reached.
                if(nextPageToken != null){
                    // The 10 ms delay runs loadDataMore on a later main-thread pass, outside the
                    // adapter callback.
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadDataMore();
                        }
                    },10);
                }
            }
        });
        playListVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(playlistOwnerAdapter != null && !playlistOwnerAdapter.isEnableAnim()){
                    playlistOwnerAdapter.enableAnim(true);
                }
            }
        });
        Toast.makeText(getActivity(),getString(R.string.choice_playlist),Toast.LENGTH_SHORT).show();
    }

    /**
     * Lists the account's own playlists at nextPageToken (the first page while it is null) off the
     * main thread, then appends them and keeps the next page's token.
     */
    public void loadData(){
        loadingView.smoothToShow();
        new AsyncTask<String, Void, PlaylistListResponse>() {
            @Override
            protected PlaylistListResponse doInBackground(String... page) {
                try {
                    // Builds a new client on each call, with a credential holding only the access
                    // token. setMine(true) asks for the authorized account's own playlists, and
                    // page[0] is the token passed to execute, null for the first page.
                    return new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), new GoogleCredential().setAccessToken(token))
                            .setRootUrl(Old.G_API)
                            .setApplicationName("SoundSync")
                            .build().playlists().list("snippet").setMine(true).setPageToken(page[0]).execute();
                } catch (IOException e) {
                    // Any IOException becomes null, which onPostExecute treats as a failed page.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PlaylistListResponse response) {
                // A failed page leaves the list as it is; the fragment may be gone by now.
                if (playListSynFragmentContext == null) return;
                loadingView.smoothToHide();
                if (response != null) {
                    // Null on the last page, which stops further load-more requests.
                    nextPageToken = response.getNextPageToken();
                    arrayListPlayList.addAll(PlayList.parseRespond(response));
                    playlistOwnerAdapter.notifyDataChanged();
                }
            }
        }.execute(nextPageToken);
    }
    /**
     * Identical to loadData; which page is fetched depends only on nextPageToken.
     */
    public void loadDataMore(){
        loadData();
    }
    public void setToken(String token) {
        this.token = token;
    }
    public RefreshData getRefreshData() {
        return refreshData;
    }

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }

    @Override
    public void onDestroy() {
        // playListVideo is cleared only when a view still exists.
        if(getView() != null)
            playListVideo = null;
        // refreshData is set by the screen that opened this one; a recreated fragment has none.
        if(refreshData != null)
            refreshData.refreshData();
        toolbar = null;
        // Errors from close are swallowed, so teardown still reaches super.onDestroy.
        if(dataHelper != null){
            try {
                dataHelper.close();
            }
            catch (Exception ex){

            }
        }
        // Any AsyncTask result arriving after this point returns early.
        playListSynFragmentContext = null;
        loadingView = null;
        super.onDestroy();
    }

    /**
     * Set by the opening screen and called once, from onDestroy.
     */
    public interface RefreshData{
        void refreshData();
    }
}
