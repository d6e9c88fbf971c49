/*
 * Runs the music player screen: it binds the controls, asks for storage and then microphone
 * permission, loads the shared song list, and sends play, pause, skip, seek, repeat and shuffle
 * requests to Controls, which drives SongService. Playback state lives in static PlayerConstants
 * fields shared with the service. In onResume the activity installs handlers there, and progress
 * updates and visualizer relinks arrive through them. Several views are held in static fields,
 * which lets the static changeUI and changeButton refresh them without an instance. Equalizer
 * values are restored into the library's static Settings on create and written back on stop.
 * Native ads are loaded into the recommended layout and shown when the user pauses, and a long
 * press on the gift box opens the locker flow.
 */
package app.secret.hide.photo.video.file.contact.equalizer.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.multidex.MultiDex;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.activity.objectmanager.Eq_ShakeEventListener;
import app.secret.hide.photo.video.file.contact.equalizer.activity.playercontrol.Controls;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.equalizer.EqualizerSettings;
import app.secret.hide.photo.video.file.contact.equalizer.giftbox.Eq_FakeGiftActivity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.Login;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Recovery_Question_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Setting_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.service.SongService;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.MediaItem;
import app.secret.hide.photo.video.file.contact.equalizer.utils.PlayerConstants;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;
import app.secret.hide.photo.video.file.contact.equalizer.utils.PreferenceHelper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.SharePrefUtils;
import app.secret.hide.photo.video.file.contact.equalizer.utils.UtilFunctions;
import app.secret.hide.photo.video.file.contact.equalizer.visualizer.VisualizerView;
import app.secret.hide.photo.video.file.contact.equalizer.visualizer.renderer.CircleBarRenderer;
import app.secret.hide.photo.video.file.contact.equalizer.visualizer.renderer.CircleRenderer;

import com.bullhead.equalizer.EqualizerFragment;
import com.bullhead.equalizer.EqualizerModel;
import com.bullhead.equalizer.Settings;
import com.custom.model.InitAds;
import com.custom.model.OnAdConnect;
import com.google.gson.Gson;
import com.pratik.commonnhelper.CommonHelper;
import com.jaltanix.ads.AdSize;
import com.jaltanix.ads.CustomNativeAdWithCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the seek bar listener itself, but the bar is registered only once inItMedia finds at
 * least one song.
 */
public class Eq_MusicPlayerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "MusicPlayerActivity";
    /**
     * The play and pause buttons are static. changeButton shows exactly one of them according to
     * PlayerConstants.SONG_PAUSED, and checks both for null because they stay unset until
     * idBinding runs.
     */
    private static ImageButton btnPause;
    public static ImageButton btnPlay;
    private ImageButton btnPlaylist, btnEqualizer;
    private ImageButton btnNext;
    private ImageButton btnPrevious;
    private ImageButton btnRepeat, btnShuffle;


    private SeekBar songProgressBar;
    /**
     * Static because updateUI, which is static, writes the current title into it.
     */
    private static TextView songTitleLabel;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private VisualizerView mVisualizerView;

    /**
     * Local mirror of the repeat and shuffle modes toggled in Controls. After any click at most
     * one of them is true, and both start false for each new activity instance.
     */
    private boolean isRepeat = false, isShuffle = false;
    private ImageView giftBox;

    /**
     * Launch counter, read from the tryAds preferences and written back one higher in onCreate.
     */
    public static int intTryAds;
    public SharedPreferences preferences;
    /**
     * Read from the tryAds preferences in onCreate, defaulting to false when never stored.
     */
    public static boolean removeAds;
    /**
     * Ad views are held in static fields. layoutAdRecommended receives the native ad, while
     * layoutAdMain and imgCloseAd form the panel that is shown on pause and hidden on play or by
     * the close icon.
     */
    public static LinearLayout layoutAdRecommended,layoutAdMain;
    public static ImageView imgCloseAd;
    public static boolean  booleanDeActiveAds;
    FrameLayout eqFrame;
    /**
     * Set by the native ad callbacks, and PauseClickListener shows the ad panel only while it is
     * true. Each later load that fails resets it to false.
     */
    private boolean isNativeLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eq_activity_main);
        Helper.getHeightAndWidth(this);
        // Must run before the ad load and the click listeners below, because they use the bound
        // views. The static ad layouts are null until this call.
        idBinding();
        // Counter example: a stored tryAdsNumber of 4 becomes 5 and is written back, and on first
        // launch the default 0 becomes 1. apply writes in the background while intTryAds already
        // holds the new value.
        preferences = getApplicationContext().getSharedPreferences("tryAds", Context.MODE_PRIVATE);
        intTryAds = preferences.getInt("tryAdsNumber", 0);
        intTryAds = intTryAds + 1;
        booleanDeActiveAds = preferences.getBoolean("deActiveAds", false);
        removeAds = preferences.getBoolean("removeAds", false);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tryAdsNumber", intTryAds);
        editor.putBoolean("first_time", false);
        editor.apply();


        // Native ad loading starts only with a network connection. The callback result is kept in
        // isNativeLoaded for the pause button.
        if (Helper.haveNetworkConnection(this)) {
            CustomNativeAdWithCallback.loadNativeAd(this, layoutAdRecommended, null,
                    SetAdData.KEY_GOOGLE_NATIVE_MUSIC_PLAYER_PLAY_PAUSE, SetAdData.KEY_FACEBOOK_NATIVE_MUSIC_PLAYER_PLAY_PAUSE,
                    SetAdData.SHOW_NATIVE_MUSIC_PLAYER_PLAY_PAUSE, AdSize.BIG, R.layout.ad_google_layout_300_dp,
                    R.layout.ad_facebook_layout_300_dp, new CustomNativeAdWithCallback.CustomNativeAdListener() {
                        @Override
                        public void onLoad() {
                            isNativeLoaded = true;
                        }

                        @Override
                        public void onFail() {
                            isNativeLoaded = false;
                        }
                    });
        }
        // Each button gets its own listener class defined below. The playback ones go through
        // Controls and then refresh the play and pause buttons.
        btnPlay.setOnClickListener(new PlayClickListener());

        btnPause.setOnClickListener(new PauseClickListener());

        btnNext.setOnClickListener(new NextClickListener());

        btnPrevious.setOnClickListener(new PreviousClickListener());

        btnRepeat.setOnClickListener(new RepeatClickListener());

        btnShuffle.setOnClickListener(new ShuffleClickListener());

        btnEqualizer.setOnClickListener(new EqualizerClickListener());

        btnPlaylist.setOnClickListener(new PlaylistClickListener());

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorListener = new Eq_ShakeEventListener();
        // The gift box starts its shake animation at once. A tap opens the gift screen, and a long
        // press opens the locker entry below.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        giftBox.startAnimation(shake);
        giftBox.setOnClickListener(new GiftClickListener());

        // Long press picks the locker step from saved state. With no security password it opens
        // the setup dialog; with a password but no recovery answer it opens the recovery question
        // screen with type 1; otherwise it opens the login screen. Returning true consumes the
        // press, so no normal click follows.
        giftBox.setOnLongClickListener(v -> {
            String answer = Pref_Manager.getSetAnswer();
            String password = PreferenceHelper.getString(this, "security_password", "");
            if (password.equals("")) {
                // Any dialog still attached under txn_tag is removed first, so a repeated long
                // press does not stack two copies. The new one gets fromMusic set to true in its
                // arguments.
                FragmentManager fm = getFragmentManager();
                Fragment prev = fm.findFragmentByTag("txn_tag");
                if (prev != null) {
                    fm.beginTransaction().remove(prev).commit();
                }
                EQ_Setting_Activity.MyDialogFragment editNameDialog = new EQ_Setting_Activity.MyDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("fromMusic", true);
                editNameDialog.setArguments(arguments);
                editNameDialog.show(fm, "txn_tag");
            } else if (!password.equals("") && answer.equals("")) {
                Intent i = new Intent(this, EQ_Recovery_Question_Activity.class);
                i.putExtra("type", 1);
                startActivity(i);
            } else {
                Intent i= new Intent(this, Login.class);
                startActivity(i);
            }
            return true;
        });
        // Storage access gates the song list. Without both storage permissions, the explanation
        // dialog leads to request 501, whose result calls inItMedia. With them, the list loads
        // right away.
        if (!CommonHelper.isPermissionsGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            permissionDialog();
        } else {
            inItMedia();
        }
        // The visualizer needs RECORD_AUDIO. When it is already granted, the renderers are
        // attached and the alert is hidden; when only storage is granted, it is requested now as
        // 502. When storage is missing too, 502 is requested from the 501 result instead, so the
        // two requests are made one after the other.
        if (CommonHelper.isPermissionsGranted(this, audioPermission)) {
            try {
                addCircleBarRenderer();
                addCircleRenderer();
            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
            }
            (findViewById(R.id.layout_grant_permission_alert)).setVisibility(View.GONE);

        } else if (CommonHelper.isPermissionsGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {

            CommonHelper.requestPermission(this, audioPermission, 502);
        }
        // The close icon hides the pause ad panel until the next pause shows it again.
        imgCloseAd.setOnClickListener(v -> {
            layoutAdMain.setVisibility(View.GONE);
            imgCloseAd.setVisibility(View.GONE);
        });
        // Equalizer values are restored into Settings here, before any EqualizerFragment is built
        // from the equalizer button.
        loadEqualizerSettings();
        // Ads configured through the stored ads model get a separate load attempt.
        setCustomAdModel();

    }


    /**
     * Explains the storage request before asking for it. The dialog cannot be cancelled, so its
     * button is the only way on; the button dismisses the dialog and then requests 501.
     */
    private void permissionDialog() {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.permission_dialog);
        dialog.setCancelable(false);
        Button buttonAccept = dialog.findViewById(R.id.buttonAllowPermission);
        buttonAccept.setOnClickListener(v -> {
            dialog.dismiss();
            CommonHelper.requestPermission(Eq_MusicPlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 501);

        });
        dialog.show();
        // Window styling is applied after show. The width is 95 percent of Helper.width, so 1080
        // gives (int) 1026.0 = 1026 pixels.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout((int) (Helper.width * .95), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Looks up every view used later. It is called once from onCreate, right after setContentView.
     */
    private void idBinding() {
        btnPlay = findViewById(R.id.btnPlay);
        btnPause = findViewById(R.id.btnPause);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnPlaylist = findViewById(R.id.btnPlaylist);
        btnEqualizer = findViewById(R.id.btnEqualizer);
        btnRepeat = findViewById(R.id.btnRepeat);
        btnShuffle = findViewById(R.id.btnShuffle);
        songProgressBar = findViewById(R.id.songProgressBar);
        songTitleLabel = findViewById(R.id.songTitle);
        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);
        mVisualizerView = findViewById(R.id.visualizerView);
        giftBox = findViewById(R.id.img_giftbox);
        layoutAdRecommended = findViewById(R.id.layoutAdRecommended);
        layoutAdMain = findViewById(R.id.layoutAdMain);
        imgCloseAd = findViewById(R.id.imgCloseAd);
        eqFrame= findViewById(R.id.eqFrame);
    }

    /**
     * Fills the shared song list only when it is empty, so a list already held in PlayerConstants
     * is kept. The position comes from the songIndex extra, defaulting to 0 when absent.
     */
    private void inItMedia() {
        if (PlayerConstants.SONGS_LIST.size() <= 0) {
            PlayerConstants.SONGS_LIST = UtilFunctions.listOfSongs(getApplicationContext());
        }
        /**
         * get bundle
         */
        Intent bundle = getIntent();
        if (bundle != null) {
            MediaItem song = (MediaItem) bundle.getSerializableExtra("current_song");
            int songIndex = bundle.getIntExtra("songIndex", 0);
            // SONG_NUMBER is overwritten on every call, even without the extra, so an intent
            // lacking songIndex points back at the first song.
            PlayerConstants.SONG_NUMBER = Integer.valueOf(songIndex);
        }

        // With no songs the UI is not refreshed and the seek bar gets no listener, so dragging it
        // sends nothing to Controls.
        if (PlayerConstants.SONGS_LIST.size() == 0)
            return;

        // The screen starts in the paused state, so changeButton shows the play button until the
        // user presses it.
        PlayerConstants.SONG_PAUSED = true;
        songProgressBar.setProgress(0);
        changeUI();
        songProgressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Starts playback from scratch: it marks the song as playing, resets the bar and starts
     * SongService. From Android O on, it uses startForegroundService, as background service starts
     * are restricted there. An empty list returns before any of this.
     */
    private void start_service() {
        if (PlayerConstants.SONGS_LIST.size() == 0)
            return;

        PlayerConstants.SONG_PAUSED = false;
        songProgressBar.setProgress(0);
        Intent intent = new Intent(getApplicationContext(), SongService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // The play request is posted 250 ms later on the main thread, after the service start has
        // been requested, instead of in the same step.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Controls.playControl(getApplicationContext());
            }
        }, 250);
    }

    /**
     * Adds a ring of bars drawn with a 10-pixel stroke and LIGHTEN blending, so overlapping
     * strokes keep the lighter colour per channel instead of covering each other.
     */
    private void addCircleBarRenderer() {
        Paint paint = new Paint();
        paint.setStrokeWidth(10f);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

        paint.setColor(Color.argb(255, 222, 92, 143));

        mVisualizerView.addRenderer(new CircleBarRenderer(paint, 20, true));
    }

    /**
     * Adds a thin ring drawn with a 1-pixel stroke in the same colour as the bar renderer.
     */
    private void addCircleRenderer() {

        Paint paint = new Paint();
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 222, 92, 143));

        mVisualizerView.addRenderer(new CircleRenderer(paint, true));
    }

    /**
     * A single permission, used both for the check in onCreate and for every request under code
     * 502.
     */
    String[] audioPermission = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Checks WRITE_EXTERNAL_STORAGE alone, unlike the two-permission check in onCreate.
     */
    boolean checkStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * The same kind of check, for RECORD_AUDIO.
     */
    boolean checkRecordPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the title and the play or pause state on every return, since playback may have
        // changed while the screen was away.
        updateUI();
        changeButton();
        try {

            // The handlers are replaced on each resume, so messages reach this instance's views.
            // Handler() binds to the calling thread's looper, which is the main thread here, so
            // handleMessage may touch views.
            PlayerConstants.PROGRESSBAR_HANDLER = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // Sender's contract: msg.obj is an Integer array holding current position,
                    // total duration and seek bar progress, in that order. The first two are
                    // formatted through UtilFunctions.getDuration.
                    Integer[] b = (Integer[]) msg.obj;
                    songCurrentDurationLabel.setText(UtilFunctions.getDuration(b[0]));
                    songTotalDurationLabel.setText(UtilFunctions.getDuration(b[1]));
                    songProgressBar.setProgress(b[2]);
                }
            };

            // Any message relinks the visualizer to SongService.mp, and the message content is
            // ignored.
            PlayerConstants.RENDER_HANDLER = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    mVisualizerView.link(SongService.mp);
                }
            };

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Chains the two permission steps: a granted 501 loads songs and moves on to 502, and a
     * granted 502 attaches the visualizer and hides the alert.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the last entry of the result is checked, which is READ_EXTERNAL_STORAGE in the
        // array requested with 501. A denial asks again only while a rationale can still be shown.
        if (requestCode == 501) {
            boolean isLocationGranted = (grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED);
            if (isLocationGranted) {
                inItMedia();
                if (!CommonHelper.isPermissionsGranted(this, audioPermission)) {
                    CommonHelper.requestPermission(this, audioPermission, 502);
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                CommonHelper.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 501);
            }
        }
        if (requestCode == 502) {
            // Request 502 asks for one permission, so a result of any other length counts as
            // denied. That includes the empty array returned when the request is interrupted.
            boolean isLocationGranted = (grantResults.length == 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED);
            if (isLocationGranted) {
                try {
                    addCircleBarRenderer();
                    addCircleRenderer();
                } catch (Exception e) {
                    System.out.println(e.getLocalizedMessage());
                }
                (findViewById(R.id.layout_grant_permission_alert)).setVisibility(View.GONE);
            } else {
                // A denial asks again while the permission is missing and a rationale can be shown.
                if (!CommonHelper.isPermissionsGranted(this, audioPermission)
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    CommonHelper.requestPermission(this, audioPermission, 502);
                }
            }

        }
    }

    /**
     * Moves the bar only while the user drags. The seek itself is sent once, from
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The final drag position goes to Controls as a seek bar progress value, on the same scale
        // that the progress handler sets.
        Controls.changeProgress(getApplicationContext(), seekBar.getProgress());
    }

    /**
     * Settings are saved on every stop, so values changed in the equalizer fragment survive even
     * if the process ends afterwards.
     */
    @Override
    public void onStop() {
        super.onStop();
        saveEqualizerSettings();
    }

    /**
     * Stops SongService if it is running, then ends the whole process. Playback and every static
     * value in PlayerConstants and Settings are therefore gone once this screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
            Intent i = new Intent(getApplicationContext(), SongService.class);
            stopService(i);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open equalizer panel and stays on this screen.
        if (eqFrame.getVisibility()==View.VISIBLE){
            eqFrame.setVisibility(View.GONE);
            return;}
        // Otherwise an exit confirmation appears. Done runs the normal back handling, which
        // finishes the activity and so leads to onDestroy; Cancel only dismisses the dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_exit);
        dialog.getWindow().setLayout((int) (Helper.width * 0.95), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button buttonCancel = dialog.findViewById(R.id.cancel);
        Button buttonDone = dialog.findViewById(R.id.done);
        buttonDone.setOnClickListener(v -> {
            super.onBackPressed();
        });
        buttonCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs MultiDex, which matters on pre-Lollipop devices and does nothing on later ones.
        MultiDex.install(this);
    }

    /**
     * Static entry point that refreshes both the title and the buttons from PlayerConstants. It
     * acts on whichever views the last idBinding stored.
     */
    public static void changeUI() {
        updateUI();
        changeButton();
    }

    /**
     * Reads the current song by SONG_NUMBER and shows its title. An empty list or an index outside
     * the list throws, and the exception is printed so the label keeps its old text.
     */
    private static void updateUI() {
        try {
            final String title = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getTitle();
            final String artist = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getArtist();
            final String album = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getAlbum();
            final String composer = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getComposer();
            songTitleLabel.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            long album_id = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getAlbumId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with SONG_PAUSED true, play is shown and pause is hidden. With it false, pause is
     * shown and the ad panel is hidden too, but only when all four views are bound; otherwise
     * nothing changes.
     */
    public static void changeButton() {
        Log.i(TAG, "changeButton:  " + PlayerConstants.SONG_PAUSED);
        if (PlayerConstants.SONG_PAUSED) {
            if (btnPause != null && btnPlay != null) {
                btnPause.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnPause != null && btnPlay != null&&layoutAdMain!=null&&imgCloseAd!=null) {
                btnPause.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                layoutAdMain.setVisibility(View.GONE);
                imgCloseAd.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Play resumes through Controls when the service already runs. Otherwise it starts the
     * service, unless there are no songs, in which case it returns before touching the buttons or
     * ads.
     */
    class PlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            boolean isMyServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext());
            Log.i(TAG, "onClick: " + isMyServiceRunning);
            if (isMyServiceRunning) {
                Controls.playControl(getApplicationContext());

            } else {
                if (PlayerConstants.SONGS_LIST.size() == 0)
                    return;
                start_service();
                updateUI();
            }
            changeButton();
            // Each play press starts a fresh native ad load, and its result decides again whether
            // the next pause shows the panel.
            if (Helper.haveNetworkConnection(Eq_MusicPlayerActivity.this)) {
                CustomNativeAdWithCallback.loadNativeAd(Eq_MusicPlayerActivity.this, layoutAdRecommended, null,
                        SetAdData.KEY_GOOGLE_NATIVE_MUSIC_PLAYER_PLAY_PAUSE, SetAdData.KEY_FACEBOOK_NATIVE_MUSIC_PLAYER_PLAY_PAUSE,
                        SetAdData.SHOW_NATIVE_MUSIC_PLAYER_PLAY_PAUSE, AdSize.BIG, R.layout.ad_google_layout_300_dp,
                        R.layout.ad_facebook_layout_300_dp, new CustomNativeAdWithCallback.CustomNativeAdListener() {
                            @Override
                            public void onLoad() {
                                isNativeLoaded = true;
                            }

                            @Override
                            public void onFail() {
                                isNativeLoaded = false;
                            }
                        });
            }
        }
    }


    /**
     * Pauses playback and swaps the buttons, then shows the ad panel only if the last native load
     * succeeded. Otherwise only the close icon is kept hidden.
     */
    public class PauseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Controls.pauseControl(getApplicationContext());
            changeButton();
            if (isNativeLoaded) {
                layoutAdMain.setVisibility(View.VISIBLE);
                imgCloseAd.setVisibility(View.VISIBLE);
            } else {
                imgCloseAd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Listener for next button click
     */
    class NextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // In shuffle mode nextControlPlayer gets false, otherwise true. Only the non-shuffle
            // call has its exceptions caught.
            if (isShuffle) {
                Controls.nextControlPlayer(getApplicationContext(), false);
            } else {
                try {
                    Controls.nextControlPlayer(getApplicationContext(), true);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }

            changeButton();

        }
    }

    /**
     * Listener for previous button click
     */
    class PreviousClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // A failure in previousControl is swallowed, and it also skips the button refresh.
            try {
                Controls.previousControl(getApplicationContext());
                changeButton();
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Listener for repeat button click
     */
    class RepeatClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Controls is toggled before the local flag. Repeat and shuffle are kept mutually
            // exclusive both here and in SongService's flags.
            Controls.setRepeat();
            if (isRepeat) {
                isRepeat = false;
                btnRepeat.setImageResource(R.drawable.btn_repeat);
            } else {
                isRepeat = true;
                isShuffle = false;
                btnRepeat.setImageResource(R.drawable.btn_repeat_focused);
                btnShuffle.setImageResource(R.drawable.btn_shuffle);
            }
        }
    }

    /**
     * Listener for shuffle button click
     */
    class ShuffleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Mirrors the repeat listener: Controls is toggled first, then the local flag, and
            // turning shuffle on clears repeat.
            Controls.setShuffle();
            if (isShuffle) {
                isShuffle = false;
                btnShuffle.setImageResource(R.drawable.btn_shuffle);
            } else {
                isShuffle = true;
                isRepeat = false;
                btnShuffle.setImageResource(R.drawable.btn_shuffle_focused);
                btnRepeat.setImageResource(R.drawable.btn_repeat);
            }
        }
    }

    class EqualizerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The equalizer attaches to the player's audio session, so it needs SongService.mp.
            // Before the first song starts, a toast asks the user to play one.
            if (SongService.mp == null) {
                Toast.makeText(Eq_MusicPlayerActivity.this, "Please start song first", Toast.LENGTH_SHORT).show();
                return;
            }
            EqualizerFragment equalizerFragment = EqualizerFragment.newBuilder()
                    .setAccentColor(Color.parseColor("#ff37adc7"))
                    .setAudioSessionId(SongService.mp.getAudioSessionId())
                    .build();
            // replace keeps at most one equalizer fragment in eqFrame. commit runs the transaction
            // asynchronously, while the frame is made visible at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.eqFrame, equalizerFragment).commit();
            eqFrame.setVisibility(View.VISIBLE);
        }
    }

    class PlaylistClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the playlist screen with a slide-from-right transition.
            startActivity(new Intent(getApplicationContext(), Eq_PlayListActivity.class));
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        }
    }

    class GiftClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(Eq_MusicPlayerActivity.this, Eq_FakeGiftActivity.class));
        }
    }


    /**
     * Key of the JSON-encoded EqualizerSettings in the default shared preferences, used by both
     * load and save.
     */
    public static final String PREF_KEY = "equalizer";
    private SensorManager mSensorManager;
    private Eq_ShakeEventListener mSensorListener;

    /**
     * The default "{}" makes the first run yield a non-null EqualizerSettings whose fields keep
     * their defaults, so the copies below need no null check.
     */
    private void loadEqualizerSettings() {
        SharedPreferences settingsPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String jsonSetting = settingsPreferences.getString(PREF_KEY, "{}");
        EqualizerSettings equalizerSettings = gson.fromJson(jsonSetting,
                EqualizerSettings.class);

        EqualizerModel equalizerModel = new EqualizerModel();
        equalizerModel.setBassStrength(equalizerSettings.bassStrength);
        equalizerModel.setPresetPos(equalizerSettings.presetPos);
        equalizerModel.setReverbPreset(equalizerSettings.reverbPreset);
        equalizerModel.setSeekbarpos(equalizerSettings.seekbarpos);
        //here we are assigning equalizer settings
        //which are selected previously to all
        //fields defined in Settings class
        Settings.isEqualizerEnabled = true;
        Settings.isEqualizerReloaded = true;
        Settings.bassStrength = equalizerSettings.bassStrength;
        Settings.presetPos = equalizerSettings.presetPos;
        Settings.reverbPreset = equalizerSettings.reverbPreset;
        Settings.seekbarpos = equalizerSettings.seekbarpos;
        Settings.equalizerModel = equalizerModel;

    }

    /**
     * The counterpart of loadEqualizerSettings: keeps the values the equalizer left in Settings.
     */
    private void saveEqualizerSettings() {
        // Only the four scalar fields are saved. The EqualizerModel and the two flags are rebuilt
        // by loadEqualizerSettings.
        EqualizerSettings equalizerSettings = new EqualizerSettings();
        equalizerSettings.presetPos = Settings.presetPos;
        equalizerSettings.reverbPreset = Settings.reverbPreset;
        equalizerSettings.bassStrength = Settings.bassStrength;
        equalizerSettings.seekbarpos = Settings.seekbarpos;
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(PREF_KEY, new Gson().toJson(equalizerSettings)).apply();
    }

    /**
     * Reads the stored ads model JSON, and a null or empty string skips setup. Both ad_url and
     * ad_flag must be present, because getString and getBoolean throw JSONException otherwise; the
     * exception is printed and ads stay unconfigured.
     */
    private void setCustomAdModel() {
        String dataString = SharePrefUtils.getString("ads_model_data", "");
        if (dataString != null && !dataString.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(dataString);
                String adUrl = jsonObject.getString("ad_url");
                boolean adFlag = jsonObject.getBoolean("ad_flag");
                // Once InitAds reports a connection, another native ad load targets the same
                // layout and updates isNativeLoaded like the other loads.
                InitAds initAds = new InitAds(this, adUrl, adFlag, new OnAdConnect() {
                    @Override
                    public void onAdsConnect() {
                        CustomNativeAdWithCallback.loadNativeAd(Eq_MusicPlayerActivity.this, layoutAdRecommended, null,
                                SetAdData.KEY_GOOGLE_NATIVE_MUSIC_PLAYER_PLAY_PAUSE, SetAdData.KEY_FACEBOOK_NATIVE_MUSIC_PLAYER_PLAY_PAUSE,
                                SetAdData.SHOW_NATIVE_MUSIC_PLAYER_PLAY_PAUSE, AdSize.BIG, R.layout.ad_google_layout_300_dp,
                                R.layout.ad_facebook_layout_300_dp, new CustomNativeAdWithCallback.CustomNativeAdListener() {
                                    @Override
                                    public void onLoad() {
                                        isNativeLoaded = true;
                                    }

                                    @Override
                                    public void onFail() {
                                        isNativeLoaded = false;
                                    }
                                });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
