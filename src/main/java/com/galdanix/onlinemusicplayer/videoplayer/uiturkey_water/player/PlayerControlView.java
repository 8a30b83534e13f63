/*
 * Overlays playback controls on a PlayerView: button and seek-bar input goes to the player, and as
 * the player's listener it shows state, time, duration, title and quality changes in the widgets.
 * setPlayer has to run before initialize and before any control or callback reaches the player
 * field. initialize either starts the player at once when the device is online or stores a
 * callback that onNetworkAvailable runs later, and the initialized flag guards the later player
 * calls. Control visibility depends on played, canFadeControls, hideUI and isVisible, and a
 * main-looper handler fades the controls out three seconds after they appear during playback.
 */
package com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.player;

import android.animation.Animator;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galdanix.onlinemusicplayer.videoplayer.R;
import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Developer;
import com.galdanix.onlinemusicplayer.videoplayer.servibhat_water.PlayerResumer;

public class PlayerControlView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, NetworkReceiver.NetworkListener, PlayerView.PlayerListener {
    /**
     * Whether the view treats playback as running. updateViewPlaybackState sets it, and it decides
     * whether the play button plays or pauses, whether showing the controls arms the fade-out, and
     * whether a released seek position is remembered.
     */
    private boolean played = false;
    /**
     * Where the last fade was headed, true for alpha 1 and false for alpha 0.
     * toggleControlsVisibility reads it instead of wrap_control's real visibility.
     */
    private boolean isVisible = true;
    /**
     * Set to true only when onStateChange sees state 1, 2 or 5, and cleared by states 3 and -1.
     * Until it is true, fadeControls does nothing, so tapping the panel has no effect. isShowMenu
     * returns it.
     */
    private boolean canFadeControls = false;

    @NonNull
    private final View playerControlView;
    @NonNull
    private final View black_panel;
    @NonNull
    private final View wrap_control;
    @NonNull
    private final TextView videoTitle;
    @NonNull
    private final TextView videoCurrentTime;
    @NonNull
    private final TextView videoDuration;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final ImageView playButton;
    @NonNull
    private final TextView changeQuality;
    @NonNull
    private final ImageView fullScreenButton , skipNext , skipPrevious , btn_logo , shuffMod , playQueueMod ;
    @NonNull
    private final SeekBar seekBar;

    @NonNull
    private final ImageView backPlayer , closeWindow, saveEnergy , launchApp, playerOption;
    @NonNull
    private final RelativeLayout topDetail;

    /**
     * Set by hideUI(boolean). While it is true, fadeControls returns early, so wrap_control keeps
     * the visibility hideUI gave it.
     */
    private boolean hideUI = false;

    /**
     * The localized label last shown on changeQuality. onClick compares it with the HD string to
     * choose which quality to request, and it stays null until the first quality callback.
     */
    private String videoQuality;
    /**
     * True while the user drags the seek bar, so onCurrentSecond does not move the thumb under the
     * finger.
     */
    private boolean seekBarTouchStarted = false;
    /**
     * Seek target in seconds, remembered when the bar is released during playback. Any value of 0
     * or less means no seek is pending. onStateChange and a matching tick in onCurrentSecond reset
     * it to -1.
     */
    private int newSeekBarProgress = -1;
    /**
     * Becomes true once player.initialize has run, either directly in initialize or through the
     * deferred callback.
     */
    private boolean initialized = false;

    /**
     * Bound to the main looper, so the fade-out runnable always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Assigned only through setPlayer. The play button, seek bar and several state callbacks use
     * it without a null check.
     */
    @NonNull
    private PlayerView player;
    /**
     * Built with this view. onNetworkAvailable resumes it in every case except a pending first
     * initialization.
     */
    @NonNull
    private final PlayerResumer playbackResumer = new PlayerResumer(this);
    /**
     * Sends connectivity changes back to this view. It is registered only when initialize is asked
     * to, and release unregisters it.
     */
    @NonNull
    public final NetworkReceiver networkReceiver = new NetworkReceiver(this);
    /**
     * Non-null only while initialization waits for the network, and it clears itself after
     * running.
     */
    private Callable onNetworkAvailableCallback;
    /**
     * Hides the controls. startFadeOutViewTimer schedules it, and removeCallbacks cancels it
     * whenever the controls are shown while paused or are hidden.
     */
    private final Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            fadeControls(0);
        }
    };

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates view_player_control with this view as root and attached, so inflate returns this
     * view and the layout's children become its own. Each widget is then looked up by id before
     * setupUI wires the listeners.
     */
    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerControlView = LayoutInflater.from(getContext()).inflate(R.layout.view_player_control, this);
        black_panel = playerControlView.findViewById(R.id.black_pannel);
        wrap_control = playerControlView.findViewById(R.id.wrap_control);

        videoTitle = (TextView) playerControlView.findViewById(R.id.play_video_title);
        videoCurrentTime = (TextView) playerControlView.findViewById(R.id.control_play_current_time);
        videoDuration = (TextView) playerControlView.findViewById(R.id.control_play_duration);
        progressBar = (ProgressBar) playerControlView.findViewById(R.id.control_play_progress);
        playButton = (ImageView) playerControlView.findViewById(R.id.control_play_button);
        changeQuality = (TextView) playerControlView.findViewById(R.id.control_play_quality);
        fullScreenButton = (ImageView) playerControlView.findViewById(R.id.control_fullscreen_button);
        skipNext = (ImageView) playerControlView.findViewById(R.id.control_skip_next);
        skipPrevious = (ImageView) playerControlView.findViewById(R.id.control_skip_previous);
        btn_logo = (ImageView) playerControlView.findViewById(R.id.btn_logo);
        shuffMod = (ImageView) playerControlView.findViewById(R.id.control_play_mod);
        playQueueMod = (ImageView) playerControlView.findViewById(R.id.control_play_queue);

        seekBar = (SeekBar) playerControlView.findViewById(R.id.control_seek_bar);
        backPlayer = (ImageView) playerControlView.findViewById(R.id.iv_back_large_player);
        closeWindow = (ImageView) playerControlView.findViewById(R.id.iv_close_on_full_player);
        saveEnergy = (ImageView) playerControlView.findViewById(R.id.iv_save_energy_mode);
        launchApp = (ImageView) playerControlView.findViewById(R.id.iv_launch_app);
        playerOption = (ImageView) playerControlView.findViewById(R.id.iv_player_option);

        topDetail = (RelativeLayout) playerControlView.findViewById(R.id.drop_shadow_on_top);
        setupUI();
    }

    /**
     * Registering the receiver is optional, and release copes when it was skipped. When offline,
     * the given listener is captured in the deferred callback, so the later initialization uses
     * the same listener.
     */
    public void initialize(@Nullable final PlayerView.PlayerListener youTubeListener, final boolean registerNetworkListener) {
        if (registerNetworkListener) {
            getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // The online check happens only once. If the device goes offline after this, nothing
        // retries initialization.
        if (Developer.isOnline(getContext())) {
            player.initialize(youTubeListener);
            initialized = true;
        } else {
            // Defer initialization until the network comes back
            onNetworkAvailableCallback = new Callable() {
                @Override
                public void call() {
                    Developer.debugMsg("YouTubePlayerView", "Network available. Initializing player.");
                    player.initialize(youTubeListener);
                    initialized = true;
                    onNetworkAvailableCallback = null;
                }
            };
        }
    }

    /**
     * Shows the same "Logo" toast that onClick shows for btn_logo.
     */
    public void onLogoClick(View v){
        Toast.makeText(getContext(),"Logo",Toast.LENGTH_LONG).show();
    }

    /**
     * The controls start GONE and become visible only when a fade to alpha 1 starts or when
     * hideUI(false) runs. Only the panel, play button, seek bar and quality label use this class
     * as their listener; the other buttons get theirs from the setter methods.
     */
    private void setupUI() {
        wrap_control.setVisibility(View.GONE);
        black_panel.setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        changeQuality.setOnClickListener(this);

    }

    @Override
    public void onClick(@NonNull View view) {
        // Dispatches by view id, and ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.black_pannel:
                toggleControlsVisibility();
                break;
            case R.id.btn_logo:
                Toast.makeText(getContext(),"Logo",Toast.LENGTH_LONG).show();
                break;
            case R.id.control_play_button:
                onPlayButtonPressed();
                break;
            case R.id.control_play_quality:
                // When the label reads HD the request is for "hd720". Any other label, including
                // null before the first quality callback, requests "small".
                if(getResources().getString(R.string.hd_video).equals(videoQuality)) {
                    if (player != null) {
                        player.changeQuality("hd720");
                    }
                }else{
                    if (player != null) {
                        player.changeQuality("small");
                    }
                }
                break;
        }
    }

    /**
     * Registers this view for the player's state, time, duration and title callbacks.
     */
    public void setPlayer(@NonNull PlayerView player) {
        this.player = player;
        if (this.player == null) {
            throw new NullPointerException("Please initial player variable!");
        }
        this.player.addListener(this);
    }

    /**
     * Schedules the hide 3000 ms ahead. removeCallbacks in fadeControls and onStateChange drops
     * every pending copy.
     */
    private void startFadeOutViewTimer() {
        handler.postDelayed(fadeOutRunnable, 3000);
    }

    /**
     * Flips the played flag and icon first, then calls play or pause to match the new value. For
     * example, from played=false it shows the pause icon and calls play.
     */
    private void onPlayButtonPressed() {
        updateViewPlaybackState(!played);
        if (played) {
            this.player.play();
        } else {
            this.player.pause();
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private void updateViewPlaybackState(boolean playing) {
        played = playing;
        playButton.setImageResource(playing ? R.drawable.ic_pause_circle_outline_72dp : R.drawable.ic_play_circle_outline_72dp);
    }

    /**
     * Only "large" maps to the HD label; every other string, for example "hd1080", gets the SD
     * label.
     */
    private void updateQualityState(String quality) {
        int stringID;
        if (quality.equals("large")) {
            stringID = R.string.hd_video;
        } else {
            stringID = R.string.sd_video;
        }
        videoQuality = getResources().getString(stringID);
        changeQuality.setText(getResources().getString(stringID));
    }

    /**
     * Replaces the listener that setupUI set, so from then on onClick no longer handles quality
     * clicks.
     */
    public void setChangeQualityListener(View.OnClickListener listener) {
        changeQuality.setOnClickListener(listener);
    }

    public void toggleControlsVisibility() {
        float alphaEnd = isVisible ? 0f : 1f;
        fadeControls(alphaEnd);
    }

    /**
     * Showing the controls while played arms the 3-second fade-out, and any other fade cancels it.
     * When showing, visibility switches at the start of the animation; when hiding, it switches at
     * the end, so the view stays laid out while its alpha goes to 0 over 300 ms.
     */
    private void fadeControls(final float alphaEnd) {
        if (!canFadeControls || hideUI) {
            return;
        }
        isVisible = alphaEnd != 0;
        if (alphaEnd == 1 && played) {
            startFadeOutViewTimer();
        } else {
            handler.removeCallbacks(fadeOutRunnable);
        }
        wrap_control.animate().alpha(alphaEnd).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (alphaEnd == 1) {
                    wrap_control.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (alphaEnd == 0) {
                    wrap_control.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Runs for user drags and for setProgress calls alike, so the current-time text follows the
     * thumb in both cases.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        videoCurrentTime.setText(Developer.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarTouchStarted = true;
    }

    /**
     * Always seeks to the released position. The target is kept only while playing, so
     * onCurrentSecond can wait for playback to reach it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (played) {
            newSeekBarProgress = seekBar.getProgress();
        }
        player.seekTo(seekBar.getProgress());
        seekBarTouchStarted = false;
    }

    @Override
    public void onReady() {
    }

    /**
     * Any state clears a pending seek target. States 1, 2 and 5 restore the controls and show each
     * optional button only if a listener is set. Other states set the play icon and try to show
     * the controls, and states 3 and -1 also turn fading off.
     */
    @Override
    public void onStateChange(int state) {
        newSeekBarProgress = -1;
        // States 1, 2 and 5 show the full control set; 1 means playing
        if (state == 1 || state == 2 || state == 5) {
            // The panel becomes transparent here, and state -1 paints it black.
            black_panel.setBackgroundColor(ContextCompat.getColor(player.getContext(), android.R.color.transparent));
            progressBar.setVisibility(GONE);
            playButton.setVisibility(View.VISIBLE);

            if(skipPrevious.hasOnClickListeners()){
                skipPrevious.setVisibility(View.VISIBLE);
            }else{
                skipPrevious.setVisibility(View.GONE);
            }

            if(playQueueMod.hasOnClickListeners()){
                playQueueMod.setVisibility(View.VISIBLE);
            }else{
                playQueueMod.setVisibility(View.GONE);
            }

            if(shuffMod.hasOnClickListeners()){
                shuffMod.setVisibility(View.VISIBLE);
            }else{
                shuffMod.setVisibility(View.GONE);
            }

            if(saveEnergy.hasOnClickListeners()){
                saveEnergy.setVisibility(View.VISIBLE);
            }else{
                saveEnergy.setVisibility(View.GONE);
            }

            if(skipNext.hasOnClickListeners()){
                skipNext.setVisibility(View.VISIBLE);
            }else{
                skipNext.setVisibility(View.GONE);
            }

            if(btn_logo.hasOnClickListeners()){
                btn_logo.setVisibility(View.VISIBLE);
            }else{
                btn_logo.setVisibility(View.GONE);
            }

            if(fullScreenButton.hasOnClickListeners()){
                fullScreenButton.setVisibility(View.VISIBLE);
            }else{
                fullScreenButton.setVisibility(View.GONE);
            }

            // Fading stays enabled from here until state 3 or -1 arrives.
            canFadeControls = true;
            boolean playing = state == 1;
            updateViewPlaybackState(playing);
            if (playing) {
                startFadeOutViewTimer();
            } else {
                handler.removeCallbacks(fadeOutRunnable);
            }
            return;
        }

        // fadeControls(1) runs before canFadeControls is cleared below. So on the first state 3 or
        // -1 after fading was enabled, the controls still fade in.
        updateViewPlaybackState(false);
        fadeControls(1);
        // Swaps the play button for the progress bar and hides five optional buttons; saveEnergy
        // and fullScreenButton keep their current visibility.
        if (state == 3) {
            playButton.setVisibility(View.INVISIBLE);
            skipPrevious.setVisibility(View.GONE);
            skipNext.setVisibility(View.GONE);
            btn_logo.setVisibility(View.GONE);
            playQueueMod.setVisibility(View.GONE);
            shuffMod.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            canFadeControls = false;
        }
        if (state == -1) {
            black_panel.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
            canFadeControls = false;
            progressBar.setVisibility(GONE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLog(String message) {
        Developer.debugMsg("VideoControlView", "Video Play Log" + message);
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onApiChange() {

    }

    /**
     * Values below 2 pass "large" and show the HD label. Values of 2 and above pass "hd1080",
     * which updateQualityState shows as SD. For example, 1 gives HD and 3 gives SD.
     */
    @Override
    public void onPlaybackQualityChange(int quality) {
        if (quality < 2) {
            updateQualityState("large");
        }
        if (quality >= 2) {
            updateQualityState("hd1080");
        }
    }

    @Override
    public void onPlaybackRateChange(double rate) {

    }

    /**
     * Moves the seek bar unless the user is dragging it. After a seek made while playing, ticks
     * are skipped until the formatted second equals the formatted target. For example, with a
     * target of 90, a tick at 12 is dropped, and the first tick that formats like 90 clears the
     * target and moves the bar.
     */
    @Override
    public void onCurrentSecond(float second) {
        if (!seekBarTouchStarted) {
            // After a seek, wait until playback reaches the requested position
            if ((newSeekBarProgress > 0) && !Developer.formatTime(second).equals(Developer.formatTime(newSeekBarProgress))) {
                return;
            }
            newSeekBarProgress = -1;
            seekBar.setProgress((int) second);
        }
    }

    /**
     * The bar's range is whole seconds, so 125.7 gives a max of 125.
     */
    @Override
    public void onVideoDuration(float duration) {
        videoDuration.setText(Developer.formatTime(duration));
        seekBar.setMax((int) duration);
    }

    @Override
    public void onVideoTitle(String title){
        videoTitle.setText(title);
    }
    public void showTitle(boolean isShow){
        if(isShow){
            videoTitle.setVisibility(View.VISIBLE);
        }else{
            videoTitle.setVisibility(View.GONE);
        }
    }
    @Override
    public void onVideoId(String videoId) {

    }

    /**
     * Sets the bar's progress and range to 0 until the new duration arrives, and posts the
     * clearing of the duration and title texts to the views' queues.
     */
    void onNewVideo() {
        seekBar.setProgress(0);
        seekBar.setMax(0);
        videoDuration.post(new Runnable() {
            @Override
            public void run() {
                videoDuration.setText("");
            }
        });
        videoTitle.post(new Runnable() {
            @Override
            public void run() {
                videoTitle.setText("");
            }
        });
    }

    /**
     * Runs the deferred initialization only if it is still pending. In every other case, including
     * when initialize was never called, it asks the resumer to resume.
     */
    @Override
    public void onNetworkAvailable() {
        Developer.debugMsg("YouTubePlayerView", "Network available.");
        if (!initialized && onNetworkAvailableCallback != null) {
            onNetworkAvailableCallback.call();
        } else {
            playbackResumer.resume();
        }
    }

    @Override
    public void onNetworkUnavailable() {

    }

    /**
     * After handing the id to the player, it resets the bar, duration and title through
     * onNewVideo. Before initialization the request is only logged and dropped.
     */
    public void loadVideo(String videoId, float startSeconds) {
        if (initialized) {
            player.loadVideo(videoId, startSeconds);
            onNewVideo();
        } else {
            Developer.debugMsg("YouTubePlayerView", "the player has not been initialized");
        }
    }

    public void cueVideo(String videoId, float startSeconds) {
        if (initialized) {
            player.cueVideo(videoId, startSeconds);
            onNewVideo();
        } else {
            Developer.debugMsg("YouTubePlayerView", "the player has not been initialized");
        }
    }

    /**
     * The player is released and then destroyed, and neither happens if initialization never ran.
     */
    public void release() {
        // Unregistering throws if initialize was not asked to register the receiver, hence the
        // catch. It runs also when the network never came back to initialize the player.
        try {
            getContext().unregisterReceiver(networkReceiver);
        } catch (Exception ignored) {
        }
        if (initialized) {
            player.release();
            player.destroy();
        } else {
            Developer.debugMsg("YouTubePlayerView", "the player has not been initialized");
        }
    }

    /**
     * Unlike a seek-bar release, this does not set newSeekBarProgress, so onCurrentSecond follows
     * the player straight away.
     */
    public void seekTo(int time) {
        if (initialized) {
            player.seekTo(time);
        } else {
            Developer.debugMsg("YouTubePlayerView", "the player has not been initialized");
        }
    }

    public void playVideo() {
        if (initialized) {
            player.play();
        } else {
            Developer.debugMsg("YouTubePlayerView", "the player has not been initialized");
        }
    }

    public void pauseVideo() {
        if (initialized) {
            player.pause();
        } else {
            Developer.debugMsg("YouTubePlayerView", "the player has not been initialized");
        }
    }

    /**
     * Passing null leaves no listener, so the button is hidden. onStateChange checks
     * hasOnClickListeners again for states 1, 2 and 5.
     */
    public void setSkipNextListener(OnClickListener listener){
        skipNext.setOnClickListener(listener);
        if(skipNext.hasOnClickListeners()){
            skipNext.setVisibility(View.VISIBLE);
        }else{
            skipNext.setVisibility(View.GONE);
        }

    }

    public void setBtnLogoListener(OnClickListener listener){
        btn_logo.setOnClickListener(listener);

        if(btn_logo.hasOnClickListeners()){
            btn_logo.setVisibility(View.VISIBLE);
        }else{
            btn_logo.setVisibility(View.GONE);
        }

    }

    public void setSkipPreviousListener(OnClickListener listener){
        skipPrevious.setOnClickListener(listener);

        if(skipPrevious.hasOnClickListeners()){
            skipPrevious.setVisibility(View.VISIBLE);
        }else{
            skipPrevious.setVisibility(View.GONE);
        }

    }

    /**
     * A null listener is ignored rather than clearing the old one, so once a listener is set the
     * button stays visible. The other setters that check for null behave the same way.
     */
    public void setBackLargePlayerListener(OnClickListener listener){

        if(listener!= null) {
            backPlayer.setOnClickListener(listener);
        }
        if(backPlayer.hasOnClickListeners()){
            backPlayer.setVisibility(View.VISIBLE);
        }else{
            backPlayer.setVisibility(View.GONE);
        }
    }

    public void setSaveEnergyListener(OnClickListener listener){
        if(listener != null) {
            saveEnergy.setOnClickListener(listener);
        }
        if(saveEnergy.hasOnClickListeners()){
            saveEnergy.setVisibility(View.VISIBLE);
        }else{
            saveEnergy.setVisibility(View.GONE);
        }
    }

    public void setPlayShuffListener(OnClickListener listener){
        if(listener != null) {
            shuffMod.setOnClickListener(listener);
        }
        if(shuffMod.hasOnClickListeners()){
            shuffMod.setVisibility(View.VISIBLE);
        }else{
            shuffMod.setVisibility(View.GONE);
        }
    }

    public void setPlayQueueListener(OnClickListener listener){
        if(listener != null) {
            playQueueMod.setOnClickListener(listener);
        }
        if(playQueueMod.hasOnClickListeners()){
            playQueueMod.setVisibility(View.VISIBLE);
        }else{
            playQueueMod.setVisibility(View.GONE);
        }
    }

    /**
     * imgDraw is a drawable resource id, as in the two icon setters below.
     */
    public void changeShuffIcon(int imgDraw){
       shuffMod.setImageDrawable(getResources().getDrawable(imgDraw));
    }

    public void changeFullScreenIcon(int imgDraw){
        fullScreenButton.setImageDrawable(getResources().getDrawable(imgDraw));
    }

    public void changeQueueIcon(int imgDraw){
        playQueueMod.setImageDrawable(getResources().getDrawable(imgDraw));
    }

    /**
     * color is a color resource id, resolved through ContextCompat and applied as a tint on the
     * icon.
     */
    public void changeShuffMod(int color){
        shuffMod.setColorFilter(ContextCompat.getColor(getContext(), color));
    }
    public void changeQueueMod(int color){
        playQueueMod.setColorFilter(ContextCompat.getColor(getContext(), color));
    }

    /**
     * A listener leaves the button INVISIBLE, so it keeps its space, and onStateChange makes it
     * VISIBLE at state 1, 2 or 5. Null hides it but keeps any earlier listener.
     */
    public void setFullScreenListener(OnClickListener listener) {
        if(listener != null) {
            fullScreenButton.setOnClickListener(listener);
            fullScreenButton.setVisibility(View.INVISIBLE);
        }else{
            fullScreenButton.setVisibility(View.GONE);
        }
    }

    public void setCloseWindowListener(OnClickListener listener){
        if(listener != null) {
            closeWindow.setOnClickListener(listener);
        }
        if(closeWindow.hasOnClickListeners()){
            closeWindow.setVisibility(View.VISIBLE);
        }else{
            closeWindow.setVisibility(View.GONE);
        }
    }
    public void setLaunchAppListener(OnClickListener listener){
        if(listener != null) {
            launchApp.setOnClickListener(listener);
        }
        if(launchApp.hasOnClickListeners()){
            launchApp.setVisibility(View.VISIBLE);
        }else{
            launchApp.setVisibility(View.GONE);
        }
    }

    public void setPlayerOptionListener(OnClickListener listener){
        if(listener != null) {
            playerOption.setOnClickListener(listener);
        }
        if(playerOption.hasOnClickListeners()){
            playerOption.setVisibility(View.VISIBLE);
        }else{
            playerOption.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility directly, with no animation, and blocks fadeControls while hidden. Unhiding
     * shows the controls at whatever alpha the last fade left.
     */
    void hideUI(boolean isHide) {
        if (isHide) {
            wrap_control.setVisibility(View.INVISIBLE);
        } else {
            wrap_control.setVisibility(View.VISIBLE);
        }
        hideUI = isHide;
    }

    /**
     * Acts only when the visibility actually changes. Showing the top bar hides the title and sets
     * the fullscreen icon, and hiding it brings back the title with the exit icon.
     */
    public void showTopControl(boolean show){

        if(show){
            if(topDetail.getVisibility() == View.GONE) {
                topDetail.setVisibility(View.VISIBLE);
                videoTitle.setVisibility(View.GONE);
                changeFullScreenIcon(R.drawable.ic_fullscreen_24dp);
            }
        }else{
            if(topDetail.getVisibility() == View.VISIBLE) {
                topDetail.setVisibility(View.GONE);
                videoTitle.setVisibility(View.VISIBLE);
                changeFullScreenIcon(R.drawable.ic_fullscreen_exit_24dp);
            }
        }
    }

    /**
     * Returns canFadeControls: true once the player has reached state 1, 2 or 5 and no state 3 or
     * -1 has arrived since.
     */
    public boolean isShowMenu(){
        return canFadeControls;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
