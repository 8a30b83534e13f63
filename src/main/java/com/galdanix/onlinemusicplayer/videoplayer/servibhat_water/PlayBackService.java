/*
 * Runs a floating video player as a foreground service. onCreate inflates the player and a bottom
 * trash strip, adds both as overlay windows, wires the control callbacks and posts the
 * notification, and onStartCommand then dispatches intent actions for play, queue, zoom, collapse
 * and full-screen transitions. Playback state lives in playQueue, nowPlayPositon and nowPlayVideo,
 * which the control listeners, the player state callback and both list adapters share, and a track
 * change goes through playVideo and then updateNotification. Entering full screen detaches both
 * windows and hands the player wrapper to the full-screen activity through the static getters.
 * Later branches reattach the windows with the saved params, and onDestroy nulls the static
 * fields.
 */
package com.galdanix.onlinemusicplayer.videoplayer.servibhat_water;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.galdanix.onlinemusicplayer.videoplayer.FullScrinPlayActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.VideomaActivity_water;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.DataHelper;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.PlayQueue;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.SearchVideo;
import com.galdanix.onlinemusicplayer.videoplayer.dataplay_water.video.VideoBean;
import com.galdanix.onlinemusicplayer.videoplayer.eventenriqie_water.YouTubeListener;
import com.galdanix.onlinemusicplayer.videoplayer.tasmbul_water.LoadJson;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.PlayQueueAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.VideoAdapter;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player.PlayerControlView;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player.PlayerInfoView;
import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player.PlayerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * HardwareReceiver reports home presses, screen off, screen on and unlock to this service through
 * the listener methods at the end of the class.
 */
public class PlayBackService extends Service implements HardwareReceiver.HardwareActionListener {
	private static final String TAG = PlayBackService.class.getSimpleName();

	/**
	 * Intent actions that onStartCommand dispatches on. The notification's pending intents send
	 * ACTION_ZOOM and ACTION_CLOSE, and the static helpers send ACTION_PLAY and
	 * ACTION_HIDE_TOOLBAR.
	 */
	public static final String ADDQUEUE = "com.avstudio.stream.music.service.action.ADDQUEUE";
	public static final String ACTION_PLAY = "com.avstudio.stream.music.service.action.PLAY";
	public static final String ACTION_ZOOM = "com.avstudio.stream.music.service.action.ZOOM";
	public static final String ACTION_COLLAPSE = "com.avstudio.stream.music.service.action.SAVEENERGY";
	public static final String ACTION_CHANGE = "com.avstudio.stream.music.service.action.CHANGE";
	public static final String ACTION_PAUSE = "com.avstudio.stream.music.service.action.PAUSE";
	public static final String ACTION_SAVE_ENERGY = "com.avstudio.stream.music.service.action.COLLAPSE";
	public static final String ACTION_STOP = "com.avstudio.stream.music.service.action.STOP";
	public static final String ACTION_NEXT = "com.avstudio.stream.music.service.action.NEXT";
	public static final String ACTION_REPLAY = "com.avstudio.stream.music.service.action.REPLAY";
	public static final String ACTION_HIDE_TOOLBAR = "com.avstudio.stream.music.service.action.HIDE_TOOLBAR";
	public static final String ACTION_PREV = "com.avstudio.stream.music.service.action.PREV";
	public static final String ACTION_SHUFF = "com.avstudio.stream.music.service.action.SHUFF";
	public static final String ACTION_CLOSE = "com.avstudio.stream.music.service.action.CLOSE";

	/**
	 * Actions that onStartCommand handles around the full-screen page: they restart listening when
	 * needed, pause or resume playback, and re-add the overlay windows.
	 */
	public static final String FULL_SCREENON = "com.avstudio.stream.music.service.action.FULL_SCREENON";
	public static final String FULL_SCREENOFF = "com.avstudio.stream.music.service.action.FULL_SCREENOFF";
	public static final String FULL_SCREENHOMEPRESS = "com.avstudio.stream.music.service.action.FULL_SCREENHOMEPRESS";
	public static final String FULL_SCREENRECENTPRESS = "com.avstudio.stream.music.service.action.FULL_SCREENRECENTPRESS";
	public static final String FULL_BACKPRESS = "com.avstudio.stream.music.service.action.FULL_BACKPRESS";
	public static final String FULL_SCREENUNLOCK = "com.avstudio.stream.music.service.action.FULL_SCREENUNLOCK";

	/**
	 * Repeat modes held in queueType. SHUFF shares the value 1 with QUEUE_ONE, but it is only
	 * compared with shuffType, which uses NON_QUEUE as its off value.
	 */
	public static final int NON_QUEUE = 0;
	public static final int QUEUE_ONE = 1;
	public static final int QUEUE_ALL = 2;
	public static final int SHUFF = 1;

	/**
	 * Flipped by saveEnergyWindow, and static so other classes can read it.
	 */
	public static boolean isSaveEnergy = false;
	/**
	 * True while the full-screen activity shows the player wrapper and the overlay windows are
	 * detached from the window manager.
	 */
	public static boolean isFullScreen = false;

	/**
	 * Set to null when full screen starts, and each onStartCommand branch recreates it when it
	 * finds null, so null here means the hardware events are not being listened to.
	 */
	public static HardwareReceiver mHardwareReceiver;
	/**
	 * Screen size in pixels from Developer. initSystem subtracts the status bar height from
	 * screenHeight.
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * The first ACTION_PLAY that has no playlist id clears the queue once. Later single videos are
	 * appended instead.
	 */
	private boolean firstYoutube = false;

	/**
	 * Built in showNotification and reused by every updateNotification as the notification's
	 * content intent.
	 */
	private PendingIntent zoomPlayIntent;

	public static WindowManager mWindowManager;
	/**
	 * globalParams is the one params object for the player window. The minimize, maximize and
	 * full-screen helpers and the drag handler all mutate it in place, and it is saved from the
	 * live window before full screen so the window can be re-added where it was.
	 */
	public static WindowManager.LayoutParams globalParams, trashParams;
	public static Context appContext, baseContext;
	public static Intent serviceIntent, fullScreenIntent;

	public static View windowPlayer, trashView, shadowBackground;
	public static LinearLayout wrapWindowPlayer;
	public static RelativeLayout wrapPlayer;
	public static PlayerView mPlayer;
	public static PlayerControlView playerControl;
	private PlayerInfoView infoView;
	private View coverPlayerView;

	private ImageView closeWindow;
	private FrameLayout actionBar;
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	private RemoteViews mRemoteView;
	private PendingIntent closeIntent;
	private LayoutInflater inflater;
	private SharedPreferences appSetting;

	private PlayQueueAdapter adapter;
	private ArrayList<Object> suggestedList;

	private String playListId;
	private Resources resources;
	private VideoAdapter suggestAdapter;
	private View.OnClickListener stopServiceListener;
	private GsonBuilder builder;
	private PlayQueue<Object> playQueue;

	/**
	 * Window position and raw finger position captured on ACTION_DOWN. Each move adds the finger's
	 * travel to the captured window position.
	 */
	private int initX, initY;
	private float initTouchX, initTouchY;
	private int statusBarHeight;
	/**
	 * Index into playQueue of nowPlayVideo. Every path that changes the current video updates both
	 * fields together.
	 */
	private int nowPlayPositon;
	private int queueType;
	private int shuffType;
	private int pluginActionBarHeight;
	private int contentMargin;
	private int navigationbarHeight;
	/**
	 * Video for which suggestions were last requested. Reselecting the suggestions page for the
	 * same video id does not fetch again.
	 */
	private VideoBean preVideo;
	private VideoBean nowPlayVideo;
	private Target target;
	private DataHelper helper;
	/**
	 * Starts true, so onCreate sizes the first window with the small popup dimensions.
	 */
	private boolean isMinimzed = true;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// The service is driven only by startService intents, so binding always throws.
		throw new UnsupportedOperationException("Cannot bind to this service.");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// initSystem must run first, because initView reads the inflater, resources and appSetting
		// that it sets up.
		initSystem();
		initView();
		// The static params are created only when they are null, as on the first creation or after
		// onDestroy cleared them.
		if (globalParams == null) {
			globalParams = createOverlayParams();
		}
		if (trashParams == null) {
			trashParams = createOverlayParams();
		}
		if (isMinimzed) {
			// Example with screenWidth 1080 and no saved sizes: width 540, height 540*9/16 = 303
			// in integer arithmetic, plus the action bar height and the margin, minus 2.
			globalParams = minimizeParams(10, 100, appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2), appSetting.getInt("SETTING_POUP_HEIGHT", screenWidth / 2 * 9 / 16) + pluginActionBarHeight + contentMargin - 2);
		}
		// If either addView throws, the exception is swallowed, and initEvent, initContent and the
		// notification are all skipped.
		try {
			mWindowManager.addView(trashView, getTrashParams());
			mWindowManager.addView(windowPlayer, globalParams);
			initEvent();
			initContent();
			showNotification();
		} catch (Exception e) {
		}

	}

	private void initSystem() {
		appSetting = this.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);

		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		appContext = PlayBackService.this.getApplicationContext();
		baseContext = getBaseContext();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		resources = getResources();
		// The status bar height comes from the platform dimen resource. If the lookup returns 0,
		// the height is taken as 0.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) statusBarHeight = resources.getDimensionPixelOffset(resourceId);
		else statusBarHeight = 0;
		navigationbarHeight = Developer.getNavigationBarHeight(baseContext);

		screenWidth = Developer.getWidthScreen(baseContext);
		screenHeight = Developer.getHeightScreen(baseContext) - statusBarHeight;
		stopServiceListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		};
		builder = new GsonBuilder();
		builder.setPrettyPrinting().serializeNulls();
		// Only created here. Its listener is set and listening starts in initEvent.
		mHardwareReceiver = new HardwareReceiver(appContext);
		// Repeat and shuffle modes restored from preferences. close() writes them back.
		queueType = appSetting.getInt("SETTING_PLAYER_QUEUE", NON_QUEUE);
		shuffType = appSetting.getInt("SETTING_PLAYER_SHUFF", NON_QUEUE);
	}

	private void initView() {
		// Inflated without a parent. onCreate adds these views as separate windows after this
		// method returns.
		windowPlayer = inflater.inflate(R.layout.view_player, null, false);
		trashView = inflater.inflate(R.layout.view_trash_bottom, null, false);

		mPlayer = windowPlayer.findViewById(R.id.view_player_web_view);
		closeWindow = windowPlayer.findViewById(R.id.view_player_collapsed_delete);
		actionBar = windowPlayer.findViewById(R.id.view_player_action_bar);
		coverPlayerView = windowPlayer.findViewById(R.id.cover_video_view);
		playerControl = windowPlayer.findViewById(R.id.player_control_view);
		wrapPlayer = windowPlayer.findViewById(R.id.player_wrap_content);
		infoView = windowPlayer.findViewById(R.id.view_player_bottom_info);
		wrapWindowPlayer = windowPlayer.findViewById(R.id.wrap_player);
		// Binds the control view to the player view, so the control's load, play and pause calls
		// act on this player.
		playerControl.setPlayer(mPlayer);

		mRemoteView = new RemoteViews(getPackageName(), R.layout.view_player_notificon);

		pluginActionBarHeight = resources.getDimensionPixelOffset(R.dimen.plugin_actionbar_height);
		contentMargin = resources.getDimensionPixelSize(R.dimen.plugin_content_margin);

		// The toolbar is shown unless the setting has been stored as false.
		if (appSetting.getBoolean("setting_player_show_toolbar", true)) {
			actionBar.setVisibility(View.VISIBLE);
		} else actionBar.setVisibility(View.GONE);

	}

	private void initEvent() {
		closeWindow.setOnClickListener(getStopServiceListener());
		// Drags and taps are caught on the cover view. minimizeWindow shows the cover and
		// maximunWindow hides it.
		coverPlayerView.setOnTouchListener(getTouchListener());

		mHardwareReceiver.setHomeActionListener(this);
		mHardwareReceiver.startListen();

		// In full screen, back is forwarded to the activity. Otherwise a maximized window is
		// shrunk, and a minimized window does nothing.
		playerControl.setBackLargePlayerListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFullScreen) {
					FullScrinPlayActivity_water.fullScreenAct.onBackPressed();
				} else if (!isMinimzed) {
					minimizeWindow();
					isMinimzed = true;
				}
			}
		});

		playerControl.setCloseWindowListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before closing from full screen, the wrapper is moved back into wrapWindowPlayer
				// at index 1, between the first and second children, and both windows are re-added
				// with the saved params. It is detached from its current parent first, because a
				// view with a parent cannot be added again.
				if (isFullScreen) {
					isFullScreen = false;
					((ViewGroup) getWrapPlayer().getParent()).removeView(getWrapPlayer());
					View firstChild = getWrapWindowPlayer().getChildAt(0);
					View secondChild = getWrapWindowPlayer().getChildAt(1);
					getWrapWindowPlayer().removeAllViews();
					getWrapWindowPlayer().addView(firstChild);
					getWrapWindowPlayer().addView(getWrapPlayer());
					getWrapWindowPlayer().addView(secondChild);
					mWindowManager.addView(trashView, trashParams);
					mWindowManager.addView(windowPlayer, globalParams);
					FullScrinPlayActivity_water.fullScreenAct.finish();
					if (mHardwareReceiver == null) {
						mHardwareReceiver = new HardwareReceiver(appContext);
						mHardwareReceiver.setHomeActionListener(PlayBackService.this);
						mHardwareReceiver.startListen();
					}
				}
				close();
			}
		});


		playerControl.setFullScreenListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A second press while in full screen goes back through the activity only if that
				// activity reports itself active.
				if (isFullScreen) {
					isFullScreen = false;
					if (FullScrinPlayActivity_water.active) {
						FullScrinPlayActivity_water.fullScreenAct.onBackPressed();
					}

				} else {
					// Stopping and nulling the receiver marks that listening is off. The return
					// branches in onStartCommand and in the close and launch listeners recreate
					// it.
					mHardwareReceiver.stopListen();
					mHardwareReceiver = null;
					mPlayer.pause();
					fullScreenIntent = new Intent(appContext, FullScrinPlayActivity_water.class);
					// FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
					// context.
					fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The current window params are captured before removal, so re-adding with
					// globalParams and trashParams restores the window's size and position.
					globalParams = (WindowManager.LayoutParams) windowPlayer.getLayoutParams();
					trashParams = (WindowManager.LayoutParams) trashView.getLayoutParams();

					mWindowManager.removeView(windowPlayer);
					mWindowManager.removeView(trashView);
					appContext.startActivity(fullScreenIntent);

					isFullScreen = true;
				}
			}
		});

		playerControl.setLaunchAppListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// From full screen, the wrapper is restored into the overlay as in the close
				// listener, then the window is shrunk and playback resumes. From the overlay, the
				// window is shrunk and the main activity opens.
				if (isFullScreen) {
					((ViewGroup) getWrapPlayer().getParent()).removeView(getWrapPlayer());
					View firstChild = getWrapWindowPlayer().getChildAt(0);
					View secondChild = getWrapWindowPlayer().getChildAt(1);
					getWrapWindowPlayer().removeAllViews();
					getWrapWindowPlayer().addView(firstChild);
					getWrapWindowPlayer().addView(getWrapPlayer());
					getWrapWindowPlayer().addView(secondChild);
					mWindowManager.addView(trashView, trashParams);
					mWindowManager.addView(windowPlayer, globalParams);
					mPlayer.play();
					FullScrinPlayActivity_water.fullScreenAct.finish();
					minimizeWindow();
					isFullScreen = false;
					if (mHardwareReceiver == null) {
						mHardwareReceiver = new HardwareReceiver(appContext);
						mHardwareReceiver.setHomeActionListener(PlayBackService.this);
						mHardwareReceiver.startListen();
					}
				} else {
					minimizeWindow();
					Intent mainIntent = new Intent(appContext, VideomaActivity_water.class);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(mainIntent);
				}
			}
		});

		playerControl.setPlayerOptionListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Only the favourite item is acted on. A DataHelper is opened and closed for each
				// click, and every click is reported as handled.
				PopupMenu popup = new PopupMenu(appContext, view);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.player_menu, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						if (item.getItemId() == R.id.add_play_video_to_favorite) {
							helper = new DataHelper(appContext, "db.sqlite");
							helper.addToFavorite(nowPlayVideo);
							helper.close();
						}

						return true;
					}
				});

				// Gravity is set only on API levels above LOLLIPOP_MR1, that is 23 and up.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
					popup.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				}

				popup.show();
			}
		});

		playerControl.setSkipPreviousListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// From index 0, previous wraps to the last item. For example, with 5 items at
				// index 0 it plays index 4.
				if (nowPlayPositon > 0) {
					nowPlayVideo = (VideoBean) playQueue.getAt(--nowPlayPositon);
					Developer.debugMsg("Play", "Default" + playListId);
					playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
				} else {
					nowPlayPositon = playQueue.size() - 1;
					nowPlayVideo = (VideoBean) playQueue.getAt(nowPlayPositon);
					playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
				}

				updateNotification();
			}
		});

		playerControl.setSkipNextListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Next from the last item wraps to index 0. With shuffle on, a random item plays.
				if (shuffType == SHUFF) {
					playShuffled();
				} else if (nowPlayPositon < playQueue.size() - 1) {
					nowPlayVideo = (VideoBean) playQueue.getAt(++nowPlayPositon);
					playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
				} else {
					nowPlayPositon = 0;
					nowPlayVideo = (VideoBean) playQueue.getAt(nowPlayPositon);
					playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
				}

				updateNotification();
			}
		});

		playerControl.setBtnLogoListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the current video outside the player through watchYoutubeVideo.
				nowPlayVideo = (VideoBean) playQueue.getAt(nowPlayPositon);
				watchYoutubeVideo(getBaseContext(),nowPlayVideo.getVideoId());
			}
		});

		playerControl.setPlayQueueListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each press moves the repeat mode to the next value through updatePlayerControl.
				updatePlayerControl();
			}
		});

		playerControl.setPlayShuffListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shuffle toggles between NON_QUEUE and SHUFF and changes the control's colour.
				if (shuffType == NON_QUEUE) {
					shuffType = SHUFF;
					playerControl.changeShuffMod(R.color.colorPrimary);
				} else {
					playerControl.changeShuffMod(R.color.c_antique_white);
					shuffType = NON_QUEUE;
				}

			}
		});
		playerControl.setSaveEnergyListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each press toggles save-energy mode.
				saveEnergyWindow();
			}
		});
	}



	/**
	 * Shrinks a maximized, non-full-screen window and pauses playback first. It then tries the app
	 * URI scheme and falls back to the watch web address when no activity can handle the app URI.
	 */
	public void watchYoutubeVideo(Context context, String id){

		if(!isFullScreen&&!isMinimzed){minimizeWindow();
			isMinimzed=true;

		}
		playerControl.pauseVideo();

		Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" +id));
		Intent webIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.youtube.com/watch?v=" + id));
		try {
			context.startActivity(appIntent);
		} catch (ActivityNotFoundException ex) {
			context.startActivity(webIntent);
		}
	}

	private void initContent() {
		// The queue starts empty. The queue adapter is given playQueue.toArrayList(), and each
		// change to playQueue below is followed by notifyDataSetChanged on that adapter.
		playQueue = new PlayQueue<Object>();
		suggestedList = new ArrayList<>();

		adapter = new PlayQueueAdapter(appContext);
		suggestAdapter = new VideoAdapter(appContext);
		suggestAdapter.setType(VideoAdapter.TYPE_SUGGEST_LIST);
		adapter.setList(playQueue.toArrayList());
		adapter.enableAnim(false);
		suggestAdapter.setList(suggestedList);

		infoView.getPlayQueueList().setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
		infoView.getPlayQueueList().setAdapter(adapter);
		infoView.getSuggestList().setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
		infoView.getSuggestList().setAdapter(suggestAdapter);

		infoView.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Page 0 needs nothing. Page 1 fetches suggestions lazily, only when the current
				// video id differs from preVideo's.
				switch (position) {
					case 0:
						break;
					case 1:
						if (preVideo == null) {
							loadData(nowPlayVideo.getVideoId());
							preVideo = nowPlayVideo;
						} else if (!preVideo.getVideoId().equals(nowPlayVideo.getVideoId())) {
							loadData(nowPlayVideo.getVideoId());
							preVideo = nowPlayVideo;
						}
						break;
					default:
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// A tap on a queue row makes that row's video current at its list position.
		adapter.setOnClickItemListener(new PlayQueueAdapter.OnClickItemListener() {
			@Override
			public void onClick(ArrayList<Object> list, int pos) {
				nowPlayVideo = (VideoBean) list.get(pos);
				nowPlayPositon = pos;
				playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
				updateNotification();
			}
		});

		adapter.setShareListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only shares when the title is non-null. It first sends ACTION_COLLAPSE to this
				// service, then opens a chooser, which needs NEW_TASK because it starts from a
				// service.
				if (nowPlayVideo.getVideoTitle() != null) {
					Intent intent = new Intent(appContext, PlayBackService.class);
					intent.setAction(ACTION_COLLAPSE);
					startService(intent);
					Intent sendIntent = new Intent();

					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, nowPlayVideo.getVideoTitle() + " - Stream Tube Prefer");
					sendIntent.putExtra(Intent.EXTRA_TEXT, nowPlayVideo.getVideoDescript() + "\n Youtube link: http://youtu.be/" + nowPlayVideo.getVideoId()
							+ "\nLink this app: " + Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName()));
					startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app_suggest))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		});

		suggestAdapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
			@Override
			public void onClick(ArrayList<Object> list, int pos) {
				// A tapped suggestion is appended to the queue if the queue does not already
				// contain it. The position then comes from the queue's index of that video.
				nowPlayVideo = (VideoBean) list.get(pos);
				updateNotification();

				if (!playQueue.contains(nowPlayVideo)) {
					playQueue.add(nowPlayVideo);
					adapter.notifyDataSetChanged();

				}

				nowPlayPositon = playQueue.getIndexOf(nowPlayVideo);
				playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
			}
		});

		// Sets the icon and colour for the restored repeat mode. An unknown stored value looks
		// like NON_QUEUE.
		switch (queueType) {
			case NON_QUEUE:
				playerControl.changeQueueIcon(R.drawable.ic_repeat_white_24dp);
				playerControl.changeQueueMod(R.color.c_floral_white);

				break;
			case QUEUE_ONE:
				playerControl.changeQueueIcon(R.drawable.ic_repeat_one_white_24dp);
				playerControl.changeQueueMod(R.color.colorPrimary);

				break;
			case QUEUE_ALL:
				playerControl.changeQueueIcon(R.drawable.ic_repeat_white_24dp);
				playerControl.changeQueueMod(R.color.colorPrimary);

				break;
			default:
				playerControl.changeQueueIcon(R.drawable.ic_repeat_white_24dp);
				playerControl.changeQueueMod(R.color.c_floral_white);

				break;
		}
		playerControl.changeShuffMod(shuffType == SHUFF ? R.color.colorPrimary : R.color.c_antique_white);

	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or an empty action does nothing. START_NOT_STICKY means the system does
		// not recreate the service after killing it.
		super.onStartCommand(intent, flags, startId);
		if (intent != null) {
			String action = intent.getAction();
			if (action != null && action.length() > 0) {
				if (intent.getAction().equals(ACTION_PLAY)) {
					// VIDEO_POS defaults to 0 when the extra is missing.
					nowPlayPositon = intent.getIntExtra("VIDEO_POS", 0);

					String listId = intent.getExtras().getString("VIDEO_PLAYLIST");
					ArrayList<VideoBean> playList = intent.getParcelableArrayListExtra("VIDEO_LIST");

					// With a playlist id, the queue is replaced unless the stored id is the same
					// and the incoming list has the same size as the queue. If the id and size
					// match and the id is chart_list, only the item at the position gets the
					// incoming video id. For example, stored id A with 10 items and incoming id A
					// with 10 items keeps the queue, while incoming id B with 10 items replaces
					// it.
					if (listId != null) {
						if (playListId != null && playList.size() == playQueue.size()) {
							if (!playListId.equals(listId) || !(playList.size() == playQueue.size())) {
								playListId = listId;
								playQueue.clear();
								playQueue.addAll(playList);
								adapter.notifyDataSetChanged();
							} else if (playListId.equals("chart_list")) {
								((VideoBean) playQueue.getAt(nowPlayPositon)).setVideoId(playList.get(nowPlayPositon).getVideoId());
							}
						} else {
							playListId = listId;
							playQueue.clear();
							playQueue.addAll(playList);
							adapter.notifyDataSetChanged();
						}

						// The current video is read at the requested position, and the position is
						// then re-derived as that video's index in the queue.
						nowPlayVideo = (VideoBean) playQueue.getAt(nowPlayPositon);
						if (!playQueue.contains(nowPlayVideo)) playQueue.add(nowPlayVideo);
						nowPlayPositon = playQueue.getIndexOf(nowPlayVideo);

					} else {

						// Without a playlist id, the first element of VIDEO_LIST is the video. For
						// example, queue [A, B] and incoming C gives [A, B, C] with position 2,
						// while incoming A keeps the queue and gives position 0.
						if (!firstYoutube) {
							playQueue.clear();
							firstYoutube = true;
							Developer.debugMsg(TAG, "Clear Data");
						}

						if(playQueue!=null&&playQueue.size()>=0){
							if(!playQueue.contains(playList.get(0))){
								playQueue.add(playList.get(0));
							}
						}
						nowPlayPositon=playQueue.getIndexOf(playList.get(0));

						nowPlayVideo = (VideoBean) playQueue.getAt(nowPlayPositon);
					}
					updateNotification();

					// When the control reports isShowMenu, the video loads straight into the
					// player view from time 0. Otherwise the control is initialized with a
					// listener whose onReady plays the current item.
					if (playerControl.isShowMenu()) {
						mPlayer.loadVideo(nowPlayVideo.getVideoId(), 0f);

					} else {
						playerControl.initialize(new YouTubeListener() {
							@Override
							public void onReady() {
								try {
									playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);

								} catch (Exception e) {
								}
							}

							@Override
							public void onVideoTitle(String title) {
								try {
									// The title reported by the player, with the current video's
									// date and description, is passed to the queue adapter.
									adapter.setVideoTitle(title);
									adapter.setVideoDetail(nowPlayVideo.getPublishedAt());
									adapter.setVideoDescript(nowPlayVideo.getVideoDescript());
								} catch (Exception e) {
								}
							}

							@Override
							public void onStateChange(int state) {
								// State 0 is handled as the end of the current video. NON_QUEUE
								// advances and pauses after the last item. QUEUE_ALL wraps to
								// index 0. QUEUE_ONE replays the same video. Any other mode
								// pauses. With shuffle on, a random item plays unless QUEUE_ONE.
								if (state == 0 && shuffType == SHUFF && queueType != QUEUE_ONE) {
									playShuffled();
									updateNotification();
								} else if (state == 0) {
									switch (queueType) {
										case NON_QUEUE:
											if (nowPlayPositon < playQueue.size() - 1) {
												try {
													nowPlayVideo = (VideoBean) playQueue.getAt(++nowPlayPositon);
													playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
													updateNotification();
												} catch (Exception e) {
												}
											} else {
												playerControl.pauseVideo();
											}
											break;
										case QUEUE_ALL:
											if (nowPlayPositon < playQueue.size() - 1) {
												try {
													nowPlayVideo = (VideoBean) playQueue.getAt(++nowPlayPositon);
													playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
												} catch (Exception e) {
												}

											} else {
												nowPlayPositon = 0;
												try {
													nowPlayVideo = (VideoBean) playQueue.getAt(nowPlayPositon);
													playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
												} catch (Exception e) {
												}
											}
											updateNotification();
											break;
										case QUEUE_ONE:
											playerControl.playVideo();
											break;
										default:
											playerControl.pauseVideo();
											break;
									}
								}
							}
						}, true);
					}
					adapter.notifyDataSetChanged();

				} else if (intent.getAction().equals(ACTION_CLOSE)) {
					close();
				} else if (intent.getAction().equals(ACTION_ZOOM)) {
					// Maximizes only from the minimized state. A second zoom while maximized does
					// nothing.
					if (isMinimzed) {
						maximunWindow();
						isMinimzed = false;
					}
				} else if (intent.getAction().equals(PlayBackService.ADDQUEUE)) {
					// A video already in the queue is not added again, and a toast says so.
					VideoBean addVideo = intent.getParcelableExtra("VIDEO_DATA");

					if (playQueue.contains(addVideo)) {
						Toast.makeText(appContext, getText(R.string.had_been_added_play_queue), Toast.LENGTH_LONG).show();
					} else {
						playQueue.add(addVideo);
					}

					adapter.notifyDataSetChanged();
				} else if (intent.getAction().equals(ACTION_COLLAPSE)) {
					// saveEnergyWindow toggles, so with save-energy on, this turns it off.
					// Otherwise a maximized window is shrunk.
					if (isSaveEnergy) {
						saveEnergyWindow();
					} else if (!isMinimzed) {
						minimizeWindow();
						isMinimzed = true;
					}
				} else if (intent.getAction().equals(ACTION_CHANGE)) {
					// Reapplies the minimized layout, with the popup size read again from
					// settings.
					if (isMinimzed) minimizeWindow();
				} else if (intent.getAction().equals(FULL_SCREENON)) {
					// Each return from full screen makes sure the receiver is listening again
					// before handling the action.
					if (mHardwareReceiver == null) {
						mHardwareReceiver = new HardwareReceiver(appContext);
						mHardwareReceiver.setHomeActionListener(this);
						mHardwareReceiver.startListen();
					}
					// The dialog appears unless the user chose not to see it again.
					// TYPE_SYSTEM_ERROR lets a service show it without an activity window, and the
					// flags show it over the lock screen.
					if (appSetting.getBoolean("SETTING_SHOW_NOTI", true)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AppTheme));
						builder.setTitle(getString(R.string.youtube_error));
						builder.setMessage(getString(R.string.youtube_terms));
						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						builder.setNegativeButton("DON'T SHOW AGAIN", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								appSetting.edit().putBoolean("SETTING_SHOW_NOTI", false).apply();
							}
						});
						AlertDialog alertDialog = builder.create();
						alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
						alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
								WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
						alertDialog.show();
					}
				} else if (intent.getAction().equals(FULL_SCREENOFF)) {
					if (mHardwareReceiver == null) {
						mHardwareReceiver = new HardwareReceiver(appContext);
						mHardwareReceiver.setHomeActionListener(this);
						mHardwareReceiver.startListen();
					}

					// Pauses and replaces the notification title with the terms text.
					// FULL_SCREENUNLOCK restores the video title and resumes.
					playerControl.pauseVideo();
					updateNotificationTitle(getString(R.string.youtube_terms));
				} else if (intent.getAction().equals(FULL_SCREENUNLOCK)) {
					if (mHardwareReceiver == null) {
						mHardwareReceiver = new HardwareReceiver(appContext);
						mHardwareReceiver.setHomeActionListener(this);
						mHardwareReceiver.startListen();
					}
					updateNotificationTitle(nowPlayVideo.getVideoTitle());
					playerControl.playVideo();
				} else if (intent.getAction().equals(FULL_SCREENHOMEPRESS)) {
					if (mHardwareReceiver == null) {
						mHardwareReceiver = new HardwareReceiver(appContext);
						mHardwareReceiver.setHomeActionListener(this);
						mHardwareReceiver.startListen();
					}
					// Re-adds the windows only when the window was maximized before full screen,
					// then shrinks it and resumes playback.
					if (!isMinimzed) {
						isFullScreen = false;
						mWindowManager.addView(trashView, trashParams);
						mWindowManager.addView(windowPlayer, globalParams);
						mPlayer.play();
						if (!isMinimzed) {
							minimizeWindow();
							isMinimzed = true;
						}
					}
				} else if (intent.getAction().equals(FULL_SCREENRECENTPRESS)) {
					if (mHardwareReceiver == null) {
						mHardwareReceiver = new HardwareReceiver(appContext);
						mHardwareReceiver.setHomeActionListener(this);
						mHardwareReceiver.startListen();
					}
					if (!isMinimzed) {
						isFullScreen = false;
						mWindowManager.addView(trashView, trashParams);
						mWindowManager.addView(windowPlayer, globalParams);
						mPlayer.play();
						if (!isMinimzed) {
							minimizeWindow();
							isMinimzed = true;
						}
					}
				} else if (intent.getAction().equals(FULL_BACKPRESS)) {
					if (mHardwareReceiver == null) {
						mHardwareReceiver = new HardwareReceiver(appContext);
						mHardwareReceiver.setHomeActionListener(this);
						mHardwareReceiver.startListen();
					}
					isFullScreen = false;
					// Restores the player height to 16:9 of the screen width through
					// Developer.px2dp, then re-adds both windows with the saved params and resumes
					// playback.
					ViewGroup.LayoutParams playerParams = wrapPlayer.getLayoutParams();
					playerParams.height = (int) Developer.px2dp(baseContext, Developer.sixteenByNineHeight(screenWidth));
					wrapPlayer.setLayoutParams(playerParams);
					mWindowManager.addView(trashView, trashParams);
					mWindowManager.addView(windowPlayer, globalParams);
					mPlayer.play();
				} else if (intent.getAction().equals(ACTION_HIDE_TOOLBAR)) {
					// Toggles the toolbar. The stored toolbar setting is not changed.
					if (actionBar.getVisibility() == View.VISIBLE) {
						actionBar.setVisibility(View.GONE);
					} else {
						actionBar.setVisibility(View.VISIBLE);
					}
				} else if (intent.getAction().equals(ACTION_SAVE_ENERGY)) {
				}
			}
		}
		return START_NOT_STICKY;
	}

	/**
	 * An overlay window pinned top-left at (10, 100). FLAG_NOT_FOCUSABLE leaves key input to the
	 * app below, and FLAG_NOT_TOUCH_MODAL passes touches outside the window through to it.
	 */
	private WindowManager.LayoutParams createOverlayParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		params.x = 10;
		params.y = 100;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.TOP | Gravity.LEFT;
		return params;
	}

	/**
	 * Leaves FLAG_NOT_FOCUSABLE set and FLAG_DIM_BEHIND cleared, writes the size and marks the
	 * window as minimized. x and y are not written, so the window keeps its dragged position. It
	 * returns the same shared globalParams object.
	 */
	private WindowManager.LayoutParams minimizeParams(int x, int y, int width, int height) {
		globalParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		globalParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		globalParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		globalParams.width = width;
		globalParams.height = height;
		isMinimzed = true;

		return globalParams;
	}


	/**
	 * Clears FLAG_NOT_FOCUSABLE so the window can take focus, and dims what lies behind it.
	 */
	private WindowManager.LayoutParams maximizeParams(int x, int y, int width, int height) {
		globalParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		globalParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		globalParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		globalParams.width = width;
		globalParams.height = height;

		isMinimzed = false;

		return globalParams;
	}

	/**
	 * Sizes the window, forces portrait, sets the player height to 16:9 of the screen width and
	 * moves the window to the top-left corner.
	 */
	private WindowManager.LayoutParams exitFullScreenParams(int width, int height) {
		globalParams.width = width;
		globalParams.height = height;
		globalParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		ViewGroup.LayoutParams playerParams = wrapPlayer.getLayoutParams();
		playerParams.height = (int) Developer.px2dp(baseContext, Developer.sixteenByNineHeight(screenWidth));
		wrapPlayer.setLayoutParams(playerParams);
		globalParams.x = 0;
		globalParams.y = 0;

		return globalParams;
	}

	private View.OnTouchListener getTouchListener() {
		return new View.OnTouchListener() {
			private long startClickTime;
			// A release within 200 ms of the press counts as a tap.
			private static final int MAX_CLICK_DURATION = 200;
			private Boolean check = false;
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Records the start position, shows the trash strip while the finger is
						// down, and returns true so the move and up events are delivered.
						initX = globalParams.x;
						initY = globalParams.y;
						initTouchX = event.getRawX();
						initTouchY = event.getRawY();
						startClickTime = Calendar.getInstance().getTimeInMillis();
						trashView.setVisibility(View.VISIBLE);
						return true;
					case MotionEvent.ACTION_UP:
						trashView.setVisibility(View.GONE);
						long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
						// The first term subtracts an epoch time from a duration, so the test
						// comes down to clickDuration under 200. A tap shrinks a maximized window.
						// A tap on a minimized window maximizes it once the control reports
						// isShowMenu, and otherwise shows a please-wait toast.
						if (clickDuration - startClickTime < MAX_CLICK_DURATION && clickDuration < MAX_CLICK_DURATION) {
							if (!isMinimzed) {
								minimizeWindow();
								isMinimzed = true;

							} else {
								if (playerControl.isShowMenu()) {
									isMinimzed = false;
									if (isFullScreen) {
										// Width and height are swapped for landscape. For example,
										// with screenHeight 1800, status bar 60, navigation bar
										// 120 and screenWidth 1080, the window becomes 1980 by
										// 900.
										mWindowManager.updateViewLayout(windowPlayer, maximumOnFullScreen(screenHeight + statusBarHeight + navigationbarHeight, screenWidth - navigationbarHeight - statusBarHeight));
									} else {

										maximunWindow();

									}
								} else {

									Toast.makeText(appContext, appContext.getString(R.string.please_wait_player), Toast.LENGTH_LONG).show();
								}
							}
						}

						// Released over the trash area closes the player
						if (globalParams.y + appSetting.getInt("SETTING_POUP_HEIGHT", screenWidth * 9 / 32) + pluginActionBarHeight < screenHeight - resources.getDimensionPixelSize(R.dimen.view_trash_can_height) - statusBarHeight) {
							return true;
						} else
							close();
						return true;
					case MotionEvent.ACTION_MOVE:
						// The window moves by the finger's travel since ACTION_DOWN, in raw screen
						// pixels.
						globalParams.x = initX + (int) (event.getRawX() - initTouchX);
						globalParams.y = initY + (int) (event.getRawY() - initTouchY);

						// Highlights the trash strip once the window's bottom reaches screenHeight
						// minus a third of the trash height. For example, 1800 - 200/3 = 1734 in
						// integer arithmetic.
						if (globalParams.y + appSetting.getInt("SETTING_POUP_HEIGHT", screenWidth * 9 / 32) + pluginActionBarHeight >= screenHeight - resources.getDimensionPixelSize(R.dimen.view_trash_can_height) / 3)
							trashView.setBackground(resources.getDrawable(R.drawable.view_trash_background_activated));
						else
							trashView.setBackground(resources.getDrawable(R.drawable.view_trash_background));

						mWindowManager.updateViewLayout(windowPlayer, globalParams);
						return true;
				}

				return false;
			}
		};
	}

	/**
	 * Shows the toolbar when the setting allows and shows the cover that catches drags. It leaves
	 * full screen if the window was landscape, restores the margins, makes the player fill the
	 * wrapper, and applies the popup size from settings.
	 */
	private void minimizeWindow() {
		isMinimzed = true;
		if (appSetting.getBoolean("setting_player_show_toolbar", true)) {
			actionBar.setVisibility(View.VISIBLE);
		}

		coverPlayerView.setVisibility(View.VISIBLE);
		if (isFullScreen && globalParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			globalParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			isFullScreen = false;
		}
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wrapWindowPlayer.getLayoutParams();
		layoutParams.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
		wrapWindowPlayer.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams playerParams = wrapPlayer.getLayoutParams();
		playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		playerControl.setVisibility(View.VISIBLE);
		wrapPlayer.setLayoutParams(playerParams);
		mWindowManager.updateViewLayout(windowPlayer, minimizeParams(10, 100, appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2), appSetting.getInt("SETTING_POUP_HEIGHT", screenWidth / 2 * 9 / 16) + pluginActionBarHeight + contentMargin - 2));

	}

	/**
	 * Hides the cover and toolbar so touches reach the player, sets the player height to 16:9 of
	 * the screen width, removes the margins and resizes the window to the screen through
	 * Developer.px2dp. It then shows the controls and toggles their visibility.
	 */
	private void maximunWindow() {
		coverPlayerView.setVisibility(View.GONE);
		actionBar.setVisibility(View.GONE);
		ViewGroup.LayoutParams playerParams = wrapPlayer.getLayoutParams();
		playerParams.height = (int) Developer.px2dp(appContext, Developer.sixteenByNineHeight(screenWidth));
		wrapPlayer.setLayoutParams(playerParams);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wrapWindowPlayer.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		wrapWindowPlayer.setLayoutParams(layoutParams);

		mWindowManager.updateViewLayout(windowPlayer, maximizeParams(0, 0, (int) Developer.px2dp(baseContext, screenWidth), (int) Developer.px2dp(baseContext, screenHeight)));

		playerControl.setVisibility(View.VISIBLE);
		playerControl.toggleControlsVisibility();
	}
	/**
	 * Save-energy hides the info pane and centres the player. Leaving it shows the pane again with
	 * no gravity.
	 */
	private void saveEnergyWindow() {
		if (isSaveEnergy) {
			isSaveEnergy = false;

			infoView.setVisibility(View.VISIBLE);
			wrapWindowPlayer.setGravity(Gravity.NO_GRAVITY);

		} else {
			isSaveEnergy = true;

			infoView.setVisibility(View.GONE);
			wrapWindowPlayer.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Makes the player fill a window of the given size at (0, 0), lets the window take focus and
	 * marks the state as maximized full screen. The caller passes the result to updateViewLayout.
	 */
	private WindowManager.LayoutParams maximumOnFullScreen(int width, int height) {
		coverPlayerView.setVisibility(View.GONE);
		actionBar.setVisibility(View.GONE);
		globalParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		globalParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wrapWindowPlayer.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		wrapWindowPlayer.setLayoutParams(layoutParams);
		globalParams.width = width;
		globalParams.height = height;

		ViewGroup.LayoutParams playerParams = wrapPlayer.getLayoutParams();
		playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		wrapPlayer.setLayoutParams(playerParams);
		globalParams.x = 0;
		globalParams.y = 0;
		isMinimzed = false;
		isFullScreen = true;

		playerControl.setVisibility(View.VISIBLE);
		playerControl.toggleControlsVisibility();

		return globalParams;
	}

	/**
	 * Mutates the shared trashParams into a full-width strip at the bottom-left with wrap-content
	 * height.
	 */
	public WindowManager.LayoutParams getTrashParams() {
		trashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		trashParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		trashParams.gravity = Gravity.BOTTOM|Gravity.LEFT;
		trashParams.x = 0;
		trashParams.y = 0;

		return trashParams;
	}

	private View.OnClickListener getStopServiceListener() {
		return stopServiceListener;
	}

	/**
	 * Static view and context fields are nulled so nothing outlives the service, and the next
	 * onCreate rebuilds them. The windows are removed immediately rather than queued. In full
	 * screen the receiver is already stopped and the windows are off, and the full screen page is
	 * finished.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHardwareReceiver != null) mHardwareReceiver.stopListen();
		else if (FullScrinPlayActivity_water.fullScreenAct != null) FullScrinPlayActivity_water.fullScreenAct.finish();
		// Releases the control before the windows are removed and the player is destroyed.
		playerControl.release();
		if (windowPlayer != null && windowPlayer.getParent() != null) mWindowManager.removeViewImmediate(windowPlayer);
		if (trashView != null && trashView.getParent() != null) mWindowManager.removeViewImmediate(trashView);
		if (mPlayer != null) {
			try {
				mPlayer.pause();
				mPlayer.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		mHardwareReceiver = null;
		windowPlayer = null;
		mWindowManager = null;
		globalParams = null;
		trashParams = null;
		appContext = null;
		baseContext = null;
		windowPlayer = null;
		trashView = null;
		wrapWindowPlayer = null;
		wrapPlayer = null;
		mPlayer = null;
		playerControl = null;
		infoView = null;
		coverPlayerView = null;
		closeWindow = null;
		actionBar = null;
		inflater = null;
		mNotificationManager = null;
		mNotification = null;
		appSetting = null;
		resources = null;
		adapter = null;
		playListId = null;
		builder = null;
		playQueue = null;
		stopServiceListener = null;

		// The true argument also removes the foreground notification.
		stopForeground(true);
		stopSelf();
	}

	/**
	 * Persists the repeat and shuffle modes, then stops the service. Teardown happens in
	 * onDestroy.
	 */
	private void close() {
		appSetting.edit().putInt("SETTING_PLAYER_QUEUE", queueType).apply();
		appSetting.edit().putInt("SETTING_PLAYER_SHUFF", shuffType).apply();

		stopSelf();
		stopForeground(true);
	}

	/**
	 * The notification's content is the shared RemoteViews, so later changes to mRemoteView show
	 * up when the notification is posted again.
	 */
	private Notification createNotification(PendingIntent pendingIntent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);// Define Notification
		builder.setWhen(System.currentTimeMillis());
		builder.setSmallIcon(R.drawable.ic_music_video_white_24dp);
		builder.setContent(mRemoteView);
		builder.setContentIntent(pendingIntent);
		return builder.build();
	}

	/**
	 * The title is posted at once. The cover arrives later through target, whose callbacks post
	 * the notification again. Without a thumbnail no load starts, and the RemoteViews keeps the
	 * cover it had.
	 */
	private void updateNotification() {
		// Picasso holds a target weakly: the field keeps it until the cover arrives.
		target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				try {
					mRemoteView.setImageViewBitmap(R.id.player_notification_cover, bitmap);
					mNotificationManager.notify(101, mNotification);
				} catch (Exception e) {
				}
			}

			@Override
			public void onBitmapFailed(Drawable error) {
				try {
					mRemoteView.setImageViewBitmap(R.id.player_notification_cover, ((BitmapDrawable) error).getBitmap());
					mNotificationManager.notify(101, mNotification);
				} catch (Exception e) {
				}
			}

			@Override
			public void onPrepareLoad(Drawable placeHolder) {
				mRemoteView.setImageViewBitmap(R.id.player_notification_cover, ((BitmapDrawable) placeHolder).getBitmap());
				mNotificationManager.notify(101, mNotification);
			}
		};

		if (nowPlayVideo.getVideoThumb() != null && !nowPlayVideo.getVideoThumb().isEmpty())
			Picasso.with(appContext).load(nowPlayVideo.getVideoThumb()).placeholder(R.drawable.error).error(R.drawable.error).into(target);

		mRemoteView.setTextViewText(R.id.player_notification_title, nowPlayVideo.getVideoTitle());
		mNotification = createNotification(zoomPlayIntent);
		// Id 101 matches the startForeground id, so this replaces the foreground notification.
		mNotificationManager.notify(101, mNotification);
	}

	/**
	 * Posts the existing notification object again after changing only the shared RemoteViews
	 * title.
	 */
	private void updateNotificationTitle(String title) {
		mRemoteView.setTextViewText(R.id.player_notification_title, title);
		mNotificationManager.notify(101, mNotification);
	}

	private void showNotification() {
		Intent zoomPlay = new Intent(this, PlayBackService.class);
		Intent closeService = new Intent(this, PlayBackService.class);
		zoomPlay.setAction(ACTION_ZOOM);
		closeService.setAction(ACTION_CLOSE);
		// Both pending intents use request code 0. They stay distinct because their intents have
		// different actions.
		zoomPlayIntent = PendingIntent.getService(this, 0, zoomPlay, 0);
		mRemoteView.setOnClickPendingIntent(R.id.player_notification_title, zoomPlayIntent);
		mRemoteView.setOnClickPendingIntent(R.id.player_notification_cover, zoomPlayIntent);
		closeIntent = PendingIntent.getService(this, 0, closeService, 0);
		mRemoteView.setOnClickPendingIntent(R.id.player_notification_close, closeIntent);
		mNotification = createNotification(zoomPlayIntent);
		// Runs as a foreground service under id 101, which the later notify calls update.
		startForeground(101, mNotification);
	}

	/**
	 * Static getters expose the player views to code outside the service instance, including the
	 * full-screen hand-off.
	 */
	public static PlayerView getPlayer() {
		return mPlayer;
	}

	public static LinearLayout getWrapWindowPlayer() {
		return wrapWindowPlayer;
	}

	public static RelativeLayout getWrapPlayer() {
		return wrapPlayer;
	}

	/**
	 * A single static intent is reused, so each call overwrites the extras of the last one.
	 * startService creates the service if it is not running and delivers the intent to
	 * onStartCommand.
	 */
	public static void playVideoFromPlayList(Context context, String listId, ArrayList<VideoBean> video, int pos) {
		if(serviceIntent == null){
			serviceIntent = new Intent(context, PlayBackService.class);
		}
		serviceIntent.putExtra("VIDEO_POS", pos);
		serviceIntent.putExtra("VIDEO_PLAYLIST", listId);
		serviceIntent.putParcelableArrayListExtra("VIDEO_LIST", video);
		serviceIntent.setAction(ACTION_PLAY);
		context.startService(serviceIntent);
	}

	/**
	 * Uses the same shared intent, so extras from an earlier play call stay on it, and the
	 * ACTION_HIDE_TOOLBAR branch ignores them.
	 */
	public static void hideToolBar(Context context) {
		if(serviceIntent == null){
			serviceIntent = new Intent(context, PlayBackService.class);
		}
		serviceIntent.setAction(ACTION_HIDE_TOOLBAR);
		context.startService(serviceIntent);
	}

	public boolean isDefaultPlayList(String listId) {
		// True for null and for any id other than chart_list.
		return listId == null || !listId.equals("chart_list");
	}

	private void playShuffled() {
		// The position comes from Developer.shuffSong for the queue size, and the video at that
		// position plays.
		nowPlayPositon = Developer.shuffSong(playQueue.size());
		nowPlayVideo = (VideoBean) playQueue.getAt(nowPlayPositon);
		playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0);
	}

	/**
	 * Loads the video through the control at the given seek, highlights that queue row and scrolls
	 * the queue list to it.
	 */
	public void playVideo(int pos, String id, long seek) {
		playerControl.loadVideo(id, seek);
		adapter.setSelectedPosition(pos);
		infoView.getPlayQueueList().smoothScrollToPosition(pos);
	}

	@Override
	public void onHomePressed() {
		// Only acts when the window is maximized and not full screen. It then shrinks the window
		// and toggles save-energy, which turns it off if it was on.
		if (!isMinimzed && !isFullScreen) {
			minimizeWindow();
			saveEnergyWindow();
			isMinimzed = true;
		}
	}

	@Override
	public void onHomeLongPressed() {
		if (!isMinimzed && !isFullScreen) {
			minimizeWindow();
			saveEnergyWindow();
			isMinimzed = true;
		}
	}

	@Override
	public void onScreenOff() {
		// Ignored in full screen. Otherwise playback pauses and the notification title becomes the
		// terms text.
		if (!isFullScreen) {
			playerControl.pauseVideo();
			updateNotificationTitle(getString(R.string.youtube_terms));
		}
	}

	@Override
	public void onScreenOn() {
		// Same dialog as the FULL_SCREENON branch, shown only outside full screen and only until
		// the user picks the don't-show option.
		if (appSetting.getBoolean("SETTING_SHOW_NOTI", true) && !isFullScreen) {
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AppTheme));
			builder.setTitle(getString(R.string.youtube_error));
			builder.setMessage(getString(R.string.youtube_terms));
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.setNegativeButton("DON'T SHOW AGAIN", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					appSetting.edit().putBoolean("SETTING_SHOW_NOTI", false).apply();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
			alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			alertDialog.show();
		}
	}

	@Override
	public void onUnlockScreen() {
		// Outside full screen, restores the current video title in the notification and resumes
		// playback.
		if (!isFullScreen) {
			updateNotificationTitle(nowPlayVideo.getVideoTitle());
			playerControl.playVideo();
		}
	}

	/**
	 * Requests the first page of 20 suggestions for the video. A response replaces the list. The
	 * inner id parameter is the request id, not the video id.
	 */
	private void loadData(String id) {
		// The Gson that parses the response comes from the builder set up in initSystem, with
		// pretty printing and nulls serialized.
		OkHttpUtils.get().url(Developer.getSuggestVideos(id, null, 20)).build().execute(new LoadJson<SearchVideo>(builder.create(), SearchVideo.class) {
			@Override
			public void onResponse(SearchVideo response, int id) {
				ArrayList<VideoBean> list = VideoBean.getListFromResource(response);
				suggestedList.clear();
				suggestedList.addAll(list);
				suggestAdapter.notifyDataSetChanged();
			}
		});
	}

	private void updatePlayerControl() {
		// Cycles NON_QUEUE to QUEUE_ONE to QUEUE_ALL and back to NON_QUEUE, and any other value
		// resets to NON_QUEUE. The new mode is kept only in memory until close() saves it.
		switch (queueType) {
			case NON_QUEUE:
				queueType = QUEUE_ONE;
				playerControl.changeQueueIcon(R.drawable.ic_repeat_one_white_24dp);
				playerControl.changeQueueMod(R.color.colorPrimary);
				break;
			case QUEUE_ONE:
				queueType = QUEUE_ALL;
				playerControl.changeQueueIcon(R.drawable.ic_repeat_white_24dp);
				playerControl.changeQueueMod(R.color.colorPrimary);
				break;
			case QUEUE_ALL:
				queueType = NON_QUEUE;
				playerControl.changeQueueIcon(R.drawable.ic_repeat_white_24dp);
				playerControl.changeQueueMod(R.color.c_floral_white);
				break;
			default:
				queueType = NON_QUEUE;
				playerControl.changeQueueIcon(R.drawable.ic_repeat_white_24dp);
				playerControl.changeQueueMod(R.color.c_floral_white);
				break;
		}
	}

}
