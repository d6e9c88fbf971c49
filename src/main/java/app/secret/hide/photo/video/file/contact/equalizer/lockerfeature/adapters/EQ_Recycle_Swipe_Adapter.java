/*
 * Backs a ViewPager that pages through a list of media entries, building either a zoomable image
 * page or a video player page for each entry depending on the file's MIME type. instantiateItem
 * inflates the page, wires its controls to local references so each video page drives its own
 * player, and returns the page's root view as its key. setPrimaryItem records which page is on
 * screen, and a video page's prepared callback checks that record before it rotates the activity,
 * starts playback and runs the once-per-second progress ticker. The speed, the isVideo toggle, the
 * brightness values and the ticker fields are shared by all pages, while the view fields are
 * overwritten by each new video page. stopMediaPlayer stops the ticker and the player held in the
 * fields, and single taps on image pages toggle a static toolbar view on
 * EQ_Recyclebin_Show_Activity through the gesture listener.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Recyclebin_Show_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.surfaceVideoView.UniversalVideoView;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Pages are keyed by their own root views and no state is kept across a save, so primaryItem is
 * the only page bookkeeping the adapter holds.
 */
public class EQ_Recycle_Swipe_Adapter extends PagerAdapter {

    Activity activity;
    LayoutInflater inflater;
    public LinearLayout controller;
    private ImageView iv_previous, iv_next;
    public ImageView iv_play;
    public TextView tv_progress_time, tv_end_time;
    public SeekBar seekBar;
    public Runnable onEverySecond;
    public VideoView videoView;
    /**
     * Held as passed in, not copied; getCount, instantiateItem and setPrimaryItem all index into
     * it directly, so the pager's positions must stay in step with this list.
     */
    ArrayList<Model_Media> imageList;
    /**
     * Built in the constructor from onGestureListener and attached only to image pages.
     */
    GestureDetector gestureDetector;
    UniversalVideoView universalVideoView;
    View nightModeView, touchDetector;
    TextView textSpeed;
    ImageView audioChangeButton, unlockButton, nightModeButton;
    LinearLayout volumePercentContainer, brightnessPercentContainer;
    TextView volumePercentText, brightnessPercentText;
    ImageView imageBackward, imageForward;

    ConstraintLayout layoutBottom;
    TextView currentDurationText, totalDurationText;
    SeekBar videoSeekbar;
    ImageView lockButton, playPause, previousVideo, nextVideo, ratioButton;
    LinearLayout loadingLayout;

    /**
     * Position in ms that each video page seeks to once prepared; it holds 0 at construction, so a
     * video then opens at its start.
     */
    int currentProgress = 0;
    /**
     * Duration in ms of the most recently prepared video, also used as that page's seek bar
     * maximum.
     */
    long totalDuration;
    /**
     * Handler and runnable of the progress ticker; both are replaced each time the page on screen
     * is prepared and are stopped by stopMediaPlayer.
     */
    Handler handlerForSeekBarAndText;
    Runnable runnableForHandlerSeekBarAndText;
    /**
     * Window brightness read in the prepared callback just before it is overridden.
     */
    private float brightness = 0.5f;
    /**
     * Starts at 0.5; the prepared callback treats 0.5 as the cue to set half brightness, otherwise
     * clamps, and writes back whatever value it applied.
     */
    float mCurrentBrightnessAfterSlide = 0.5f;
    /**
     * Playback speed kept as the tag text of the chosen dialog option, such as "1.25"; shared by
     * all pages and compared as a string to mark the current option when the dialog opens.
     */
    private String speed = "1.0";
    /**
     * Set to "defaultRatio" in the prepared callback right before it is tested.
     */
    String screenRatio;
    ImageView changeOrientationButton, forward10Sec, prev10Sec;
    boolean isVideo = false;
    /**
     * Root view of the page on screen, set in setPrimaryItem and compared by identity in the
     * prepared callback; null until the pager first reports a primary page.
     */
    Object primaryItem;

    /**
     * gestureDetector can be built here because onGestureListener, though declared at the end, is
     * a field initializer and runs before the constructor body.
     */
    public EQ_Recycle_Swipe_Adapter(Activity activity, ArrayList<Model_Media> imageList) {
        this.activity = activity;
        this.imageList = imageList;
        inflater = LayoutInflater.from(activity);
        gestureDetector = new GestureDetector(onGestureListener);
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live pages, so a
     * change to imageList, such as a removed entry, is shown at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * instantiateItem returns the page root view itself as the key, so the match is plain
     * identity.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The video layout is inflated for every position but added to the container only on the
        // video path below.
        View imageLayout = inflater.inflate(R.layout.single_item_videoplayer_swipe, container, false);


        // The MIME test decides the page kind; for example a path typed image/webp makes an image
        // page, while video/mp4 falls through to the player.
        if (isImage(new File(imageList.get(position).getPath()))) {
            View imageLayoutImage = inflater.inflate(R.layout.single_item_slide_image, container, false);
            // Image pages lock to sensor portrait once they become the primary page (see
            // setPrimaryItem); video pages pick portrait or landscape from the video size once prepared.
            ZoomageView imageView = imageLayoutImage.findViewById(R.id.imageView);
            // Glide loads the file off the main thread and fills the view when done, so the page
            // is returned before the bitmap arrives.
            Glide.with(activity).load(imageList.get(position).getPath()).into(imageView);
            imageView.setZoomable(true);
            container.addView(imageLayoutImage);
            // Returning the detector's result, which is false for the taps handled in
            // onGestureListener, lets ZoomageView's own touch handling still receive the events,
            // so pinch zoom keeps working while a single tap toggles the toolbar.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
            return imageLayoutImage;
        }


        // The callbacks below use these locals, so each video page drives its own player and
        // views. The fields are overwritten on every video page built, so they hold the most
        // recently instantiated video page, which need not be the page on screen.
        final UniversalVideoView universalVideoView = this.universalVideoView = imageLayout.findViewById(R.id.universalVideoView);
        final View nightModeView = this.nightModeView = imageLayout.findViewById(R.id.nightModeView);
        // A clickable view consumes the touches that land on it, so they do not fall through to
        // the views beneath it.
        touchDetector = imageLayout.findViewById(R.id.touchDetector);
        final TextView textSpeed = this.textSpeed = imageLayout.findViewById(R.id.textSpeed);
        audioChangeButton = imageLayout.findViewById(R.id.audioChangeButton);
        unlockButton = imageLayout.findViewById(R.id.unlockButton);
        nightModeButton = imageLayout.findViewById(R.id.nightModeButton);

        volumePercentContainer = imageLayout.findViewById(R.id.volumePercentContainer);
        brightnessPercentContainer = imageLayout.findViewById(R.id.brightnessPercentContainer);
        volumePercentText = imageLayout.findViewById(R.id.volumePercentText);
        brightnessPercentText = imageLayout.findViewById(R.id.brightnessPercentText);

        imageBackward = imageLayout.findViewById(R.id.imageBackward);
        imageForward = imageLayout.findViewById(R.id.imageForward);

        layoutBottom = imageLayout.findViewById(R.id.layoutBottom);

        final TextView currentDurationText = this.currentDurationText = imageLayout.findViewById(R.id.currentDurationText);
        final TextView totalDurationText = this.totalDurationText = imageLayout.findViewById(R.id.totalDurationText);
        final SeekBar videoSeekbar = this.videoSeekbar = imageLayout.findViewById(R.id.videoSeekbar);
        lockButton = imageLayout.findViewById(R.id.lockButton);
        final ImageView playPause = this.playPause = imageLayout.findViewById(R.id.playPause);
        previousVideo = imageLayout.findViewById(R.id.previousVideo);
        nextVideo = imageLayout.findViewById(R.id.nextVideo);
        ratioButton = imageLayout.findViewById(R.id.ratioButton);
        final LinearLayout loadingLayout = this.loadingLayout = imageLayout.findViewById(R.id.loadingLayout);
        changeOrientationButton = imageLayout.findViewById(R.id.changeOrientationButton);
        forward10Sec = imageLayout.findViewById(R.id.forward10Sec);
        prev10Sec = imageLayout.findViewById(R.id.prev10Sec);

        touchDetector.setClickable(true);

        // PlaybackParams needs API 23, so the speed selector is hidden on older devices; the
        // option handlers below repeat the same version check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textSpeed.setVisibility(View.GONE);
        }
        // The path is captured once so the callbacks below refer to this page's file even after
        // later pages are built.
        final String path = imageList.get(position).getPath();
        universalVideoView.setVideoPath(path);

        // Setup callbacks

        universalVideoView.setVideoViewPreparedListener((mp, arg1) -> {

            // The loading overlay stays up until the player reports prepared, then is hidden once.
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }

            // Durations are in ms, so the seek bar's units are ms too; a 1:35 clip gives a maximum
            // of 95000.
            totalDuration = universalVideoView.getDuration();
            videoSeekbar.setMax((int) totalDuration);

            // Seeking before start means playback, once started, begins at currentProgress rather
            // than wherever the player was left.
            universalVideoView.seekTo(currentProgress);

            totalDurationText.setText(Helper.generateTime(totalDuration));

            // The window's current value is saved before the override below replaces it.
            brightness = activity.getWindow().getAttributes().screenBrightness;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // While the stored value is 0.5 the window is set to half brightness; otherwise the
            // window's value is clamped into 0.01..1.0, so 1.2 becomes 1.0 and the platform's -1
            // (no override) becomes 0.01.
            if (mCurrentBrightnessAfterSlide == 0.5f) {
                lp.screenBrightness = 0.5f;
            } else if (lp.screenBrightness > 1.0f) {
                lp.screenBrightness = 1.0f;
            } else if (lp.screenBrightness < 0.01f) {
                lp.screenBrightness = 0.01f;
            }
            activity.getWindow().setAttributes(lp);
            // The value actually applied is stored, so the next prepared page makes the same
            // choice.
            mCurrentBrightnessAfterSlide = lp.screenBrightness;

            // screenRatio is set just before the check, so the default branch always runs. Only
            // the page on screen turns the activity, starts and runs the ticker; a neighbouring
            // page built ahead waits for a tap on play.
            screenRatio = "defaultRatio";
            boolean onScreen = imageLayout == primaryItem;
            if (screenRatio.equals("defaultRatio")) {
                // Only a taller-than-wide video counts as portrait: 1080x1920 is portrait, while
                // 1920x1080 and a square 1080x1080 both take the landscape branch.
                if (universalVideoView.mMediaPlayer.getVideoWidth() < universalVideoView.mMediaPlayer.getVideoHeight()) {
                    Log.i("TAG", "onPrepared: Portrait");
                    if (onScreen) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    // The flag passed tells the view whether the video is portrait (true) or not
                    // (false).
                    universalVideoView.setVideoSize(true);
                } else {
                    if (onScreen) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    universalVideoView.setVideoSize(false);
                }
            }


            if (!onScreen) {
                return;
            }
            universalVideoView.start();
            isVideo = true;

            playPause.setImageResource(R.drawable.ic_baseline_pause_24);
            // The no-argument Handler binds to the looper of the thread running this callback, and
            // the ticker posts on it.
            handlerForSeekBarAndText = new Handler();

            // Each tick writes this page's position to its own text and seek bar, skips the update
            // once the player is gone, and re-posts itself after 1000 ms; runOnUiThread runs the
            // first tick at once when already on the main thread, so the text updates immediately
            // and then every second. The re-post reads the handler and runnable fields, which
            // removeCallbacks in stopMediaPlayer targets.
            runnableForHandlerSeekBarAndText = () -> {
                if (universalVideoView.mMediaPlayer != null) {
                    long currentPosition = universalVideoView.getCurrentPosition();
                    currentDurationText.setText(Helper.generateTime(currentPosition));
                    videoSeekbar.setProgress((int) currentPosition);
                }
                handlerForSeekBarAndText.postDelayed(runnableForHandlerSeekBarAndText, 1000);
            };

            // Update progress
            activity.runOnUiThread(runnableForHandlerSeekBarAndText);

        });

        // Any playback error shows the modal error dialog; the page itself is left as it is.
        universalVideoView.setOnErrorListener((mp, what, extra) -> {
            openBackDialog();
            return false;
        });

        // The button only reports the current configuration in a toast; it does not change the
        // requested orientation.
        changeOrientationButton.setOnClickListener(view -> {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Toast.makeText(activity, "Portrait", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Landscape", Toast.LENGTH_SHORT).show();
            }
        });


        // The night mode overlay is a plain view shown or hidden over the video on each tap.
        nightModeButton.setOnClickListener(view -> {
            if (nightModeView.getVisibility() == View.VISIBLE) {
                nightModeView.setVisibility(View.GONE);
            } else {
                nightModeView.setVisibility(View.VISIBLE);
            }
        });

        // A fresh dialog is built on each tap, so its colours always reflect the current speed
        // string.
        textSpeed.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.speed_control_dialog);
            TextView text2_0 = dialog.findViewById(R.id.text2_0);
            TextView text1_5 = dialog.findViewById(R.id.text1_5);
            TextView text1_25 = dialog.findViewById(R.id.text1_25);
            TextView text1_0 = dialog.findViewById(R.id.text1_0);
            TextView text0_75 = dialog.findViewById(R.id.text0_75);
            TextView text0_5 = dialog.findViewById(R.id.text0_5);
            TextView text0_25 = dialog.findViewById(R.id.text0_25);

            // All options are reset to white first so that only the match below ends up orange.
            text2_0.setTextColor(activity.getResources().getColor(R.color.white));
            text1_5.setTextColor(activity.getResources().getColor(R.color.white));
            text1_25.setTextColor(activity.getResources().getColor(R.color.white));
            text1_0.setTextColor(activity.getResources().getColor(R.color.white));
            text0_75.setTextColor(activity.getResources().getColor(R.color.white));
            text0_5.setTextColor(activity.getResources().getColor(R.color.white));
            text0_25.setTextColor(activity.getResources().getColor(R.color.white));

            // The match is an exact string compare of each tag against speed; with speed "1.5"
            // text1_5 turns orange, and if no tag matches the text every option stays white.
            if (text1_0.getTag().toString().equals(speed)) {
                text1_0.setTextColor(activity.getResources().getColor(R.color.orange));
                text2_0.setTextColor(activity.getResources().getColor(R.color.white));
                text1_5.setTextColor(activity.getResources().getColor(R.color.white));
                text1_25.setTextColor(activity.getResources().getColor(R.color.white));
                text0_75.setTextColor(activity.getResources().getColor(R.color.white));
                text0_5.setTextColor(activity.getResources().getColor(R.color.white));
                text0_25.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (text2_0.getTag().toString().equals(speed)) {
                text2_0.setTextColor(activity.getResources().getColor(R.color.orange));
                text1_5.setTextColor(activity.getResources().getColor(R.color.white));
                text1_25.setTextColor(activity.getResources().getColor(R.color.white));
                text1_0.setTextColor(activity.getResources().getColor(R.color.white));
                text0_75.setTextColor(activity.getResources().getColor(R.color.white));
                text0_5.setTextColor(activity.getResources().getColor(R.color.white));
                text0_25.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (text1_5.getTag().toString().equals(speed)) {
                text1_5.setTextColor(activity.getResources().getColor(R.color.orange));
                text2_0.setTextColor(activity.getResources().getColor(R.color.white));
                text1_25.setTextColor(activity.getResources().getColor(R.color.white));
                text1_0.setTextColor(activity.getResources().getColor(R.color.white));
                text0_75.setTextColor(activity.getResources().getColor(R.color.white));
                text0_5.setTextColor(activity.getResources().getColor(R.color.white));
                text0_25.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (text1_25.getTag().toString().equals(speed)) {
                text1_25.setTextColor(activity.getResources().getColor(R.color.orange));
                text2_0.setTextColor(activity.getResources().getColor(R.color.white));
                text1_5.setTextColor(activity.getResources().getColor(R.color.white));
                text1_0.setTextColor(activity.getResources().getColor(R.color.white));
                text0_75.setTextColor(activity.getResources().getColor(R.color.white));
                text0_5.setTextColor(activity.getResources().getColor(R.color.white));
                text0_25.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (text0_75.getTag().toString().equals(speed)) {
                text0_75.setTextColor(activity.getResources().getColor(R.color.orange));
                text2_0.setTextColor(activity.getResources().getColor(R.color.white));
                text1_5.setTextColor(activity.getResources().getColor(R.color.white));
                text1_25.setTextColor(activity.getResources().getColor(R.color.white));
                text1_0.setTextColor(activity.getResources().getColor(R.color.white));
                text0_5.setTextColor(activity.getResources().getColor(R.color.white));
                text0_25.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (text0_5.getTag().toString().equals(speed)) {
                text0_5.setTextColor(activity.getResources().getColor(R.color.orange));
                text2_0.setTextColor(activity.getResources().getColor(R.color.white));
                text1_5.setTextColor(activity.getResources().getColor(R.color.white));
                text1_25.setTextColor(activity.getResources().getColor(R.color.white));
                text1_0.setTextColor(activity.getResources().getColor(R.color.white));
                text0_75.setTextColor(activity.getResources().getColor(R.color.white));
                text0_25.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (text0_25.getTag().toString().equals(speed)) {
                text0_25.setTextColor(activity.getResources().getColor(R.color.orange));
                text2_0.setTextColor(activity.getResources().getColor(R.color.white));
                text1_5.setTextColor(activity.getResources().getColor(R.color.white));
                text1_25.setTextColor(activity.getResources().getColor(R.color.white));
                text1_0.setTextColor(activity.getResources().getColor(R.color.white));
                text0_75.setTextColor(activity.getResources().getColor(R.color.white));
                text0_5.setTextColor(activity.getResources().getColor(R.color.white));
            }


            // The transparent background is set after show, on the dialog's window, so only the
            // layout's own drawing is visible.
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Each option reads its speed from the tapped view's tag; a tag "0.75" gives newSpeed
            // 0.75f, label "0.75x" and that speed set on this page's media player.
            text2_0.setOnClickListener(v1 -> {

                // The version check is needed because getPlaybackParams and setPlaybackParams
                // exist only from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float newSpeed = Float.parseFloat(v1.getTag().toString());
                    Toast.makeText(activity, "Now Speed is " + newSpeed, Toast.LENGTH_SHORT).show();
                    // The raw tag text is stored rather than the parsed float so the next dialog's
                    // string compare matches it exactly.
                    speed = v1.getTag().toString();
                    textSpeed.setText(speed + "x");
                    // The current params are fetched and only their speed is changed, so any other
                    // playback settings carry over.
                    PlaybackParams myPlayBackParams = universalVideoView.mMediaPlayer.getPlaybackParams();
                    myPlayBackParams = myPlayBackParams.setSpeed(newSpeed);
                    universalVideoView.mMediaPlayer.setPlaybackParams(myPlayBackParams);
                }
                dialog.dismiss();

            });
            // Same handler as above for the slowest option; only the tag it reads differs.
            text0_25.setOnClickListener(v1 -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float newSpeed = Float.parseFloat(v1.getTag().toString());
                    Toast.makeText(activity, "Now Speed is " + newSpeed, Toast.LENGTH_SHORT).show();
                    speed = v1.getTag().toString();
                    textSpeed.setText(speed + "x");
                    PlaybackParams myPlayBackParams = universalVideoView.mMediaPlayer.getPlaybackParams();
                    myPlayBackParams = myPlayBackParams.setSpeed(newSpeed);
                    universalVideoView.mMediaPlayer.setPlaybackParams(myPlayBackParams);
                }
                dialog.dismiss();

            });
            text1_5.setOnClickListener(v1 -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float newSpeed = Float.parseFloat(v1.getTag().toString());
                    Toast.makeText(activity, "Now Speed is " + newSpeed, Toast.LENGTH_SHORT).show();
                    speed = v1.getTag().toString();
                    textSpeed.setText(speed + "x");
                    PlaybackParams myPlayBackParams = universalVideoView.mMediaPlayer.getPlaybackParams();
                    myPlayBackParams = myPlayBackParams.setSpeed(newSpeed);
                    universalVideoView.mMediaPlayer.setPlaybackParams(myPlayBackParams);
                }
                dialog.dismiss();

            });
            text1_25.setOnClickListener(v1 -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float newSpeed = Float.parseFloat(v1.getTag().toString());
                    Toast.makeText(activity, "Now Speed is " + newSpeed, Toast.LENGTH_SHORT).show();
                    speed = v1.getTag().toString();
                    textSpeed.setText(speed + "x");
                    PlaybackParams myPlayBackParams = universalVideoView.mMediaPlayer.getPlaybackParams();
                    myPlayBackParams = myPlayBackParams.setSpeed(newSpeed);
                    universalVideoView.mMediaPlayer.setPlaybackParams(myPlayBackParams);
                }
                dialog.dismiss();

            });
            // Choosing this option returns playback to the normal rate and resets the label to
            // "1.0x".
            text1_0.setOnClickListener(v1 -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float newSpeed = Float.parseFloat(v1.getTag().toString());
                    Toast.makeText(activity, "Now Speed is " + newSpeed, Toast.LENGTH_SHORT).show();
                    speed = v1.getTag().toString();
                    textSpeed.setText(speed + "x");
                    PlaybackParams myPlayBackParams = universalVideoView.mMediaPlayer.getPlaybackParams();
                    myPlayBackParams = myPlayBackParams.setSpeed(newSpeed);
                    universalVideoView.mMediaPlayer.setPlaybackParams(myPlayBackParams);
                }
                dialog.dismiss();

            });
            text0_75.setOnClickListener(v1 -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float newSpeed = Float.parseFloat(v1.getTag().toString());
                    Toast.makeText(activity, "Now Speed is " + newSpeed, Toast.LENGTH_SHORT).show();
                    speed = v1.getTag().toString();
                    textSpeed.setText(speed + "x");
                    PlaybackParams myPlayBackParams = universalVideoView.mMediaPlayer.getPlaybackParams();
                    myPlayBackParams = myPlayBackParams.setSpeed(newSpeed);
                    universalVideoView.mMediaPlayer.setPlaybackParams(myPlayBackParams);
                }
                dialog.dismiss();

            });
            text0_5.setOnClickListener(v1 -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float newSpeed = Float.parseFloat(v1.getTag().toString());
                    Toast.makeText(activity, "Now Speed is " + newSpeed, Toast.LENGTH_SHORT).show();
                    speed = v1.getTag().toString();
                    textSpeed.setText(speed + "x");
                    PlaybackParams myPlayBackParams = universalVideoView.mMediaPlayer.getPlaybackParams();
                    myPlayBackParams = myPlayBackParams.setSpeed(newSpeed);
                    universalVideoView.mMediaPlayer.setPlaybackParams(myPlayBackParams);
                }
                dialog.dismiss();

            });
        });

        playPause.setOnClickListener(v -> {
            // isVideo is only this button's toggle state, shared by all pages. It is set when the
            // page on screen starts once prepared, so the first tap there pauses.
            if (isVideo) {
                isVideo = false;
                universalVideoView.pause();
                playPause.setImageResource(R.drawable.ic_baseline_play_arrow_24);
            } else {
                isVideo = true;
                universalVideoView.start();
                playPause.setImageResource(R.drawable.ic_baseline_pause_24);
            }
        });

        // Jumps 10 s, i.e. 1000 * 10 ms, ahead of the current position; the sum is passed to
        // seekTo unclamped.
        forward10Sec.setOnClickListener(v -> {
            universalVideoView.seekTo(universalVideoView.getCurrentPosition() + 1000 * 10);
        });
        // Jumps 10 s back the same way, again with no clamping here; from 4 s this asks for -6000
        // ms.
        prev10Sec.setOnClickListener(v -> {
            universalVideoView.seekTo(universalVideoView.getCurrentPosition() - 1000 * 10);
        });

        // Dragging only updates the time text; the player is moved once, on release, so it is not
        // seeked on every intermediate step.
        videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the ticker's own setProgress calls, which already update
                // the text themselves.
                if (fromUser) {
                    currentDurationText.setText(Helper.generateTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's units are ms (its max is the duration), so its progress is passed
                // straight to seekTo.
                universalVideoView.seekTo(seekBar.getProgress());
            }
        });


        // Only on this path is the video layout added and used as the page key.
        container.addView(imageLayout);
        return imageLayout;
    }

    /**
     * Shows a modal error notice that only its OK text can close.
     */
    private void openBackDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.error_dialog);
        // Not cancelable, so the back key and outside touches do not dismiss it; only the OK
        // handler does.
        dialog.setCancelable(false);
        TextView textOK = dialog.findViewById(R.id.textOK);
        textOK.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The MIME string from Helper.getMimeType is compared up to seven times; any value containing
     * "image", such as image/webp, counts as an image, and every other value makes the entry a
     * video page.
     */
    public static boolean isImage(File file) {
        return Helper.getMimeType(file).equals("image/*") || Helper.getMimeType(file).equals("image/png")
                || Helper.getMimeType(file).equals("image/jpg") || Helper.getMimeType(file).equals("image/jpeg")
                || Helper.getMimeType(file).equals("image/bmp") || Helper.getMimeType(file).equals("image/gif")
                || Helper.getMimeType(file).contains("image");
    }

    /**
     * One page per list entry; an empty list gives zero pages and instantiateItem is never called.
     */
    @Override
    public int getCount() {
        return imageList.size();
    }

    /**
     * Besides the base call, this records the on-screen page for the video prepared callback and
     * turns image pages to portrait.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this on every layout pass; the page type is looked up only when the
        // page on screen changes.
        if (object != primaryItem) {
            // The identity recorded here is what onScreen in the prepared callback compares
            // against.
            primaryItem = object;
            // Video pages get nothing here; their orientation is chosen in the prepared callback
            // once the video size is known.
            if (isImage(new File(imageList.get(position).getPath()))) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * Only detaches the page view; stopMediaPlayer is the only method here that stops playback or
     * the ticker.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Acts on the fields, so it stops the ticker and the player of the most recently instantiated
     * video page.
     */
    public void stopMediaPlayer() {
        try {
            if (universalVideoView == null && !universalVideoView
                    .isPlaying()) {
                return;
            }
            // The ticker is removed before stopping so no further tick touches the stopped player.
            if (handlerForSeekBarAndText != null) {
                handlerForSeekBarAndText.removeCallbacks(runnableForHandlerSeekBarAndText);
            }
            universalVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null saves nothing, so after recreation every page is rebuilt from imageList.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Nothing is restored, matching the null returned by saveState.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Used only by image pages through gestureDetector; video pages do not attach it.
     */
    private final GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The toolbar is a static view on the showing activity, toggled between visible and
            // gone on each single tap.
            if (EQ_Recyclebin_Show_Activity.recycler_toolbar.getVisibility() == View.VISIBLE) {
                EQ_Recyclebin_Show_Activity.recycler_toolbar.setVisibility(View.GONE);
            } else {
                EQ_Recyclebin_Show_Activity.recycler_toolbar.setVisibility(View.VISIBLE);
            }
            // Returning false leaves the tap unconsumed, so the image view's own handling still
            // runs.
            return false;

        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false on down keeps the detector from claiming the gesture, leaving pinch
            // and drag to ZoomageView.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        // Flings are not handled, so swipes pass on to the image view and the pager.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    };
}
