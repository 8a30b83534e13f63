/*
 * Lists the user's saved playlists from a local SQLite database, with a header row that opens
 * favorites and item rows that open one playlist each. The sync action starts a Google account
 * picker. The picked account then gets a YouTube read-only token in an AsyncTask, and a non-empty
 * token opens PlayListSynNewFragment, whose refresh callback reloads the list from the database.
 * Recoverable auth errors are handed to the UI thread by handleException, and their results come
 * back through onActivityResult keyed by the request codes. personalNewFragment is set in onCreate
 * and cleared in onDestroy, so a token arriving later does not navigate.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.api.services.youtube.YouTubeScopes;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.playlist.PlayList;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.OverScrollDecoratorHelper;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.SyncListAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class PersonalNewFragment extends BaseFragment {
    /**
     * Each request code ties a startActivityForResult call or an error dialog to its branch in
     * onActivityResult.
     */
    static final int REQUEST_CODE_PICK_ACCOUNT = 1000;
    static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;
    static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;
    /**
     * Aliased as compile-time constants so they can serve as case labels in handleAuthorizeResult.
     */
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    private ProgressDialog progressDialog;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.rv_play_queue_list)
    protected RecyclerView queueView;
    @BindView(R.id.rv_sync_list)
    protected RecyclerView syncView;
    private DataHelper dbHelper;
    private SyncListAdapter adapter;
    private ArrayList<PlayList> favoritePlaylist;
    private String mEmail;
    private ArrayList<PlayList> syncPlaylist;
    /**
     * Self reference that onPostExecute checks; it is null before onCreate and after onDestroy,
     * which makes a late token result a no-op.
     */
    private PersonalNewFragment personalNewFragment;

    public static PersonalNewFragment newInstance() {
        Bundle args = new Bundle();
        PersonalNewFragment fragment = new PersonalNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_personal);
        personalNewFragment = PersonalNewFragment.this;
        ButterKnife.bind(this, getView());
        // Every creation stores isLogin=true in the "checkbox" preferences; commit() writes
        // synchronously.
        SharedPreferences prefs = getActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isLogin", true);
        editor.commit();
        toolbar.setTitle(getString(R.string.tab_my_video));
        // Opened here and closed in onDestroy; update() and the sync refresh callback both query
        // it, so neither may run after onDestroy.
        dbHelper = new DataHelper(getContext(), "db.sqlite");
        favoritePlaylist = new ArrayList<>();
        adapter = new SyncListAdapter(getContext());
        // Initial contents; onResume re-reads the same query through update().
        adapter.setList(dbHelper.getAllPlayList());
        adapter.setOnSynItemListener(new SyncListAdapter.OnSynItemListener() {
            @Override
            public void onClickSyn(String accessToken) {
                // The accessToken argument is ignored; any sync click starts with choosing an
                // account.
                pickUserAccount();
            }
        });
        // Row animations are turned off so reloading the list does not animate the rows again.
        adapter.setFirstOnly(false);
        adapter.enableAnim(false);
        syncView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(syncView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        syncView.setAdapter(adapter);
        syncView.setHasFixedSize(true);
        // The list scrolls inside its parent rather than on its own, and fixed size skips relayout
        // when adapter contents change.
        syncView.setNestedScrollingEnabled(false);
        initToolbarMenu(toolbar);

        // Shows an ad, then opens UserPlayListNewFragment for the tapped PlayList.
        adapter.setOnClickItemListener(new SyncListAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(ArrayList<PlayList> list, int position) {
                ((VideomaActivity_water) getActivity()).showAds();
                ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(UserPlayListNewFragment.newInstance(list.get(position)), UserPlayListNewFragment.class.toString());
            }
        });

        // The header row shows an ad, then opens the favorites list.
        adapter.setHeaderListener(new SyncListAdapter.OnHeaderClickListener() {
            @Override
            public void onClickItem() {
                ((VideomaActivity_water) getActivity()).showAds();
                ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(FavoriteListFragment.newInstance(), FavoriteListFragment.class.toString());
            }
        });

    }

    private void pickUserAccount() {
        // Only Google accounts are offered; the chosen name comes back under KEY_ACCOUNT_NAME with
        // REQUEST_CODE_PICK_ACCOUNT.
        startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE}, false, null, null, null, null), REQUEST_CODE_PICK_ACCOUNT);
    }

    private void startTokenTask(String email, String scope) {
        // A new task per call, because an AsyncTask instance can execute only once; the token
        // request runs off the main thread.
        new LoadAuthYotube(email, scope).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked account stores its name in mEmail and fetches its YouTube token, and a cancel
        // shows a toast; both then reach super. Recovery results return early only when OK.
        if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                // The account name is kept in mEmail and passed on to the token task.
                mEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                // The scope string is "oauth2:" followed by the YouTube read-only scope, the form
                // GoogleAuthUtil.getToken takes.
                startTokenTask(mEmail, "oauth2:" + YouTubeScopes.YOUTUBE_READONLY);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getActivity(), "You must pick an account",
                        Toast.LENGTH_SHORT).show();
            }
        } else if ((requestCode == REQUEST_CODE_RECOVER_FROM_AUTH_ERROR ||
                requestCode == REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR)
                && resultCode == RESULT_OK) {
            handleAuthorizeResult(resultCode, data);
            return;
        }
        // Reached for account-pick results and for any request code or result not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null data shows the unknown-error toast before resultCode is checked.
     */
    private void handleAuthorizeResult(int resultCode, Intent data) {
        if (data == null) {
            Toast.makeText(getActivity(), getString(R.string.youtube_error_unknown), Toast.LENGTH_SHORT).show();
            return;
        }
        // RESULT_OK does nothing here; the user retries sync to fetch the token again.
        switch (resultCode) {
            case RESULT_OK:
                break;
            case RESULT_CANCELED:
                Toast.makeText(getActivity(), getString(R.string.youtube_error_reject), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getActivity(), getString(R.string.youtube_error_unknown), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are set in onCreate; the check keeps update() from dereferencing null if
        // they were never set.
        if (adapter != null && dbHelper != null) {
            update();
        }
    }

    public void update() {
        // Replaces the adapter's list with a fresh database query and redraws every row.
        adapter.setList(dbHelper.getAllPlayList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        dbHelper.close();
        // Cleared before super so a running token task sees null and skips navigation.
        personalNewFragment = null;
        super.onDestroy();
    }

    /**
     * Result is the token on success, "" when auth fails inside fetchTokenFromServer, and null on
     * IOException or JSONException.
     */
    private class LoadAuthYotube extends AsyncTask<Void, Void, String> {
        private static final String TAG = "TokenInfoTask";
        protected String mScope;
        /**
         * Shadows the fragment's mEmail; the task uses the value given to its constructor.
         */
        protected String mEmail;

        LoadAuthYotube(String email, String scope) {
            this.mScope = scope;
            this.mEmail = email;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                return fetchTokenFromServer();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String token) {
            // Navigation happens only while the fragment is alive and the token is non-empty; null
            // and "" both end silently.
            if (personalNewFragment != null) {
                if (token != null && !token.isEmpty()) {
                    PlayListSynNewFragment fragment = PlayListSynNewFragment.newInstance(token);
                    // After syncing, the list is reloaded from the database and kept in
                    // syncPlaylist; animation stays off for the redraw.
                    fragment.setRefreshData(new PlayListSynNewFragment.RefreshData() {
                        @Override
                        public void refreshData() {
                            syncPlaylist = dbHelper.getAllPlayList();
                            adapter.setList(syncPlaylist);
                            adapter.enableAnim(false);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    ((VideomaActivity_water) getActivity()).goToFragmentNewAnim(fragment, PlayListSynNewFragment.class.toString());
                    ((VideomaActivity_water) getActivity()).showAds();
                }
            }


        }

        /**
         * With a UserRecoverableAuthException, the error is handed to handleException and "" is
         * returned, so onPostExecute does nothing and the user's consent result arrives later in
         * onActivityResult; other auth errors also return "".
         */
        private String fetchTokenFromServer() throws IOException, JSONException {
            String token = "";
            try {
                token = GoogleAuthUtil.getToken(getActivity(), mEmail, mScope);
            } catch (UserRecoverableAuthException userAuthEx) {
                handleException(userAuthEx);
            } catch (GoogleAuthException fatalException) {
                return token;
            } catch (Exception e) {
                return token;
            }
            return token;
        }

    }

    /**
     * Called from the background thread, so the UI work is posted to the main thread. Play
     * Services availability errors show a dialog; its result returns with
     * REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR. Other recoverable errors open their consent
     * screen, whose result returns with REQUEST_CODE_RECOVER_FROM_AUTH_ERROR.
     */
    public void handleException(final Exception e) {
        // The task's worker thread cannot show dialogs or start activities, so both actions run
        // through runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    int code = ((GooglePlayServicesAvailabilityException) e).getConnectionStatusCode();
                    Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(code, getActivity(), REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
                    errorDialog.show();
                } else if (e instanceof UserRecoverableAuthException) {
                    startActivityForResult(((UserRecoverableAuthException) e).getIntent(), REQUEST_CODE_RECOVER_FROM_AUTH_ERROR);
                }
            }
        });
    }
}
