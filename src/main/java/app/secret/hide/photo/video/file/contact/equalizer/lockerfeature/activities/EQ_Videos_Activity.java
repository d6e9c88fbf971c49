/*
 * Shows the hidden videos kept in one folder under GlobalConstants.VIDEOS_PATH, chosen by the
 * folderPath extra, and lets the user hide more, sort, select, delete or unhide them. getVideos
 * reads that folder into Model_Media entries, and initAdapter builds the RecyclerView list with
 * native-ad slots mixed in. onResume reruns the scan whenever the folder's file count differs from
 * the last scan. Hiding moves a picked gallery video into the folder through moveFile and stores
 * its original path in SQL_Database; unhiding looks that record up and moves the file back.
 * Selection mode lives in static fields that onCreateOptionsMenu fills and that the menu, back and
 * dialog handlers switch together.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_Hide_Videos_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.SQL_Database;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Hide;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.utils.Images_File_Path;
import app.secret.hide.photo.video.file.contact.equalizer.utils.GlobalConstants;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;
import app.secret.hide.photo.video.file.contact.equalizer.utils.SharePrefUtils;

import com.facebook.ads.NativeAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.ads.AdLoader;
import com.jaltanix.ads.CustomBannerAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One screen per hidden-video folder; it also serves as the click listener for the two floating
 * buttons and the bottom unhide and delete buttons.
 */
public class EQ_Videos_Activity extends AppCompatActivity implements View.OnClickListener {

    private FloatingActionButton fab_gallery, fab_folder;
    /**
     * Static, so the same expandable button is shown or hidden by each handler that enters or
     * leaves selection mode.
     */
    public static FloatingActionsMenu floating_btn_video;
    /**
     * Videos currently selected. It is static and public, so it outlives this screen and is
     * reachable from other classes; onBackPressed, delete_sweep and the dialogs clear it when
     * selection mode ends.
     */
    public static ArrayList<Model_Media> selected_hide_video_dataList = new ArrayList<Model_Media>();
    /**
     * Tracks whether the select-all toggle is on. onDestroy resets it because a static value would
     * otherwise carry over to the next screen.
     */
    public static boolean IsSelectAll;
    /**
     * Folder name taken from the intent; it is both the title and the sub-folder of
     * GlobalConstants.VIDEOS_PATH that is listed.
     */
    String folderName;
    public LinearLayout no_video;
    public RecyclerView video_recyclerView;
    public SQL_Database sql_database;
    public EQ_Hide_Videos_Adapter cv_hide_videos_adapter;
    /**
     * Snapshot of every hide record in the database, refilled each time an unhide is confirmed.
     */
    ArrayList<Model_Hide> hide_dataList = new ArrayList<>();
    /**
     * Videos found by the last folder scan, in display order; sorting reorders this list and then
     * rebuilds the adapter.
     */
    ArrayList<Model_Media> hide_video_dataList = new ArrayList<>();
    /**
     * Bottom bar holding the unhide and delete buttons. Its visibility marks selection mode, and
     * onBackPressed reads it to decide whether to leave the screen.
     */
    public static LinearLayout video_btn_lay;
    private LinearLayout video_unhide, video_delete;
    /**
     * Scratch flag for the unhide loop: it is set when a database record matched the current file,
     * so that the move to the fallback folder is skipped.
     */
    Boolean hideRecordFound = false;
    String separator;
    File file;
    /**
     * File count from the last getVideos scan; onResume compares it with the current count to
     * decide whether to rescan.
     */
    int list = 0;
    /**
     * Menu items stored by onCreateOptionsMenu. delete holds the delete_sweep item, which toggles
     * selection mode, and delete_item holds the delete item that removes the selection.
     */
    public static MenuItem  back, delete_item, unhide, name, date, size, delete;
    public static MenuItem selecter;
    HomeWatcher homeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_q__videos_);
        folderName = getIntent().getStringExtra("folderPath");
        setTitle(folderName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This runs before the SetAdData keys below are read for the banner and the list ads.
        SetAdData.getAdDataFromConfig(this, false);
        LinearLayout adLayout = findViewById(R.id.linear_ad);
        FrameLayout frameLayout = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_50);

        // A banner load is tried only when a network connection exists; otherwise its frame is
        // hidden so it takes no space.
        if (Helper.haveNetworkConnection(this)) {

            CustomBannerAd.loadBannerAd(this, adLayout, shimmerFrameLayout, SetAdData.KEY_GOOGLE_BANNER_VIDEO_LIST_SCREEN, SetAdData.KEY_FACEBOOK_BANNER_VIDEO_LIST_SCREEN, SetAdData.SHOW_BANNER_VIDEO_LIST_SCREEN, 50);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        // initView must run before initListener, because the listeners are attached to views that
        // initView looks up.
        initView();
        initListener();

        homeWatcher = new HomeWatcher(this);
        // Pressing Home ends the whole app through killCurrentApp. A long press only finishes the
        // first app task and leaves the process running.
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                killCurrentApp();
            }

            @Override
            public void onHomeLongPressed() {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // getAppTasks needs API 21, so older devices skip this.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> tasks = am.getAppTasks();
                    if (tasks.size() > 0) {
                        tasks.get(0).finishAndRemoveTask();
                    }
                }
            }
        });

        homeWatcher.startWatch();
    }

    @Override
    protected void onPause() {
        // Collapses an open button menu so it is not shown expanded when the user returns.
        super.onPause();
        if (floating_btn_video.isExpanded())
            floating_btn_video.collapseImmediately();
    }

    private void killCurrentApp() {
        // Finishes the first task of this app and then ends the process. Nothing happens below API
        // 21, or when no task is listed.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks.size() > 0) {
                tasks.get(0).finishAndRemoveTask();
                System.exit(0);
            }
        }
    }

    private void initListener() {
        fab_gallery.setOnClickListener(this);
        fab_folder.setOnClickListener(this);
        video_unhide.setOnClickListener(this);
        video_delete.setOnClickListener(this);
    }

    /**
     * Binds the views and the database and then scans the folder. The delete and unhide dialogs
     * call it again to reload the list from disk after they change files.
     */
    private void initView() {

        floating_btn_video = findViewById(R.id.floating_btn_video);
        fab_gallery = findViewById(R.id.fab_gallery);
        fab_folder = findViewById(R.id.fab_folder);
        video_recyclerView = findViewById(R.id.video_recyclerView);
        video_btn_lay = findViewById(R.id.video_btn_lay);
        video_unhide = findViewById(R.id.video_unhide);
        video_delete = findViewById(R.id.video_delete);
        no_video = findViewById(R.id.no_video);
        sql_database = new SQL_Database(EQ_Videos_Activity.this);

        getVideos();
    }

    /**
     * Rebuilds hide_video_dataList from the files in the folder and hands it to initAdapter. If
     * the path is not a directory, the list stays empty and the empty-state view is shown.
     */
    private void getVideos() {

        hide_video_dataList.clear();
        File file_hide = new File(GlobalConstants.VIDEOS_PATH + "/" + folderName);
        if (file_hide.isDirectory()) {
            // listFiles gives entries in no guaranteed order, so after the reverse below the list
            // shows the reverse of whatever order the file system returned.
            File[] listFile = file_hide.listFiles();
            // Recorded so onResume can detect files added or removed while the screen was in the
            // background.
            list = listFile.length;
            for (File file : listFile) {
                Model_Media model_hide = new Model_Media();
                model_hide.setName(file.getName());
                model_hide.setPath(file.getAbsolutePath());
                model_hide.setFolder(file.getParent());

                String dura = "";
                File f = new File(file.getAbsolutePath());
                try {

                    File file12 = new File(file_hide.getPath());
                    if (file12.exists()) {
                        // The duration is read through a file descriptor. If the metadata has no
                        // duration, parseLong throws a runtime exception, which is caught, and the
                        // entry keeps no duration.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        FileInputStream inputStream = new FileInputStream((file.getPath()));
                        try {
                            retriever.setDataSource(inputStream.getFD());
                            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            long duraa = Long.parseLong(time);
                            dura = formatLength(duraa);
                            model_hide.setDuration(dura);
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                        } finally {
                            // The retriever and the stream are released in finally, so a video
                            // that cannot be parsed does not leave them open.
                            retriever.release();
                            inputStream.close();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The size is stored as a decimal string of bytes; the size sort parses it back
                // with Long.parseLong.
                model_hide.setLength(String.valueOf(f.length()));

                // Both dates come from the file's last-modified time and are kept as Date.toString
                // text, so they are not meant for numeric comparison.
                Date lastModDate = new Date(f.lastModified()); // file.lastModified
                model_hide.setModifieddate(String.valueOf(lastModDate));
                model_hide.setAddeddate(String.valueOf(lastModDate));
                hide_video_dataList.add(model_hide);
            }
            Collections.reverse(hide_video_dataList);
        }
        initAdapter();
    }

    /**
     * Splits milliseconds into hours, remaining minutes and remaining seconds, each padded to two
     * digits. For example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
     * seconds, shown as "01:02:05". Hours are not capped at 24.
     */
    public static String formatLength(long durationInMillis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(durationInMillis),
                TimeUnit.MILLISECONDS.toMinutes(durationInMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationInMillis)),
                TimeUnit.MILLISECONDS.toSeconds(durationInMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationInMillis))
        );
    }

    /**
     * Builds the mixed list that the adapter shows: ad objects (AdLoader.Builder or NativeAd)
     * placed among the Model_Media entries. The plain video list is passed along separately so
     * that item positions can be told apart from ad positions.
     */
    private void initAdapter() {
        if (hide_video_dataList.size() > 0) {
            video_recyclerView.setVisibility(View.VISIBLE);
            no_video.setVisibility(View.GONE);
            ArrayList<Object> mapped_array = new ArrayList<>();
            // count starts at -1 so that the first pass brings it to 0. It then rises by one per
            // video, and an ad slot goes before every fifth video after the first.
            int count = -1;


            for (int i = 0; i < hide_video_dataList.size(); i++) {
                count++;
                // An ad slot always comes first. With 12 videos the result is ad, v0 to v4, ad, v5
                // to v9, ad, v10, v11, which is 15 entries. If the configured value is none of the
                // three strings, no ads are added at all.
                if (i == 0) {
                    switch (SetAdData.SHOW_NATIVE_BANNER_VIDEO_LIST_SCREEN) {
                        case "Google":
                            mapped_array.add(new AdLoader.Builder(this, SetAdData.KEY_GOOGLE_NATIVE_BANNER_VIDEO_LIST_SCREEN));
                            break;
                        case "Facebook":
                            mapped_array.add(new NativeAd(this, SetAdData.KEY_FACEBOOK_NATIVE_BANNER_VIDEO_LIST_SCREEN));
                            break;
                        case "Any":
                            // "Any" picks the ad source by the parity of a random number,
                            // separately for each slot.
                            if (Helper.getRandomNumber() % 2 == 0) {
                                mapped_array.add(new AdLoader.Builder(EQ_Videos_Activity.this, SetAdData.KEY_GOOGLE_NATIVE_BANNER_VIDEO_LIST_SCREEN));
                            } else {
                                mapped_array.add(new NativeAd(EQ_Videos_Activity.this, SetAdData.KEY_FACEBOOK_NATIVE_BANNER_VIDEO_LIST_SCREEN));
                            }
                            break;
                    }
                    // Resetting count here keeps the first video from also meeting the every-fifth
                    // test below.
                    count = 0;
                }
                if (count % 5 == 0 && count != 0) {
                    switch (SetAdData.SHOW_NATIVE_BANNER_VIDEO_LIST_SCREEN) {
                        case "Google":
                            mapped_array.add(new AdLoader.Builder(this, SetAdData.KEY_GOOGLE_NATIVE_BANNER_VIDEO_LIST_SCREEN));
                            break;
                        case "Facebook":
                            mapped_array.add(new NativeAd(this, SetAdData.KEY_FACEBOOK_NATIVE_BANNER_VIDEO_LIST_SCREEN));
                            break;
                        case "Any":
                            if (Helper.getRandomNumber() % 2 == 0) {
                                mapped_array.add(new AdLoader.Builder(EQ_Videos_Activity.this, SetAdData.KEY_GOOGLE_NATIVE_BANNER_VIDEO_LIST_SCREEN));
                            } else {
                                mapped_array.add(new NativeAd(EQ_Videos_Activity.this, SetAdData.KEY_FACEBOOK_NATIVE_BANNER_VIDEO_LIST_SCREEN));
                            }
                            break;
                    }

                }
                mapped_array.add(hide_video_dataList.get(i));
            }
            // A new adapter is made on every call, so sorting and rescanning replace the adapter
            // rather than updating the old one.
            cv_hide_videos_adapter = new EQ_Hide_Videos_Adapter(EQ_Videos_Activity.this, mapped_array, hide_video_dataList);
            video_recyclerView.setLayoutManager(new LinearLayoutManager(EQ_Videos_Activity.this));
            video_recyclerView.setAdapter(cv_hide_videos_adapter);
        } else {
            video_recyclerView.setVisibility(View.GONE);
            no_video.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sort, menu);

        // get your menu item
        MenuItem select = menu.findItem(R.id.select);
        // The local names hide the static fields of the same name; the assignments below copy them
        // into those fields so the other handlers can reach them.
        MenuItem sweep = menu.findItem(R.id.delete_sweep);
        MenuItem back = menu.findItem(R.id.back);
        MenuItem delete = menu.findItem(R.id.delete);
        MenuItem unhide = menu.findItem(R.id.unhide);
        MenuItem name = menu.findItem(R.id.sort_name);
        MenuItem date = menu.findItem(R.id.sort_adate);
        MenuItem size = menu.findItem(R.id.sort_size);
        EQ_Videos_Activity.selecter = select;
        EQ_Videos_Activity.back = back;
        EQ_Videos_Activity.delete = sweep;
        EQ_Videos_Activity.delete_item = delete;
        EQ_Videos_Activity.unhide = unhide;
        EQ_Videos_Activity.name = name;
        EQ_Videos_Activity.date = date;
        EQ_Videos_Activity.size = size;
        // The menu starts outside selection mode: only the sort items and the delete_sweep toggle
        // stay visible.
        back.setVisible(false);
        delete.setVisible(false);
        unhide.setVisible(false);
        select.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up navigation goes through onBackPressed, so it first leaves selection mode or
            // collapses the button menu, the same as the back key.
            onBackPressed();
            return false;
        }
        // Select-all toggles between selecting every listed video and selecting none, and swaps
        // the icon to match. It does nothing until the adapter exists, that is, until at least one
        // video has been listed.
        if (id == R.id.select) {
            if (cv_hide_videos_adapter != null) {
                if (floating_btn_video.isExpanded())
                    floating_btn_video.collapseImmediately();
                if (!IsSelectAll) {
                    IsSelectAll = true;
                    item.setIcon(getResources().getDrawable(R.drawable.ic_select));
                    selected_hide_video_dataList.clear();
                    selected_hide_video_dataList.addAll(hide_video_dataList);
                } else {
                    IsSelectAll = false;
                    item.setIcon(getResources().getDrawable(R.drawable.ic_unselect));
                    selected_hide_video_dataList.clear();
                }
                cv_hide_videos_adapter.notifyDataSetChanged();
            }
            return false;
        }

        // The remaining actions run only when the folder holds videos; with an empty list, every
        // item here is ignored.
        if (floating_btn_video.isExpanded())
            floating_btn_video.collapseImmediately();
        if (hide_video_dataList.size() != 0) {
            switch (id) {
                case R.id.sort_name:
                    // Sorts by file name in ascending order, ignoring case, and then rebuilds the
                    // list so the ad slots are placed again.
                    Collections.sort(hide_video_dataList, new Comparator<Model_Media>() {
                        @Override
                        public int compare(Model_Media videofile, Model_Media t1) {
                            return videofile.getName().compareToIgnoreCase(t1.getName());
                        }
                    });
                    initAdapter();
                    break;
                case R.id.sort_adate:
                    Collections.sort(hide_video_dataList, new Comparator<Model_Media>() {
                        @Override
                        public int compare(Model_Media videofile, Model_Media t1) {
                            // Both added and modified dates come from lastModified, so the files'
                            // last-modified times are compared directly, oldest first.
                            long t1date = new File(videofile.getPath()).lastModified();
                            long t2date = new File(t1.getPath()).lastModified();
                            long result = t1date - t2date;
                            if (result > 0) {
                                return 1;
                            } else if (result == 0) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    initAdapter();
                    break;
                case R.id.sort_size:
                    // Smallest file first. The sign of the difference is mapped to -1, 0 or 1; for
                    // example, 2,000 and 1,500 bytes give 500, which returns 1, so the 2,000-byte
                    // file goes after.
                    Collections.sort(hide_video_dataList, new Comparator<Model_Media>() {
                        @Override
                        public int compare(Model_Media videofile, Model_Media t1) {
                            long videoFile1Size = Long.parseLong(videofile.getLength());
                            long videoFile2Size = Long.parseLong(t1.getLength());
                            long result = videoFile1Size - videoFile2Size;
                            if (result > 0) {
                                return 1;
                            } else if (result == 0) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    initAdapter();
                    break;
                case R.id.unhide:
                    unhide_video();
                    break;
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.delete:
                    delete_video();

                    break;
                case R.id.delete_sweep:
                    // The selection is cleared before the toggle, so entering or leaving selection
                    // mode always starts with nothing selected.
                    selected_hide_video_dataList.clear();
                    IsSelectAll = false;
                    selecter.setIcon(getResources().getDrawable(R.drawable.ic_unselect));
                    if (cv_hide_videos_adapter != null) {
                        // IsLongClick on the adapter marks selection mode. This branch leaves it
                        // and restores the sort items and the floating button.
                        if (cv_hide_videos_adapter.IsLongClick) {
                            floating_btn_video.setVisibility(View.VISIBLE);
                            video_btn_lay.setVisibility(View.GONE);
                            selected_hide_video_dataList.clear();
                            selecter.setVisible(false);
                            back.setVisible(false);
                            delete.setVisible(true);
                            delete_item.setVisible(false);
                            unhide.setVisible(false);
                            name.setVisible(true);
                            size.setVisible(true);
                            date.setVisible(true);
                            cv_hide_videos_adapter.IsLongClick = false;
                        } else {
                            // Enters selection mode: it shows select, back, delete and unhide,
                            // hides sorting, and swaps the floating button for the bottom bar.
                            cv_hide_videos_adapter.IsLongClick = true;
                            selecter.setVisible(true);
                            back.setVisible(true);
                            delete_item.setVisible(true);
                            delete.setVisible(false);
                            unhide.setVisible(true);
                            name.setVisible(false);
                            size.setVisible(false);
                            date.setVisible(false);
                            floating_btn_video.setVisibility(View.GONE);
                            video_btn_lay.setVisibility(View.VISIBLE);
                            Boolean isFirstRun = Pref_Manager.getShowHint();
                            // The hint runs only while the bottom bar is visible, because its
                            // targets are the two buttons on that bar.
                            if (video_btn_lay.getVisibility() == View.VISIBLE && isFirstRun) {
                                showHint();
                            }
                        }
                        cv_hide_videos_adapter.notifyDataSetChanged();
                    } else {
                        // Without an adapter the selection was just cleared, so this only shows
                        // the "please select videos" toast.
                        delete_video();
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open button menu, then leaves selection mode, and only after
        // that leaves the screen.
        if (floating_btn_video.isExpanded()) {
            floating_btn_video.collapse();
        } else {
            if (video_btn_lay.getVisibility() == View.GONE) {
                super.onBackPressed();
                // The home watcher stops only when the screen is actually left, not when back
                // merely ends selection mode.
                homeWatcher.stopWatch();
            } else {
                // Resets the same state as the delete_sweep exit branch: the selection,
                // IsSelectAll, the menu items and the bottom bar.
                IsSelectAll = false;
                cv_hide_videos_adapter.IsLongClick = false;
                floating_btn_video.setVisibility(View.VISIBLE);
                video_btn_lay.setVisibility(View.GONE);
                selecter.setIcon(getResources().getDrawable(R.drawable.ic_unselect));
                selected_hide_video_dataList.clear();
                selecter.setVisible(false);
                unhide.setVisible(false);
                back.setVisible(false);
                delete_item.setVisible(false);
                name.setVisible(true);
                size.setVisible(true);
                date.setVisible(true);
                delete.setVisible(true);
                cv_hide_videos_adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_gallery:
                // Opens a chooser for any video content. Request code 101 is the one
                // onActivityResult checks.
                Intent i = new Intent();
                i.setType("video/*");
                i.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(i, "Select Video"), 101);
                floating_btn_video.collapse();
                break;
            case R.id.fab_folder:
                // The other hide screen is told the target folder through extras. onResume later
                // picks up any files it adds by their changed count.
                i = new Intent(this, EQ_AllVideoHideActivity.class);
                i.putExtra("videofolderornot", true);
                i.putExtra("videoimagefoldername", folderName);
                startActivity(i);
                floating_btn_video.collapse();
                break;
            case R.id.video_unhide:
                unhide_video();
                break;
            case R.id.video_delete:
                delete_video();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the gallery request carries a video to hide.
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            Uri _uri = data.getData();

            // The content URI is turned into a file-system path so the file itself can be moved.
            File galleryFile = new File(Images_File_Path.getPath(this, _uri));

            String fPath = GlobalConstants.VIDEOS_PATH + "/" + folderName;
            // A number prefix keeps a hidden video with the same name from being replaced.
            File hiddenFile = Helper.getFreeFile(fPath, galleryFile.getName());
            try {
                // The name and original path are stored once the move succeeds, so unhide can later
                // send the file back to where it came from.
                Model_Hide model_hide = new Model_Hide();
                model_hide.setName(hiddenFile.getName());
                model_hide.setPath(galleryFile.getPath());
                // If moveFile throws, the catch below skips addHide, so a record is stored only
                // for a video that was actually moved.
                moveFile(galleryFile, hiddenFile);
                sql_database.addHide(model_hide);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The folder is re-listed on each resume. An empty or missing folder triggers no rescan,
        // so the previous list stays on screen.
        String fPath = GlobalConstants.VIDEOS_PATH + "/" + folderName;
        File dir = new File(fPath);
        File[] listFile = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            if (list != listFile.length) {

                getVideos();
                // Sets the shared video-count preference to 1 whenever a change in file count
                // caused a rescan.
                SharePrefUtils.putInt(GlobalConstants.VideoFileCount, 1);
            }
        }
    }

    /**
     * Despite its name, this moves the file rather than deleting it. A rename is tried first; if
     * that fails (for example across storage volumes), the bytes are copied from offset 0 for the
     * source's full size, then the source is removed. Any failure inside the try is printed and
     * rethrown as an IOException, so callers can tell that the move did not complete.
     */
    public void moveFile(File srcFile, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        // Creates the destination folder first, because both the rename and the copy need it to
        // exist.
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();
        try {
            // A rename is a single step on the same volume; the copy below is the fallback when it
            // returns false.
            Boolean isSuccess = srcFile.renameTo(dst);
            if (isSuccess) {
                // The old path is placed inside single quotes in the MediaStore selection, so
                // paths that contain a quote skip removing the old media entry.
                if (!srcFile.getPath().contains("'")) {
                    getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, (new StringBuilder(MediaStore.Video.Media.DATA)).append("=").append("'").append(srcFile.getPath()).append("'").toString(), null);
                }
            } else {
                if (!dst.exists()) {
                    dst.createNewFile();
                }
                inChannel = new FileInputStream(srcFile).getChannel();
                outChannel = new FileOutputStream(dst).getChannel();
                // Helper.transferAll moves the bytes between the channels; the source is deleted
                // only after it returns without throwing.
                Helper.transferAll(inChannel, outChannel);
                inChannel.close();
                srcFile.delete();
            }

            // Scanning the destination makes the media index list the file at its new path.
            MediaScannerConnection.scanFile(this,
                    new String[]{dst.getPath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":" + uri);
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
            // Wrapping any throwable in an IOException gives callers one checked failure to catch;
            // both channels are still closed in finally.
            throw new IOException(e);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // IsSelectAll is static, so it is reset here to keep the next screen from starting in
        // select-all state.
        IsSelectAll = false;
        homeWatcher.stopWatch();

    }

    private void showHint() {
        // Points out the unhide and delete buttons one after the other. Cancelling one step moves
        // on to the next instead of stopping the sequence.
        final TapTargetSequence sequence = new TapTargetSequence(this)
                .continueOnCancel(true)
                .targets(
                        TapTarget.forView(findViewById(R.id.video_unhide), "Unhide Videos", "You can Unhide Selected Videos")
                                .outerCircleColor(R.color.white2)
                                .targetCircleColor(R.color.white2)
                                .titleTextColor(R.color.theme_color)
                                .dimColor(R.color.white)
                                .descriptionTextColor(R.color.black),
                        TapTarget.forView(findViewById(R.id.video_delete), "Delete Videos", "Delete Selected Videos")
                                .outerCircleColor(R.color.white2)
                                .targetCircleColor(R.color.white2)
                                .titleTextColor(R.color.theme_color)
                                .dimColor(R.color.white)
                                .descriptionTextColor(R.color.black)
                ).considerOuterCircleCanceled(false);

        sequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                // The hint flag is cleared only when the whole sequence finishes, so a cancelled
                // tour is shown again the next time selection mode is entered.
                Pref_Manager.putShowHint(false);
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {

            }
        }).start();
    }

    public void delete_video() {
        // With nothing selected, only a toast is shown and no dialog opens.
        if (selected_hide_video_dataList != null && selected_hide_video_dataList.size() != 0) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dialog_delete);
            // The dialog spans 95% of the screen width; the transparent window background lets the
            // layout's own shape show.
            dialog.getWindow().setLayout((int) (Helper.getWidth(this) * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button btn_cancel = dialog.findViewById(R.id.cancel);
            Button btn_delete = dialog.findViewById(R.id.done);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            Button permanently_delete = dialog.findViewById(R.id.permanently_delete);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For each selected video, the file is removed, records with its name are
                    // deleted through deleteHide and deleteData, and the entry is taken out of the
                    // shown list.
                    for (int i = 0; i < selected_hide_video_dataList.size(); i++) {

                        File file = new File(selected_hide_video_dataList.get(i).getPath());
                        file.delete();
                        sql_database.deleteHide(selected_hide_video_dataList.get(i).getName());
                        sql_database.deleteData(selected_hide_video_dataList.get(i).getName());
                        hide_video_dataList.remove(selected_hide_video_dataList.get(i));
                    }
                    selected_hide_video_dataList.clear();
                    cv_hide_videos_adapter.notifyDataSetChanged();
                    // Leaves selection mode with the same menu and bar changes as the back key.
                    cv_hide_videos_adapter.IsLongClick = false;
                    IsSelectAll = false;
                    floating_btn_video.setVisibility(View.VISIBLE);
                    video_btn_lay.setVisibility(View.GONE);
                    selecter.setVisible(false);
                    name.setVisible(true);
                    size.setVisible(true);
                    date.setVisible(true);
                    delete.setVisible(true);
                    unhide.setVisible(false);
                    delete_item.setVisible(false);
                    back.setVisible(false);
                    selecter.setIcon(getResources().getDrawable(R.drawable.ic_unselect));

                    if (hide_video_dataList.size() > 0) {
                        video_recyclerView.setVisibility(View.VISIBLE);
                        no_video.setVisibility(View.GONE);
                    } else {
                        video_recyclerView.setVisibility(View.GONE);
                        no_video.setVisibility(View.VISIBLE);
                    }
                    // Rescans the folder and rebuilds the adapter, so the list afterwards matches
                    // what remains on disk.
                    initView();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Toast.makeText(EQ_Videos_Activity.this, "please select videos", Toast.LENGTH_SHORT).show();
        }
    }

    public void unhide_video() {
        if (selected_hide_video_dataList != null && selected_hide_video_dataList.size() != 0) {

            // Unhide asks for confirmation first. Each selected file goes back to its stored
            // original path, or to a fixed folder under DCIM when no path is known.
            final Dialog un_hideDialog = new Dialog(EQ_Videos_Activity.this);
            un_hideDialog.setContentView(R.layout.custom_unhide_dialog);
            un_hideDialog.getWindow().setLayout((int) (Helper.getWidth(EQ_Videos_Activity.this) * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
            un_hideDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button btn_cancel = un_hideDialog.findViewById(R.id.cancel);
            Button btn_unhide = un_hideDialog.findViewById(R.id.un_hide);
            TextView unhide_path=un_hideDialog.findViewById(R.id.unhide_path);
            unhide_path.setText("Unhide to : "+Environment.getExternalStorageDirectory()+"/Equalizer Lock"+"/Videos");
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    un_hideDialog.dismiss();
                }
            });
            btn_unhide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    hide_dataList.clear();
                    // All hide records are loaded once per confirmation and searched in memory for
                    // each selected file.
                    hide_dataList.addAll(sql_database.getAllHide());
                    // Fallback destination for files that have no stored original path or no
                    // matching record.
                    File to_Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Equalizer Lock", "/Videos");
                    for (int i = 0; i < selected_hide_video_dataList.size(); i++) {

                        File hiddenFile = new File(selected_hide_video_dataList.get(i).getPath());
                        hideRecordFound = false;
                        separator = "/";
                        // Looks for the stored record with the same name. On a match, its
                        // stored path is used when present, and that record is then removed from
                        // the database.
                        Model_Hide hideRecord = SQL_Database.findHide(hide_dataList, hiddenFile.getName());
                        if (hideRecord != null) {
                            String path = hideRecord.getPath();
                            if (path != null) {
                                file = new File(path);
                            } else {
                                file = new File(to_Folder + separator + hiddenFile.getName());
                            }
                            try {
                                // A file is removed from the list and its record deleted only
                                // after the move succeeds. On failure the record stays, and the
                                // fallback move below is still skipped because the flag is set.
                                moveFile(hiddenFile, file);
                                sql_database.deleteHide(hideRecord.getName());
                                hide_video_dataList.remove(selected_hide_video_dataList.get(i));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            hideRecordFound = true;
                        }

                        if (!hideRecordFound) {
                            try {
                                // A file without any record is moved to the fallback folder under
                                // its current name.
                                moveFile(hiddenFile, new File(to_Folder + separator + hiddenFile.getName()));
                                hide_video_dataList.remove(selected_hide_video_dataList.get(i));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The rescan here rebuilds the list from disk, so any file whose move failed
                    // is still shown.
                    initView();
                    un_hideDialog.dismiss();
                    selected_hide_video_dataList.clear();
                    cv_hide_videos_adapter.notifyDataSetChanged();
                    floating_btn_video.setVisibility(View.VISIBLE);
                    video_btn_lay.setVisibility(View.GONE);
                    cv_hide_videos_adapter.IsLongClick = false;
                    IsSelectAll = false;
                    selecter.setVisible(false);
                    back.setVisible(false);
                    unhide.setVisible(false);
                    delete_item.setVisible(false);
                    delete.setVisible(true);
                    name.setVisible(true);
                    size.setVisible(true);
                    date.setVisible(true);
                    selecter.setIcon(getResources().getDrawable(R.drawable.ic_unselect));
                    // Switches between the list and the empty-state view based on the videos that
                    // remain.
                    if (hide_video_dataList.size() > 0) {
                        video_recyclerView.setVisibility(View.VISIBLE);
                        no_video.setVisibility(View.GONE);
                    } else {
                        video_recyclerView.setVisibility(View.GONE);
                        no_video.setVisibility(View.VISIBLE);
                    }
                }
            });
            un_hideDialog.show();
        } else {
            Toast.makeText(EQ_Videos_Activity.this, "please select videos", Toast.LENGTH_SHORT).show();
        }

    }
}
