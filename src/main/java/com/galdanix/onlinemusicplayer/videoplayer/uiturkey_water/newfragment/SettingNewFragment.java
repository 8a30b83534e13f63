/*
 * Builds a settings screen fragment with two SettingView lists. The first holds a player-toolbar
 * switch and a popup player size row. The second holds rows that open the host's exit dialog, a
 * feedback email chooser and a share chooser. onCreate inflates and binds the layout, builds each
 * row's SettingData and item view, gives the lists to the views and attaches listeners that switch
 * on row position. Choices go to the preferences from getSetting(), partly through one shared
 * editor, settingEditor, and a running PlayBackService is told about them. A background task can
 * fetch a Google account token and store it through the same editor, with recovery results
 * returned through onActivityResult.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.newfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Old;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayBackService;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.Appdata;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.SettingView;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.entity.SettingData;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.entity.SettingViewItemData;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item.BasicItemViewH;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item.BasicItemViewV;
import com.galdanix.onlinemusicplayer.videoplayer.uilibrary_water.widget.item.SwitchItemView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Every step reads getSetting(), so it must return a preferences object before onCreate runs;
 * otherwise getSetting().edit() throws NullPointerException.
 */
public class SettingNewFragment extends BaseFragment{

    /**
     * The ButterKnife-bound views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.sv_app_setting)
    protected SettingView stView;
    @BindView(R.id.sv_app_other_setting)
    protected SettingView otherSettingView;
    /**
     * The checked state of this toolbar switch row is flipped by the switch listener and saved as
     * setting_player_show_toolbar.
     */
    private SettingData itemShowToolbar;
    /**
     * Every init method reuses this scratch holder, but each assigns a fresh SettingViewItemData
     * before adding it, so list entries stay distinct. After onCreate it points to the last row
     * built.
     */
    private SettingViewItemData mSettingViewItemData;
    private List<SettingViewItemData> mSettingList;
    private List<SettingViewItemData> mOtherList;
    /**
     * Created once in onCreate from getSetting(). updatePluginSize and LoadAuthYotube both stage
     * edits on it, and each apply writes every edit pending on it at that moment.
     */
    private SharedPreferences.Editor settingEditor;
    private SettingData itemPluginSize;
    private SettingData itemFeedback;
    private String[] listPluginSize;
    /**
     * This PlayBackService intent is reused; updatePluginSize sets its action to ACTION_CHANGE
     * before starting the service with it.
     */
    private Intent serviceIntent;
    /**
     * Holds the row picked in the size dialog. It is reset from the stored SETTING_POUP_TYPE each
     * time the dialog opens, so a cancelled choice has no lasting effect.
     */
    private int sizeType;
    private DataHelper dbHelper;
    /**
     * initWindowOptionSetting and initShareSetting both assign this field, so after onCreate it
     * refers to the share row.
     */
    private SettingData other;
    private SettingData itemNightMode;

    /**
     * Hands the fragment its preferences through setSetting before it is attached. The bundle is
     * empty, but it makes getArguments return a bundle rather than null.
     */
    public static SettingNewFragment newInstance(SharedPreferences sharedPreferences){
        SettingNewFragment fragment = new SettingNewFragment();
        fragment.setSetting(sharedPreferences);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the overload above, this one does not call setSetting.
     */
    public static SettingNewFragment newInstance(){
        SettingNewFragment fragment = new SettingNewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_setting);
        // Binding comes after setContentView so the @BindView fields resolve against
        // view_fragment_setting; the toolbar title below needs the bound field.
        ButterKnife.bind(this, getView());
        toolbar.setTitle(getString(R.string.setting));

        // This is a preference file separate from getSetting(). commit writes isLogin as true
        // synchronously on every creation, and its boolean result is ignored.
        final SharedPreferences sp = getActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isLogin", true);
        editor.commit();

        mSettingList = new ArrayList<>();
        mOtherList = new ArrayList<>();
        // The editor is taken once here and kept in settingEditor; later edits pile up on it until
        // an apply.
        settingEditor = getSetting().edit();
        serviceIntent = new Intent(getContext(), PlayBackService.class);
        // mEmail and isLogin decide the title and subtitle that initLoginYoutubeSetting shows.
        mEmail = getSetting().getString("SETTING_APP_EMAIL", null);
        isLogin = getSetting().getBoolean("SETTING_IS_YOUTUBE_LOGIN", false);
        dbHelper = new DataHelper(getContext(), "db.sqlite");
        // The lists and listeners are built on every creation, restored or not, as each one
        // inflates new views. Their add order fixes the positions the listeners switch on: in
        // stView, 0 is the toolbar switch and 1 is the popup size. In otherSettingView, 0, 1 and 2
        // follow initWindowOptionSetting, initFeedBackSetting and initShareSetting.
        {
            initShowToolbar();
            initSetting();
            initWindowOptionSetting();
            initFeedBackSetting();
            initShareSetting();
            // The label order is the size type that updatePluginSize handles: index 0 small, 1
            // medium, 2 large, 3 max width.
            listPluginSize = new String[]{getString(R.string.setting_plugin_small),
                    getString(R.string.setting_plugin_medium), getString(R.string.setting_plugin_large),
                    getString(R.string.setting_plugin_max_width)};
            // Adapters are set only after every row is built, so positions are settled before any
            // listener can fire.
            stView.setAdapter(mSettingList);
            otherSettingView.setAdapter(mOtherList);
            stView.setOnSettingViewItemClickListener(new SettingView.onSettingViewItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Only the popup size row responds to taps; the toolbar row reports through
                    // the switch listener instead.
                    switch (pos){
                        case 1:
                            showPluginChioceDialog();
                            break;
                    }
                }
            });
            stView.setOnSettingViewItemSwitchListener(new SettingView.onSettingViewItemSwitchListener() {
                @Override
                public void onSwitchChanged(int pos, boolean isChecked) {
                    switch (pos){
                        case 0:
                            // The new state comes from flipping the item's own state, not from
                            // isChecked. Item and switch must start in step, which initShowToolbar
                            // ensures by reading the same preference for both.
                            itemShowToolbar.setChecked(!itemShowToolbar.isChecked());
                            // A shown toolbar gets the "off" title, so the row names what the next
                            // toggle does; initShowToolbar follows the same rule.
                            if(itemShowToolbar.isChecked()){
                                stView.modifyTitle(getString(R.string.setting_player_toolbar_off), 0);
                            }else {
                                stView.modifyTitle(getString(R.string.setting_player_toolbar_on), 0);
                            }
                            getSetting()
                                    .edit()
                                    .putBoolean("setting_player_show_toolbar", itemShowToolbar.isChecked())
                                    .apply();
                            // PlayBackService.hideToolBar is called only while
                            // Developer.isRunningService reports the service running; otherwise
                            // the stored preference is the only effect here.
                            if(Developer.isRunningService(getContext(), PlayBackService.class)){
                                PlayBackService.hideToolBar(getContext());
                            }
                            break;
                        case 2:
                            // Developer.nightMode is called in both branches; they differ only in
                            // the log text and in which way itemNightMode is flipped.
                            if (itemNightMode.isChecked()) {
                                Developer.debugMsg("Setting night mod", "Night");
                                Developer.nightMode(getActivity());
                                itemNightMode.setChecked(false);
                            } else {
                                Developer.debugMsg("Setting night mod", "Dark");
                                Developer.nightMode(getActivity());
                                itemNightMode.setChecked(true);
                            }
                            // The title comes from the stored setting_dark_mode value, read after
                            // Developer.nightMode ran, not from itemNightMode.
                            if(getSetting().getBoolean("setting_dark_mode", false)) {
                                stView.modifyTitle(getString(R.string.setting_dark_mode_off), 2);
                            } else {
                                stView.modifyTitle(getString(R.string.setting_dark_mode_on), 2);
                            }
                            break;

                    }
                }
            });
            otherSettingView.setOnSettingViewItemClickListener(new SettingView.onSettingViewItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    switch (pos){
                        case 0:
                            // The cast needs the host to be VideomaActivity_water; any other host
                            // throws ClassCastException here.
                            VideomaActivity_water activity = (VideomaActivity_water) getActivity();
                            activity.showDialogExit();
                            break;
                        case 1:
                            // Asks for apps handling message/rfc822, with the recipient taken from
                            // mail_feedback, the subject and chooser title built from app_name,
                            // and the body filled with Developer.deviceInfo.
                            ShareCompat.IntentBuilder
                                    .from(getActivity())
                                    .setType("message/rfc822")
                                    .addEmailTo(getString(R.string.mail_feedback))
                                    .setSubject(getString(R.string.app_name) + " - Feedback")
                                    .setText(Developer.deviceInfo(getContext()))
                                    .setChooserTitle(getString(R.string.app_name) + " - Feedback")
                                    .startChooser();
                            break;
                        case 2:
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_subject));
                            // The store link is built from the running package name, so it matches
                            // the installed package; string concatenation turns the Uri back into
                            // text.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_content) + "\nLink this app: "+ Uri.parse("https://play.google.com/store/apps/details?id="+getContext().getPackageName() ) );
                            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app_suggest)));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Adds the popup size row with stored width x height as its subtitle, for example "540x303",
     * or "0x0" when neither key has been written yet.
     */
    private void initSetting() {
        itemPluginSize = new SettingData();
        itemPluginSize.setTitle(getString(R.string.setting_poup_player_size));
        itemPluginSize.setSubTitle(getSetting().getInt("SETTING_POUP_WIDTH", 0) + "x" + getSetting().getInt("SETTING_POUP_HEIGHT", 0));
        mSettingViewItemData = new SettingViewItemData();
        mSettingViewItemData.setData(itemPluginSize);
        BasicItemViewH itemView = new BasicItemViewH(getContext());
        itemView.setBackgroundColor(
                getResources().getColor(R.color.app_material_background));
        mSettingViewItemData.setItemView(itemView);
        mSettingList.add(mSettingViewItemData);
    }

    /**
     * Builds a dark mode switch row the same way initShowToolbar does, but the preference defaults
     * to false; its checked state and title both come from setting_dark_mode.
     */
    private void initNightMode() {
        itemNightMode = new SettingData();
        if(getSetting().getBoolean("setting_dark_mode", false)) {
            itemNightMode.setTitle(getString(R.string.setting_dark_mode_off));
        } else {
            itemNightMode.setTitle(getString(R.string.setting_dark_mode_on));
        }
        mSettingViewItemData = new SettingViewItemData();
        mSettingViewItemData.setData(itemNightMode);
        itemNightMode.setChecked(getSetting().getBoolean("setting_dark_mode", false));
        mSettingViewItemData.setItemView(new SwitchItemView(getContext()));
        mSettingList.add(mSettingViewItemData);
    }

    /**
     * A missing setting_player_show_toolbar counts as true, so a fresh install starts checked with
     * the "off" title.
     */
    private void initShowToolbar(){
        itemShowToolbar = new SettingData();
        if(getSetting().getBoolean("setting_player_show_toolbar", true)){
            itemShowToolbar.setTitle(getString(R.string.setting_player_toolbar_off));
        }else {
            itemShowToolbar.setTitle(getString(R.string.setting_player_toolbar_on));
        }
        mSettingViewItemData = new SettingViewItemData();
        mSettingViewItemData.setData(itemShowToolbar);
        itemShowToolbar.setChecked(getSetting().getBoolean("setting_player_show_toolbar",true));
        mSettingViewItemData.setItemView(new SwitchItemView(getContext()));
        mSettingList.add(mSettingViewItemData);
    }

    /**
     * Adds the row titled vote_app; tapping it opens the host's exit dialog.
     */
    private void initWindowOptionSetting() {
        other = new SettingData();
        other.setTitle(getString(R.string.vote_app));
        other.setSubTitle(getString(R.string.vote_app_title));
        mSettingViewItemData = new SettingViewItemData();
        mSettingViewItemData.setData(other);
        mSettingViewItemData.setItemView(new BasicItemViewV(getContext()));
        mOtherList.add(mSettingViewItemData);
    }

    /**
     * Adds the feedback row; tapping it starts the email chooser built in onCreate.
     */
    private void initFeedBackSetting() {
        itemFeedback = new SettingData();
        itemFeedback.setTitle(getString(R.string.send_feed_back));
        itemFeedback.setSubTitle(getString(R.string.send_feed_back_detail));
        mSettingViewItemData = new SettingViewItemData();
        mSettingViewItemData.setData(itemFeedback);
        mSettingViewItemData.setItemView(new BasicItemViewV(getContext()));
        mOtherList.add(mSettingViewItemData);
    }

    /**
     * Adds the share row; tapping it opens the text share chooser with the store link.
     */
    private void initShareSetting() {
        other = new SettingData();
        other.setTitle(getString(R.string.share_app));
        other.setSubTitle(getString(R.string.share_app_title));
        mSettingViewItemData = new SettingViewItemData();
        mSettingViewItemData.setData(other);
        mSettingViewItemData.setItemView(new BasicItemViewV(getContext()));
        mOtherList.add(mSettingViewItemData);
    }

    /**
     * Appends to mOtherList after whatever rows are already there, so its position depends on when
     * it is called. When logged in, the subtitle shows mEmail after the login_youtube_as text.
     */
    private void initLoginYoutubeSetting(){
        youtubeLogin = new SettingData();
        if(isLogin){
            youtubeLogin.setTitle(getString(R.string.logout_youtube_title));
            youtubeLogin.setSubTitle(getString(R.string.login_youtube_as) + " " + mEmail);
        }else {
            youtubeLogin.setTitle(getString(R.string.login_youtube_title));
            youtubeLogin.setSubTitle(getString(R.string.login_youtube_detail));
        }
        youtubeLogin.setTitleColor(getResources().getColor(R.color.textColorPrimary));
        youtubeLogin.setSubTitleColor(getResources().getColor(R.color.textColorDarkPrimary));
        mSettingViewItemData = new SettingViewItemData();
        mSettingViewItemData.setData(youtubeLogin);
        mSettingViewItemData.setItemView(new BasicItemViewV(getContext()));
        mOtherList.add(mSettingViewItemData);
    }

    // LOGIN YOUTUBE
    private String mEmail; // Email of the signed-in YouTube account, read from the settings
    /**
     * Request codes for the account picker and the two recovery flows. onActivityResult switches
     * on them, and handleException passes the Play Services one to the error dialog.
     */
    static final int REQUEST_CODE_PICK_ACCOUNT = 1000;
    static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;
    static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;
    /**
     * These mirror the Activity result constants so onActivityResult can compare resultCode
     * directly.
     */
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    /**
     * Read from SETTING_IS_YOUTUBE_LOGIN in onCreate. LoadAuthYotube sets that key to true but
     * does not change this field.
     */
    private boolean isLogin;
    private SettingData youtubeLogin;

    private void getTask(VideomaActivity_water activity, String email, String scope) {
    }

    private void getUsername(String email) {
    }

    private void pickUserAccount() {
    }

    /**
     * This method is a callback invoked when the startActivityForResult is finished.
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An Intent, which can return result data to the caller
     *             (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled account pick shows a toast; every pick result is then passed to super.
        switch (requestCode) {
           case REQUEST_CODE_PICK_ACCOUNT:
                if (resultCode == RESULT_CANCELED) {
                   Toast.makeText(getActivity(), "You must pick an account", Toast.LENGTH_SHORT).show();
                }
               super.onActivityResult(requestCode, resultCode, data);
               break;
           // Both recovery codes share one path: RESULT_OK goes to handleAuthorizeResult and
           // returns without calling super, and any other result falls through to default and
           // reaches super.
           case REQUEST_CODE_RECOVER_FROM_AUTH_ERROR:
           case REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR:
               if (resultCode == RESULT_OK) {
                   handleAuthorizeResult(resultCode, data);
                   return;
               }
           default:
               super.onActivityResult(requestCode, resultCode, data);
        }
    }

     private void handleAuthorizeResult(final int resultCode, final Intent data) {
     }

     /**
      * Fetches an OAuth token for the given account and stores it in the settings.
      */
     private class LoadAuthYotube extends AsyncTask<Void, Void, PlaylistListResponse> {
          public static final String CONTACTS_AUTHORITY = "com.android.contacts";
          private static final String TAG = "TokenInfoTask";
          /**
           * GoogleAuthUtil.getToken uses this activity as its context.
           */
          protected VideomaActivity_water mActivity;
          protected String mScope;
          /**
           * Shadows the fragment's mEmail, so the task uses the account given to its constructor,
           * not the stored one.
           */
          protected String mEmail;

          LoadAuthYotube(VideomaActivity_water activity, String email, String scope) {
             this.mActivity = activity;
             this.mScope = scope;
             this.mEmail = email;
          }

          /**
           * Runs on a background thread, which the blocking GoogleAuthUtil.getToken call needs.
           * IOException and JSONException reaching here are sent to onError and give null.
           */
          @Override
          protected PlaylistListResponse doInBackground(Void... params) {
              try {
                  return fetchTokenFromServer();
              } catch (IOException ex) {
                  onError("Following Error occured, please try again. " + ex.getMessage(), ex);
                  return null;
              } catch (JSONException e) {
                  onError("Bad response: " + e.getMessage(), e);
                  return null;
              }
          }

          /**
           * Logs the exception under TAG when one is given; a null exception logs nothing.
           */
          protected void onError(String msg, Exception e) {
              if (e != null) {
                  Log.e(TAG, "Exception: ", e);
              }
          }

          /**
           * Always returns null, so onPostExecute receives null whether or not a token arrived;
           * success shows only in the stored preferences.
           */
          private PlaylistListResponse fetchTokenFromServer() throws IOException, JSONException {
              try {
                  new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), new HttpRequestInitializer() {
                      @Override
                      public void initialize(HttpRequest httpRequest) throws IOException {
                      }
                  })
                          .setRootUrl(Old.G_API)
                          .setApplicationName("SoundSync")
                          .build();
                  // Blocks until Google Play Services returns a token for mEmail and mScope, or
                  // throws.
                  String token = GoogleAuthUtil.getToken(mActivity, mEmail, mScope);
                  if (token != null) {
                      // The three edits go on the shared editor, and the chained apply writes them
                      // together with anything else pending on it.
                      settingEditor.putString("SETTING_APP_ACCESS_TOKEN", token);
                      settingEditor.putBoolean("SETTING_IS_YOUTUBE_LOGIN", true);
                      settingEditor.putString("SETTING_APP_EMAIL", mEmail).apply();
                      Developer.debugMsg(TAG, "Token received");
                  }
                  return null;
              } catch (final UserRecoverableAuthException e) {
                  onError("Could not fetch token.", null);
                  handleException(e);
                  return null;
              } catch (final GoogleAuthException fatalException) {
                  onError("Unrecoverable error " + fatalException.getMessage(), fatalException);
                  return null;
              } catch (Exception e) {
                  return null;
              }
          }

          @Override
          protected void onPostExecute(PlaylistListResponse data) {
          }
     }

      /**
       * Called from the background task, so the dialog work is posted to the UI thread. Only
       * GooglePlayServicesAvailabilityException, a subclass of UserRecoverableAuthException, gets
       * a dialog; other exceptions have no effect. getActivity() is dereferenced, so the fragment
       * must still be attached.
       */
      public void handleException(final Exception e) {
             getActivity().runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     if (e instanceof GooglePlayServicesAvailabilityException) {
                         int statusCode = ((GooglePlayServicesAvailabilityException) e).getConnectionStatusCode();
                         // The dialog's result comes back through onActivityResult under
                         // REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR.
                         Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, getActivity(), REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
                         dialog.show();
                     }
                 }
             });
       }

      /**
       * Show choice plugin type.
       * */
       public void showPluginChioceDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.setting_select_plugin_type));
            // The stored type picks the preselected row; it is 0, the small size, when never set.
            sizeType = getSetting().getInt("SETTING_POUP_TYPE", 0);
            builder.setSingleChoiceItems(listPluginSize, sizeType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only records the choice; nothing is written until OK is pressed.
                    sizeType = which;
                }
            });
            // OK applies sizeType: the stored type, or the row tapped in this dialog.
            builder.setPositiveButton(getString(R.string.setting_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updatePluginSize(sizeType);
                    // Appdata.ShowLoadedAdmobAd runs after the new size has been applied.
                    Appdata.ShowLoadedAdmobAd(getActivity());
                }
            });
            builder.setNegativeButton(getString(R.string.setting_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
             // Not cancelable, so back press and outside touches leave it open; only OK or Cancel
             // close it.
             builder.setCancelable(false);
             builder.show();
       }

    /**
     * Update player plugin size.
     * @param sizeType
     */
     private void updatePluginSize(int sizeType){
          // Width is a fraction of the screen width, and height keeps 16:9 of that width. Each
          // height fraction is the width fraction times 9/16: 1/2 gives 9/32, 3/4 gives 27/64,
          // 9/10 gives 81/160 and 1 gives 9/16. Multiplying before dividing keeps integer
          // truncation to a single step. With a screen width of 1080 the sizes are 540x303,
          // 810x455, 972x546 and 1080x607.
          switch (sizeType){
               case 0:
                      settingEditor.putInt("SETTING_POUP_TYPE", sizeType);
                      settingEditor.putInt("SETTING_POUP_WIDTH", Developer.getWidthScreen(getContext())/2);
                      settingEditor.putInt("SETTING_POUP_HEIGHT", Developer.getWidthScreen(getContext())*9/32);
                      break;
               case 1:
                      settingEditor.putInt("SETTING_POUP_TYPE", sizeType);
                      settingEditor.putInt("SETTING_POUP_WIDTH", Developer.getWidthScreen(getContext())*3/4);
                      settingEditor.putInt("SETTING_POUP_HEIGHT", Developer.getWidthScreen(getContext())*27/64);
                      break;
                case 2:
                       settingEditor.putInt("SETTING_POUP_TYPE", sizeType);
                       settingEditor.putInt("SETTING_POUP_WIDTH", Developer.getWidthScreen(getContext())*9/10);
                       settingEditor.putInt("SETTING_POUP_HEIGHT", Developer.getWidthScreen(getContext())*81/160);
                       break;
                case 3:
                       settingEditor.putInt("SETTING_POUP_TYPE", sizeType);
                       settingEditor.putInt("SETTING_POUP_WIDTH", Developer.getWidthScreen(getContext()));
                       settingEditor.putInt("SETTING_POUP_HEIGHT", Developer.getWidthScreen(getContext())*9/16);
                       break;
                 // Any other type gets the small dimensions, but its own value is what gets stored
                 // as SETTING_POUP_TYPE.
                 default:
                        settingEditor.putInt("SETTING_POUP_TYPE", sizeType);
                        settingEditor.putInt("SETTING_POUP_WIDTH", Developer.getWidthScreen(getContext())/2);
                        settingEditor.putInt("SETTING_POUP_HEIGHT", Developer.getWidthScreen(getContext())*9/32);
                        break;
           }
           // apply updates the in-memory preferences at once, so the reads below already see the
           // new size while the disk write happens later.
           settingEditor.apply();
           itemPluginSize.setSubTitle(getSetting().getInt("SETTING_POUP_WIDTH", 0) + "x" + getSetting().getInt("SETTING_POUP_HEIGHT", 0));
           // Row 1 of stView is the popup size row, so its subtitle is redrawn in place to match
           // the item data.
           stView.modifySubTitle(getSetting().getInt("SETTING_POUP_WIDTH", 0) + "x" + getSetting().getInt("SETTING_POUP_HEIGHT", 0), 1);
           // A running player is sent ACTION_CHANGE through startService; when no service runs,
           // the new size is only stored.
           if(Developer.isRunningService(getContext(), PlayBackService.class)){
                serviceIntent.setAction(PlayBackService.ACTION_CHANGE);
                getContext().startService(serviceIntent);
           }
     }
}
