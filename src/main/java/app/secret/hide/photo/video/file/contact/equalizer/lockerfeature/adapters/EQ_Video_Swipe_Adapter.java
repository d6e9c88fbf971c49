/*
 * Shows media items as swipeable pages: items whose name ends in one of four video extensions get
 * an in-page player, and any other item is opened in an external viewer once its page comes on
 * screen. instantiateItem builds each page and wires its listeners to that page's own views, then
 * tags the page with its video flag. setPrimaryItem reads that tag to start playback or launch the
 * viewer. The pages share static state in EQ_Video_Show_Activity: its toolbar, its index pos and
 * its pager, which the previous and next buttons move together.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Video_Show_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;

import java.io.File;
import java.util.ArrayList;

public class EQ_Video_Swipe_Adapter extends PagerAdapter {
    /**
     * Used to create the inflater, as the context for the FileProvider URI, and to start the
     * external viewer.
     */
    Activity activity;

    public EQ_Video_Swipe_Adapter(Activity activity, ArrayList<Model_Media> imageList) {
        this.activity = activity;
        this.imageList = imageList;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * The constructor stores the caller's list itself, so later changes to that list count once
     * the pager is told the data changed.
     */
    public int getCount() {
        return this.imageList.size();
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity test matches a view
     * to its key.
     */
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Nothing is saved, so nothing is restored; saveState returns null and this method ignores its
     * input.
     */
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }

    LayoutInflater inflater;

    /**
     * The view fields are overwritten on each call, so they hold the most recently instantiated
     * page. The callbacks use locals instead, so each page drives its own player and views.
     */
    public Object instantiateItem(final ViewGroup viewGroup, final int position) {
        // attachToRoot is false because the page is added to the container further down, after it
        // is set up.
        View page = this.inflater.inflate(R.layout.single_item_videoswipe, viewGroup, false);
        String name = this.imageList.get(position).getName();

        // The test is case-sensitive. "clip.MP4" is not a video here, so it takes the
        // external-viewer path in setPrimaryItem.
        boolean isVideo = name.endsWith(".mp4")
                || name.endsWith(".webm")
                || name.endsWith(".m4v")
                || name.endsWith(".mkv");

        if (isVideo) {

            // Each view goes both into a field and into a final local; the listeners below use
            // only the locals.
            final VideoView videoView = this.videoView = page.findViewById(R.id.videoView);
            final SeekBar seekBar = this.seekBar = page.findViewById(R.id.seekBar);
            final ImageView iv_play = this.iv_play = page.findViewById(R.id.iv_play);
            this.iv_previous = page.findViewById(R.id.iv_previous);
            this.iv_next = page.findViewById(R.id.iv_next);
            final TextView tv_end_time = this.tv_end_time = page.findViewById(R.id.tv_end_time);
            final TextView tv_progress_time = this.tv_progress_time = page.findViewById(R.id.tv_progress_time);
            final LinearLayout controller = this.controller = page.findViewById(R.id.controller);
            // Reschedules itself only while playing, so the loop ends on pause or completion.
            // onPrepared, onStopTrackingTouch and the play button restart it.
            final Runnable onEverySecond = this.onEverySecond = new Runnable() {
                public void run() {
                    if (seekBar != null) {
                        // Progress is in milliseconds, the same unit as the maximum that
                        // onPrepared sets from getDuration.
                        seekBar.setProgress(videoView.getCurrentPosition());
                        int currentPosition = videoView.getCurrentPosition() / 1000;
                        int hours = currentPosition / 3600;
                        int minutes = (currentPosition / 60) - (hours * 60);
                        tv_progress_time.setText(String.format("%02d:%02d", minutes, (currentPosition - (hours * 3600)) - (minutes * 60)));
                    }
                    if (videoView.isPlaying()) {
                        seekBar.postDelayed(this, 1000);
                    }
                }
            };


            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The maximum is set only once the duration is known, so drags and ticks map
                    // directly onto player milliseconds.
                    seekBar.setMax(videoView.getDuration());
                    // Only minutes within the hour and seconds are shown. For 3725 s, hours = 1,
                    // minutes = 62 - 60 = 2, seconds = 3725 - 3600 - 120 = 5, giving "02:05".
                    int duration = mediaPlayer.getDuration() / 1000;
                    int hours = duration / 3600;
                    int minutes = (duration / 60) - (hours * 60);
                    tv_end_time.setText(String.format("%02d:%02d", minutes, (duration - (hours * 3600)) - (minutes * 60)));
                    // Starts the ticker for this page; it keeps running only if playback has
                    // started by the first tick.
                    seekBar.postDelayed(onEverySecond, 1000);
                }
            });
            this.videoView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The controller and the activity toolbar are shown or hidden together.
                    if (controller.getVisibility() == View.VISIBLE) {
                        controller.setVisibility(View.GONE);
                        EQ_Video_Show_Activity.toolbar.setVisibility(View.GONE);
                    } else {
                        controller.setVisibility(View.VISIBLE);
                        EQ_Video_Show_Activity.toolbar.setVisibility(View.VISIBLE);
                    }
                }
            });
            this.iv_next.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Stops at the last index. Scrolling the pager makes the new page primary, and
                    // setPrimaryItem then starts its video or opens its viewer.
                    if (EQ_Video_Show_Activity.pos != EQ_Video_Swipe_Adapter.this.imageList.size() - 1) {
                        EQ_Video_Show_Activity.pos = EQ_Video_Show_Activity.pos + 1;
                        EQ_Video_Show_Activity.video_viewpager.setCurrentItem(EQ_Video_Show_Activity.pos, true);
                    }
                }
            });
            this.iv_previous.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Stops at index 0, and otherwise moves back the same way as the next button.
                    if (EQ_Video_Show_Activity.pos != 0) {
                        EQ_Video_Show_Activity.pos = EQ_Video_Show_Activity.pos - 1;
                        EQ_Video_Show_Activity.video_viewpager.setCurrentItem(EQ_Video_Show_Activity.pos, true);
                    }
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Playback resumes after any drag, even if the video was paused before it, so
                    // the icon is always set to pause.
                    videoView.start();
                    iv_play.setImageResource(R.drawable.ic_pause_button);
                    if (videoView.isPlaying()) {
                        seekBar.postDelayed(onEverySecond, 1000);
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                    videoView.pause();
                }

                // Only user drags seek. Progress set by the ticker must not seek back into the
                // video.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label is taken from the player's position and not from progress, so it
                    // shows where the video actually is.
                    int currentPosition = videoView.getCurrentPosition() / 1000;
                    int hours = currentPosition / 3600;
                    int minutes = (currentPosition / 60) - (hours * 60);
                    tv_progress_time.setText(String.format("%02d:%02d", minutes, (currentPosition - (hours * 3600)) - (minutes * 60)));
                    if (fromUser) {
                        videoView.seekTo(progress);
                    }
                }
            });
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Only the icon changes. The ticker stops by itself because isPlaying is false
                    // at its next run.
                    iv_play.setImageResource(R.drawable.ic_play_button);
                }
            });
            this.iv_play.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Pausing leaves the ticker alone, since it stops at its next check.
                    if (videoView.isPlaying()) {
                        iv_play.setImageResource(R.drawable.ic_play_button);
                        videoView.pause();
                        return;
                    }
                    iv_play.setImageResource(R.drawable.ic_pause_button);
                    videoView.start();
                    // Any pending tick is removed before posting a new one, so repeated presses
                    // keep a single one-second loop instead of several stacked ones.
                    seekBar.removeCallbacks(onEverySecond);
                    seekBar.postDelayed(onEverySecond, 1000);
                }
            });
            // The play icon shows until the page is on screen, where setPrimaryItem starts it.
            this.seekBar.setProgress(0);
            this.iv_play.setImageResource(R.drawable.ic_play_button);
            // Loading is asynchronous and ends in the onPrepared listener above, which sets the
            // duration label and the seek bar maximum.
            Uri videoUri = Uri.parse(this.imageList.get(position).getPath());
            this.videoView.setVideoURI(videoUri);
            this.videoView.requestFocus();
        }
        // The flag is set on every page, whether video or not, so the Boolean cast in
        // setPrimaryItem always finds a value.
        page.setTag(isVideo);
        viewGroup.addView(page);
        return page;
    }

    /**
     * The page last made primary, compared by identity so that repeated calls for the same page do
     * nothing.
     */
    Object primaryItem;

    /**
     * The pager builds the pages beside the one on screen ahead of time. Only the page on screen
     * names the toolbar and plays, or is handed to an external viewer. The pager calls this on
     * every layout pass, so it acts only when the page on screen changes.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object == primaryItem) {
            return;
        }
        primaryItem = object;
        View page = (View) object;
        // The title follows the item on screen, whether it is a video or not.
        EQ_Video_Show_Activity.toolbar.setTitle(this.imageList.get(position).getName());
        if ((Boolean) page.getTag()) {
            // VideoView starts once preparation finishes, so starting before that is allowed. The
            // play button also sets the pause icon and starts the ticker.
            if (!page.<VideoView>findViewById(R.id.videoView).isPlaying()) {
                page.findViewById(R.id.iv_play).performClick();
            }
        } else {
            try {
                File file = new File(this.imageList.get(position).getPath());
                Intent intent = new Intent("android.intent.action.VIEW");
                // getUriForFile turns the path into a content URI under this authority; the
                // read-permission flag below lets the receiving app open it.
                Uri uriForFile = FileProvider.getUriForFile(this.activity, "app.secret.hide.photo.video.file.contact.equalizer.fileProvider", file);
                intent.setDataAndType(uriForFile, "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK lets the viewer start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // This is reached only when no installed app handles a video VIEW intent; the page
                // stays shown.
                Toast.makeText(this.activity, "No application found which can open the file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes only the view; the object is the page that instantiateItem returned.
        viewGroup.removeView((View) obj);
    }

    ArrayList<Model_Media> imageList;
    public LinearLayout controller;
    private ImageView iv_next;
    public ImageView iv_play;
    private ImageView iv_previous;
    public Runnable onEverySecond;
    public SeekBar seekBar;
    public TextView tv_end_time;
    public TextView tv_progress_time;
    public VideoView videoView;
    public int getItemPosition(Object obj) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds all of them and each new
        // page object becomes primary again, restarting its handling.
        return POSITION_NONE;
    }
}
