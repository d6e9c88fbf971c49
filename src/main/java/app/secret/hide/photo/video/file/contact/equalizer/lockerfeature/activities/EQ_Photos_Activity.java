/*
 * Lists the hidden photos folder with folders first and native ad slots mixed in, and lets the
 * user sort, select, rename, create, delete or unhide its entries. getImages reads
 * GlobalConstants.PHOTOS_PATH into hide_media_dataList, and initAdapter turns that list into the
 * RecyclerView's items. Every change on disk ends with initView, which reloads the folder and
 * rebuilds the adapter. The selection lives in the static selected_hide_media_dataList, which the
 * menu handlers, the popup actions and the delete and unhide dialogs all fill and clear. The menu
 * items captured in onCreateOptionsMenu switch between a browsing state and a selection state, so
 * the menu must exist before any handler that shows or hides them runs.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_Hide_Photos_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.SQL_Database;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Hide;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for its own delete and unhide bar buttons and for two floating
 * buttons; onClick dispatches on the view id.
 */
public class EQ_Photos_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * fab_add_folder opens the create-folder dialog and fab_gallery opens
     * EQ_Folder_Photo_Activity; initListener wires both.
     */
    private FloatingActionButton fab_add_folder, fab_folder, fab_gallery;
    /**
     * Static, so the field outlives this instance; initView reassigns it to the current layout's
     * view each time it runs. onPause, onBackPressed, the gallery button and the create-folder
     * dialog all collapse it.
     */
    public static FloatingActionsMenu floating_btn_photo;
    public RecyclerView photo_recycler;
    private LinearLayout photo_delete, photo_unhide;
    public EQ_Hide_Photos_Adapter cv_hide_photos_adapter;
    /**
     * The bottom bar with delete and unhide. onBackPressed reads its visibility as the
     * selection-mode state: GONE means the screen is browsing, anything else means selection mode.
     */
    public static LinearLayout photo_btn_lay;
    /**
     * Entries chosen for delete or unhide, static and shared across handlers. Select all adds the
     * very objects held in hide_media_dataList, so the remove calls in delete and unhide can match
     * them.
     */
    public static ArrayList<Model_Media> selected_hide_media_dataList = new ArrayList<>();
    /**
     * All hide records from SQL_Database, refilled at the start of each unhide confirm, so the
     * lookup by name sees the current rows.
     */
    ArrayList<Model_Hide> hide_dataList = new ArrayList<>();
    /**
     * Entries of the Photos folder in display order, folders before files. getImages fills it, the
     * sort items reorder it in place, and initAdapter reads it.
     */
    ArrayList<Model_Media> hide_media_dataList = new ArrayList<>();
    public LinearLayout no_image;
    public SQL_Database sql_database;
    public ProgressBar progress;
    /**
     * Menu items captured in onCreateOptionsMenu. The field named delete holds R.id.delete_sweep,
     * the selection-mode toggle, while delete_item holds R.id.delete; name, date and size are the
     * three sort items. Since handlers call setVisible on them, the menu must already be created.
     */
    public static MenuItem selecter, back, delete, delete_item, unhide, name, date, size;
    /**
     * Per-file flag in unhide: true once a hide record with the file's name was found, which skips
     * the fallback move into the target folder.
     */
    Boolean hideRecordFound = false;
    boolean isFolder = false;
    /**
     * Select-all state, mirrored by the select item's icon. Every exit from selection mode resets
     * it, and onDestroy does too, since a static value would otherwise carry over to the next
     * instance.
     */
    public static boolean IsSelectAll;
    /**
     * Set when delete or unhide is started from an entry's popup menu; the cancel buttons of both
     * dialogs then clear the selection so that popup entry does not stay selected.
     */
    boolean Folderclick = false;
    /**
     * Started at the end of onCreate; stopped in the finishing branch of onBackPressed and in
     * onDestroy.
     */
    HomeWatcher homeWatcher;

    @Override
    protected void onPause() {
        // collapseImmediately closes the floating menu without an animation while the activity
        // leaves the screen.
        super.onPause();
        if (floating_btn_photo.isExpanded()) {
            floating_btn_photo.collapseImmediately();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_q__photos_);
        setTitle(getResources().getString(R.string.photos));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //ads initialization
        SetAdData.getAdDataFromConfig(this, false);

        //initialize ads object
        LinearLayout linearAd = findViewById(R.id.linear_ad);
        // The banner is requested only with a network connection; without one the whole ad frame
        // is hidden so no empty space is left.
        FrameLayout frameAds = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_50);

        //check internet connection
        if (Helper.haveNetworkConnection(this))
            CustomBannerAd.loadBannerAd(this, linearAd, shimmerFrameLayout, SetAdData.KEY_GOOGLE_BANNER_IMAGE_FOLDER_SCREEN,
                    SetAdData.KEY_FACEBOOK_BANNER_IMAGE_FOLDER_SCREEN, SetAdData.SHOW_BANNER_IMAGE_FOLDER_SCREEN, 50);
        else
            frameAds.setVisibility(View.GONE);

        // initView must run before initListener, which sets listeners on the views initView finds;
        // initView also loads the folder and builds the adapter.
        initView();
        initListener();
        // A home press ends the app through killCurrentApp. A long press only finishes and removes
        // the app's first task, without ending the process. Below Lollipop neither does anything.
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                killCurrentApp();
            }

            @Override
            public void onHomeLongPressed() {
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                    if (tasks.size() > 0) {
                        tasks.get(0).finishAndRemoveTask();
                    }
                }
            }
        });
        homeWatcher.startWatch();
    }

    /**
     * Finishes and removes the first app task, then ends the process with System.exit. With no
     * task, or below Lollipop, nothing happens at all.
     */
    private void killCurrentApp() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            if (tasks.size() > 0) {
                tasks.get(0).finishAndRemoveTask();
                System.exit(0);
            }
        }
    }

    /**
     * Builds the adapter from hide_media_dataList, or shows the empty view when that list is
     * empty. One native ad object is placed first, and another before every fifth media entry.
     */
    private void initAdapter() {
        if (hide_media_dataList.size() > 0) {
            photo_recycler.setVisibility(View.VISIBLE);
            no_image.setVisibility(View.GONE);

            // media items with native ads placed between them
            ArrayList<Object> recyclerViewItems = new ArrayList<>();
            // Only entries that GlobalConstants.isImageFile accepts go here, while
            // recyclerViewItems keeps every entry; the adapter receives both lists.
            ArrayList<Model_Media> imageList = new ArrayList<>();

            // n counts media entries from 0 and is forced to 0 at the first one, so the check
            // below fires at entries 5, 10, 15 and on. For 12 entries the items are: ad, entries 0
            // to 4, ad, entries 5 to 9, ad, entries 10 and 11, fifteen in all.
            int n = -1;
            for (int i = 0; i < hide_media_dataList.size(); i++) {
                int adShowAfter = 5;
                n = n + 1;

                if (i == 0) {
                    // The configured network decides which ad object is added. "Any" chooses by
                    // the parity of SetAdData.getRandomNumber(), and any other value adds no ad
                    // object, leaving only media entries.
                    switch (SetAdData.SHOW_NATIVE_BANNER_IMAGE_FOLDER_SCREEN) {
                        case "Google":
                            recyclerViewItems.add(new AdLoader.Builder(this, SetAdData.KEY_GOOGLE_NATIVE_IMAGE_FOLDER_SCREEN));
                            break;
                        case "Facebook":
                            recyclerViewItems.add(new NativeAd(this, SetAdData.KEY_FACEBOOK_NATIVE_BANNER_IMAGE_FOLDER_SCREEN));
                            break;
                        case "Any":
                            if (SetAdData.getRandomNumber() % 2 == 0)
                                recyclerViewItems.add(new AdLoader.Builder(this, SetAdData.KEY_GOOGLE_NATIVE_IMAGE_FOLDER_SCREEN));
                            else
                                recyclerViewItems.add(new NativeAd(this, SetAdData.KEY_FACEBOOK_NATIVE_BANNER_IMAGE_FOLDER_SCREEN));
                            break;
                    }

                    n = 0;
                }

                // n is never 0 past the first entry, so the n != 0 test only keeps this second
                // slot from doubling the ad just added at entry 0.
                if (n % adShowAfter == 0 && n != 0) {
                    switch (SetAdData.SHOW_NATIVE_BANNER_IMAGE_FOLDER_SCREEN) {
                        case "Google":
                            recyclerViewItems.add(new AdLoader.Builder(this, SetAdData.KEY_GOOGLE_NATIVE_IMAGE_FOLDER_SCREEN));
                            break;
                        case "Facebook":
                            recyclerViewItems.add(new NativeAd(this, SetAdData.KEY_FACEBOOK_NATIVE_BANNER_IMAGE_FOLDER_SCREEN));
                            break;
                        case "Any":
                            if (SetAdData.getRandomNumber() % 2 == 0)
                                recyclerViewItems.add(new AdLoader.Builder(this, SetAdData.KEY_GOOGLE_NATIVE_IMAGE_FOLDER_SCREEN));
                            else
                                recyclerViewItems.add(new NativeAd(this, SetAdData.KEY_FACEBOOK_NATIVE_BANNER_IMAGE_FOLDER_SCREEN));
                            break;
                    }
                }

                recyclerViewItems.add(hide_media_dataList.get(i));

                //image list
                if (GlobalConstants.isImageFile(hide_media_dataList.get(i).getPath()))
                    imageList.add(hide_media_dataList.get(i));
            }

            // The adapter gets the image-only list, the mixed list of ads and entries, and a
            // callback for an entry's option button, which opens the popup with rename, delete and
            // unhide.
            cv_hide_photos_adapter = new EQ_Hide_Photos_Adapter(this, imageList, recyclerViewItems, new EQ_Hide_Photos_Adapter.OnOptionClick() {
                @Override
                public void onOptionClick(View v, Model_Media name) {
                    PopupMenu popupMenu = new PopupMenu(EQ_Photos_Activity.this, v);
                    popupMenu.getMenuInflater().inflate(R.menu.folder_rename, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.rename) {
                                final Dialog dialog = new Dialog(EQ_Photos_Activity.this);
                                dialog.setContentView(R.layout.custom_dialog_create_folder);
                                // The dialog is 95% of the screen width from getWidth: 1080 px
                                // gives 1026 px.
                                dialog.getWindow().setLayout((int) (getWidth(EQ_Photos_Activity.this) * .95), ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                EditText editTextFolder = dialog.findViewById(R.id.editTextFolder);
                                TextView rename_folder = dialog.findViewById(R.id.rename_folder);
                                final Button btnCreateFolderCancel = dialog.findViewById(R.id.btnCreateFolderCancel);
                                final Button btnCreateFolderOk = dialog.findViewById(R.id.btnCreateFolderOk);
                                editTextFolder.setText(name.getName());
                                editTextFolder.requestFocus();
                                editTextFolder.setSelectAllOnFocus(true);
                                editTextFolder.selectAll();
                                rename_folder.setText("Rename Folder");
                                btnCreateFolderOk.setText("Rename");
                                btnCreateFolderCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                btnCreateFolderOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String folder_name = editTextFolder.getText().toString();
                                        // A changed name renames the entry inside the Photos
                                        // folder under the public Pictures directory and reloads
                                        // everything. Entering the unchanged name leaves the
                                        // dialog open and shows a toast instead.
                                        if (!folder_name.equals(name.getName())) {
                                            File from = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.Equalizer Lock/Photos/", name.getName());
                                            File to = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.Equalizer Lock/Photos/", folder_name);
                                            // The list is reloaded from disk right after, so it
                                            // shows whatever name the disk actually holds.
                                            from.renameTo(to);
                                            // initView already rebuilds the adapter through
                                            // getImages; the following initAdapter builds it once
                                            // more from the same list.
                                            initView();
                                            initAdapter();
                                            dialog.dismiss();
                                        } else {
                                            if (folder_name.equals("") || folder_name.isEmpty() || folder_name == null) {
                                                Toast.makeText(EQ_Photos_Activity.this, "Please enter folder name", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(EQ_Photos_Activity.this, "File Already Exists", Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                    }
                                });
                                dialog.show();

                            } else if (item.getItemId() == R.id.delete_folder) {
                                // A popup action appends just this entry to the shared selection
                                // and reuses the dialogs behind the selection bar. Any entries
                                // already selected stay in the list, so the dialog acts on them as
                                // well.
                                Folderclick = true;
                                selected_hide_media_dataList.add(name);
                                delete();
                            } else if (item.getItemId() == R.id.un_hide_folder) {
                                Folderclick = true;
                                selected_hide_media_dataList.add(name);
                                unhide();

                            }
                            // Returning true marks the popup click as handled.
                            return true;
                        }
                    });
                    popupMenu.show();
                }

            });
            // Each call sets a new layout manager and a new adapter, replacing the previous ones.
            photo_recycler.setLayoutManager(new LinearLayoutManager(this));
            photo_recycler.setAdapter(cv_hide_photos_adapter);
        } else {
            // An empty list hides the RecyclerView and shows the no-image view; the previous
            // adapter object is left in the field.
            photo_recycler.setVisibility(View.GONE);
            no_image.setVisibility(View.VISIBLE);
        }

    }

    private void initListener() {
        photo_delete.setOnClickListener(this);
        photo_unhide.setOnClickListener(this);
        fab_add_folder.setOnClickListener(this);
        fab_gallery.setOnClickListener(this);

    }

    /**
     * Re-finds every view, reassigning the static view fields to this layout, creates a new
     * SQL_Database helper and reloads the folder through getImages. Callers use it as the full
     * refresh after any change on disk.
     */
    private void initView() {
        floating_btn_photo = findViewById(R.id.floating_btn_photo);
        fab_add_folder = findViewById(R.id.fab_add_folder);
        fab_gallery = findViewById(R.id.fab_gallery);
        photo_recycler = findViewById(R.id.photo_recycler);
        photo_btn_lay = findViewById(R.id.photo_btn_lay);
        photo_delete = findViewById(R.id.photo_delete);
        photo_unhide = findViewById(R.id.photo_unhide);
        no_image = findViewById(R.id.no_image);
        progress = findViewById(R.id.progress);
        sql_database = new SQL_Database(this);
        getImages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button is routed to onBackPressed like the back item; every branch
        // ends at return false.
        final int id = item.getItemId();
        if (id != android.R.id.home) {
            if (id == R.id.back) {
                onBackPressed();
            } else if (id == R.id.delete) {
                delete();
            } else if (id == R.id.unhide) {
                unhide();
            } else if (id == R.id.sort_adate) {

                // Date sort, oldest first. The list is copied, cleared and refilled with folders
                // then files, each group ordered by the current lastModified time read from disk.
                ArrayList<Model_Media> copy_hide_media_dataList = new ArrayList<>();
                copy_hide_media_dataList.addAll(hide_media_dataList);
                hide_media_dataList.clear();

                ArrayList<Model_Media> h_data_folder = new ArrayList<>();
                for (int i = 0; i < copy_hide_media_dataList.size(); i++) {
                    File file = new File(copy_hide_media_dataList.get(i).getPath());
                    if (file.isDirectory()) {
                        h_data_folder.add(copy_hide_media_dataList.get(i));
                        // The group is sorted again after each add; the final order is the same as
                        // one sort of the finished group.
                        Collections.sort(h_data_folder, new Comparator<Model_Media>() {
                            public int compare(Model_Media p1, Model_Media p2) {
                                // The long difference is reduced to -1, 0 or 1 rather than cast to
                                // int, so gaps beyond the int range keep their sign: 3,000,000,000
                                // ms cast to int would be negative.
                                long time = new File(p1.getPath()).lastModified() - new File(p2.getPath()).lastModified();
                                return (time > 0 ? 1 : time == 0 ? 0 : -1);
                            }
                        });
                    }
                }

                ArrayList<Model_Media> h_data_file = new ArrayList<>();
                for (int i = 0; i < copy_hide_media_dataList.size(); i++) {
                    File file = new File(copy_hide_media_dataList.get(i).getPath());
                    if (!file.isDirectory()) {
                        h_data_file.add(copy_hide_media_dataList.get(i));
                        Collections.sort(h_data_file, new Comparator<Model_Media>() {
                            public int compare(Model_Media p1, Model_Media p2) {
                                long time = new File(p1.getPath()).lastModified() - new File(p2.getPath()).lastModified();
                                return (time > 0 ? 1 : time == 0 ? 0 : -1);
                            }
                        });
                    }
                }

                hide_media_dataList.addAll(h_data_folder);
                hide_media_dataList.addAll(h_data_file);

                // The adapter is rebuilt, so ad slots are placed again at positions 0, 5, 10 of
                // the new order.
                initAdapter();

            } else if (id == R.id.sort_name) {

                // Name sort, A to Z ignoring case, folders first: "alpha", "Beta" and "gamma" keep
                // that order whatever their letter case.
                ArrayList<Model_Media> copy_hide_media_dataList = new ArrayList<>();
                copy_hide_media_dataList.addAll(hide_media_dataList);
                hide_media_dataList.clear();

                ArrayList<Model_Media> h_data_folder = new ArrayList<>();
                for (int i = 0; i < copy_hide_media_dataList.size(); i++) {
                    File file = new File(copy_hide_media_dataList.get(i).getPath());
                    if (file.isDirectory()) {
                        h_data_folder.add(copy_hide_media_dataList.get(i));
                        Collections.sort(h_data_folder, new Comparator<Model_Media>() {
                            public int compare(Model_Media p1, Model_Media p2) {
                                return p1.getName().compareToIgnoreCase(p2.getName());
                            }
                        });
                    }
                }

                ArrayList<Model_Media> h_data_file = new ArrayList<>();
                for (int i = 0; i < copy_hide_media_dataList.size(); i++) {
                    File file = new File(copy_hide_media_dataList.get(i).getPath());
                    if (!file.isDirectory()) {
                        h_data_file.add(copy_hide_media_dataList.get(i));
                        Collections.sort(h_data_file, new Comparator<Model_Media>() {
                            public int compare(Model_Media p1, Model_Media p2) {
                                return p1.getName().compareToIgnoreCase(p2.getName());
                            }
                        });
                    }
                }

                hide_media_dataList.addAll(h_data_folder);
                hide_media_dataList.addAll(h_data_file);
                initAdapter();

            } else if (id == R.id.sort_size) {

                ArrayList<Model_Media> copy_hide_media_dataList = new ArrayList<>();
                copy_hide_media_dataList.addAll(hide_media_dataList);
                hide_media_dataList.clear();

                // Size sort, smallest first. Folders compare by how many entries listFiles
                // returns, so a folder with 3 entries comes before one with 7; when either listing
                // is null, the pair counts as equal.
                ArrayList<Model_Media> h_data_folder = new ArrayList<>();
                for (int i = 0; i < copy_hide_media_dataList.size(); i++) {
                    File file = new File(copy_hide_media_dataList.get(i).getPath());
                    if (file.isDirectory()) {
                        h_data_folder.add(copy_hide_media_dataList.get(i));
                        Collections.sort(h_data_folder, new Comparator<Model_Media>() {
                            public int compare(Model_Media p1, Model_Media p2) {
                                File[] listFile = new File(p1.getPath()).listFiles();
                                File[] listFile2 = new File(p2.getPath()).listFiles();

                                long size = 0;
                                if (listFile != null && listFile2 != null) {
                                    size = listFile.length - listFile2.length;
                                }
                                return (size > 0 ? 1 : size == 0 ? 0 : -1);
                            }
                        });
                    }
                }

                ArrayList<Model_Media> h_data_file = new ArrayList<>();
                for (int i = 0; i < copy_hide_media_dataList.size(); i++) {
                    File file = new File(copy_hide_media_dataList.get(i).getPath());
                    if (!file.isDirectory()) {
                        h_data_file.add(copy_hide_media_dataList.get(i));
                        Collections.sort(h_data_file, new Comparator<Model_Media>() {
                            public int compare(Model_Media p1, Model_Media p2) {
                                // Files compare by the byte length getImages stored as text, so
                                // Long.parseLong needs that text to be a number.
                                long size = Long.parseLong(p1.getLength()) - Long.parseLong(p2.getLength());
                                return (size > 0 ? 1 : size == 0 ? 0 : -1);
                            }
                        });
                    }
                }
                hide_media_dataList.addAll(h_data_folder);
                hide_media_dataList.addAll(h_data_file);
                initAdapter();

            } else if (id == R.id.delete_sweep) {
                // The delete_sweep item toggles selection mode. Either way the selection is
                // emptied and select-all reset first, so entering or leaving starts with nothing
                // selected.
                selected_hide_media_dataList.clear();
                IsSelectAll = false;
                selecter.setIcon(getResources().getDrawable(R.drawable.ic_unselect));

                if (cv_hide_photos_adapter != null) {
                    // Leaving: the floating menu comes back, the bar hides, delete_sweep and the
                    // sort items show, and the selection items hide.
                    if (cv_hide_photos_adapter.IsLongClick) {
                        floating_btn_photo.setVisibility(View.VISIBLE);
                        photo_btn_lay.setVisibility(View.GONE);
                        selected_hide_media_dataList.clear();
                        selecter.setVisible(false);
                        back.setVisible(false);
                        delete.setVisible(true);
                        delete_item.setVisible(false);
                        unhide.setVisible(false);
                        name.setVisible(true);
                        size.setVisible(true);
                        date.setVisible(true);
                        cv_hide_photos_adapter.IsLongClick = false;
                    } else {
                        // Entering: the opposite set of items shows, and the bottom bar replaces
                        // the floating menu.
                        cv_hide_photos_adapter.IsLongClick = true;
                        selecter.setVisible(true);
                        back.setVisible(true);
                        delete_item.setVisible(true);
                        delete.setVisible(false);
                        unhide.setVisible(true);
                        name.setVisible(false);
                        size.setVisible(false);
                        date.setVisible(false);
                        floating_btn_photo.setVisibility(View.GONE);
                        photo_btn_lay.setVisibility(View.VISIBLE);
                    }
                    // Every row rebinds after IsLongClick changed.
                    cv_hide_photos_adapter.notifyDataSetChanged();
                }

            } else if (id == R.id.select) {
                // Select all copies every media entry, not the ad objects, into the selection; a
                // second tap empties it, and the icon shows which state is active.
                if (cv_hide_photos_adapter != null) {
                    if (!IsSelectAll) {
                        IsSelectAll = true;
                        item.setIcon(getResources().getDrawable(R.drawable.ic_select));
                        selected_hide_media_dataList.clear();
                        selected_hide_media_dataList.addAll(hide_media_dataList);

                    } else {
                        IsSelectAll = false;
                        item.setIcon(getResources().getDrawable(R.drawable.ic_unselect));
                        selected_hide_media_dataList.clear();
                    }
                    cv_hide_photos_adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Back to previous activity when pressed Home button on actionbar
            onBackPressed();
        }
        return false;
    }

    /**
     * Asks for confirmation, then moves each selected entry out of the hidden folder. A plain file
     * goes back to its recorded path when a hide record matches its name, otherwise into the
     * target folder. A folder is recreated in the target folder and its direct contents are moved
     * there. Afterwards the view reloads and every selection control returns to browsing state.
     */
    public void unhide() {
        if (selected_hide_media_dataList == null || selected_hide_media_dataList.size() == 0) {
            Toast.makeText(EQ_Photos_Activity.this, "please select images", Toast.LENGTH_SHORT).show();
        } else {
            final Dialog unhide_dialog = new Dialog(EQ_Photos_Activity.this);
            unhide_dialog.setContentView(R.layout.custom_unhide_dialog);
            unhide_dialog.getWindow().setLayout((int) (getWidth(EQ_Photos_Activity.this) * .95), ViewGroup.LayoutParams.WRAP_CONTENT);
            unhide_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button cancel = unhide_dialog.findViewById(R.id.cancel);
            Button unhide = unhide_dialog.findViewById(R.id.un_hide);
            TextView unhide_path = unhide_dialog.findViewById(R.id.unhide_path);
            unhide_path.setText("Unhide to : " + Environment.getExternalStorageDirectory() + "/Equalizer Lock/Photos");

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a selection started from a popup is dropped on cancel; a bar selection
                    // stays for another try.
                    if (Folderclick == true) {
                        selected_hide_media_dataList.clear();
                    }
                    unhide_dialog.dismiss();

                }
            });
            unhide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bar is shown and hidden inside this one click handler, and every move
                    // runs on the main thread in between.
                    progress.setVisibility(View.VISIBLE);

                    // Records are read fresh for each confirm, so rows removed by an earlier
                    // unhide are not matched again.
                    hide_dataList.clear();
                    hide_dataList.addAll(sql_database.getAllHide());
                    // Unhidden items go to DCIM/Equalizer Lock/Photos. mkdir creates only the last
                    // level, so it succeeds only when DCIM/Equalizer Lock already exists.
                    // moveFile creates any missing parents of each target itself.
                    File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Equalizer Lock", "/Photos");
                    if (!root.exists()) {
                        root.mkdirs();
                    }
                    // The loop walks the selection by index and never changes it; only
                    // hide_media_dataList loses entries here.
                    for (int i = 0; i <= selected_hide_media_dataList.size() - 1; i++) {
                        File file = new File(selected_hide_media_dataList.get(i).getPath());
                        // isFolder is set for plain files, which are moved directly; folders get their contents moved
                        if (!file.isDirectory()) {
                            isFolder = true;
                        } else {
                            isFolder = false;
                        }
                        if (isFolder) {
                            // This inner loop runs exactly once, with j equal to i.
                            for (int j = i; j <= i; j++) {
                                File from1 = new File(selected_hide_media_dataList.get(j).getPath());
                                hideRecordFound = false;
                                // The hide record with the file's name is looked up. On a match,
                                // the file goes back to the path stored in that record, and the
                                // record is deleted once the move succeeds. Otherwise the file goes
                                // into root under its own name.
                                Model_Hide hideRecord = SQL_Database.findHide(hide_dataList, from1.getName());
                                if (hideRecord != null) {
                                    try {
                                        moveFile(from1, new File(hideRecord.getPath()));
                                        sql_database.deleteHide(hideRecord.getName());
                                        hide_media_dataList.remove(selected_hide_media_dataList.get(j));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // Set even when the move threw, so a failed restore leaves the
                                    // file where it is instead of moving it into root.
                                    hideRecordFound = true;
                                }
                                if (!hideRecordFound) {
                                    // Without a record, the file keeps its name inside the target
                                    // folder.
                                    File to1 = new File(root + "/" + from1.getName());
                                    try {
                                        moveFile(from1, new File(to1.getPath()));
                                        hide_media_dataList.remove(selected_hide_media_dataList.get(j));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        } else {

                            // Each folder is rebuilt as a folder of the same name inside root;
                            // mkdir is enough because root was made above.
                            File file2 = new File(root + "/" + selected_hide_media_dataList.get(i).getName()); // new folder name
                            if (!file2.exists()) {
                                file2.mkdir();
                            }
                            // listFile is null when the path cannot be listed, and the moves are
                            // skipped; the hide records are not consulted for a folder's contents.
                            File[] listFile = new File(selected_hide_media_dataList.get(i).getPath()).listFiles();
                            boolean moved = true;
                            if (listFile != null) {
                                if (listFile.length != 0) {
                                    for (int p = 0; p <= listFile.length - 1; p++) { // move all files
                                        File from2 = new File(file2 + "/" + listFile[p].getName());
                                        try {
                                            moveFile(new File(listFile[p].getPath()), new File(from2.getPath()));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            moved = false;
                                        }
                                    }
                                }
                            }
                            // The folder is listed again after the moves. Whatever is still inside
                            // is deleted, then the folder itself, unless a move failed. File.delete
                            // removes a directory only when it is empty.
                            File[] list = new File(selected_hide_media_dataList.get(i).getPath()).listFiles();
                            ArrayList<File> files = new ArrayList<>();
                            if (list != null && moved) {
                                for (int n = 0; n <= list.length - 1; n++) {
                                    files.add(list[n]);
                                    File file1 = new File(files.get(n).getPath());
                                    file1.delete();
                                }
                            }
                            File file1 = new File(selected_hide_media_dataList.get(i).getPath());
                            file1.delete();

                        }
                    }
                    // The selection is cleared just before the check, so the progress bar is
                    // always hidden here.
                    selected_hide_media_dataList.clear();
                    if (selected_hide_media_dataList.size() == 0) {
                        progress.setVisibility(View.GONE);
                    }
                    // initView reloads from disk, so moved entries leave the list whether or not
                    // they were removed from hide_media_dataList above.
                    initView();
                    initAdapter();
                    unhide_dialog.dismiss();
                    cv_hide_photos_adapter.notifyDataSetChanged();
                    floating_btn_photo.setVisibility(View.VISIBLE);
                    photo_btn_lay.setVisibility(View.GONE);
                    cv_hide_photos_adapter.IsLongClick = false;
                    IsSelectAll = false;
                    selecter.setVisible(false);
                    back.setVisible(false);
                    // Qualified with the activity because the local Button named unhide hides the
                    // static MenuItem field of the same name.
                    EQ_Photos_Activity.this.unhide.setVisible(false);
                    delete_item.setVisible(false);
                    delete.setVisible(true);
                    name.setVisible(true);
                    size.setVisible(true);
                    date.setVisible(true);
                    selecter.setIcon(getResources().getDrawable(R.drawable.ic_unselect));
                    // The visibility follows the list as initView just reloaded it.
                    if (hide_media_dataList.size() > 0) {
                        photo_recycler.setVisibility(View.VISIBLE);
                        no_image.setVisibility(View.GONE);
                    } else {
                        photo_recycler.setVisibility(View.GONE);
                        no_image.setVisibility(View.VISIBLE);
                    }

                }
            });
            // Showing a dialog on a finishing activity can throw a window token error, so it is
            // shown only while the activity isn't finishing.
            if (!isFinishing()) {
                unhide_dialog.show();
            }
        }
    }

    /**
     * Only a toast is shown when nothing is selected. Cancelling this dialog drops a selection made
     * from a folder's popup menu, as unhide does, and leaves any other selection as it is.
     */
    private void delete() {
        if (selected_hide_media_dataList == null || selected_hide_media_dataList.size() == 0) {
            Toast.makeText(EQ_Photos_Activity.this, "please select folder", Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialog = new Dialog(EQ_Photos_Activity.this);
            dialog.setContentView(R.layout.custom_dialog_delete);
            dialog.getWindow().setLayout((int) (getWidth(EQ_Photos_Activity.this) * .95), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button cancel = dialog.findViewById(R.id.cancel);
            Button done = dialog.findViewById(R.id.done);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Folderclick == true) {
                        selected_hide_media_dataList.clear();
                    }
                    dialog.dismiss();
                }
            });
            Button permanently_delete = dialog.findViewById(R.id.permanently_delete);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each selected entry's direct children are deleted first, since File.delete
                    // removes a directory only when it is empty; a child folder is removed only if
                    // it is itself empty. For a plain file listFiles returns null and only the
                    // file itself is deleted.
                    for (int i = 0; i <= selected_hide_media_dataList.size() - 1; i++) {
                        File[] listFile = new File(selected_hide_media_dataList.get(i).getPath()).listFiles();
                        ArrayList<File> files = new ArrayList<>();
                        if (listFile != null) {
                            for (int n = 0; n <= listFile.length - 1; n++) {
                                files.add(listFile[n]);
                                File file1 = new File(files.get(n).getPath());
                                file1.delete();
                            }
                        }
                        File file = new File(selected_hide_media_dataList.get(i).getPath());
                        file.delete();
                        // Both database rows are removed by the entry's name, not by its path.
                        sql_database.deleteHide(selected_hide_media_dataList.get(i).getName());
                        sql_database.deleteData(selected_hide_media_dataList.get(i).getName());

                        // Removal matches by equals, so entries taken from hide_media_dataList
                        // find themselves here.
                        hide_media_dataList.remove(selected_hide_media_dataList.get(i));

                    }

                    selected_hide_media_dataList.clear();
                    // This redraws the current adapter before initView and initAdapter below
                    // replace it with one built from the folder as it now is.
                    cv_hide_photos_adapter.notifyDataSetChanged();
                    floating_btn_photo.setVisibility(View.VISIBLE);
                    photo_btn_lay.setVisibility(View.GONE);
                    cv_hide_photos_adapter.IsLongClick = false;
                    IsSelectAll = false;
                    selecter.setVisible(false);
                    name.setVisible(true);
                    size.setVisible(true);
                    date.setVisible(true);
                    delete.setVisible(true);
                    unhide.setVisible(false);
                    delete_item.setVisible(false);
                    back.setVisible(false);
                    selecter.setIcon(getResources().getDrawable(R.drawable.ic_unselect));
                    if (hide_media_dataList.size() > 0) {
                        photo_recycler.setVisibility(View.VISIBLE);
                        no_image.setVisibility(View.GONE);
                    } else {
                        photo_recycler.setVisibility(View.GONE);
                        no_image.setVisibility(View.VISIBLE);
                    }

                    // The reload from disk makes the list match the files that really remain.
                    initView();
                    initAdapter();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Stores the menu items in the static fields and starts in browsing state, hiding back,
        // delete, unhide and select.
        getMenuInflater().inflate(R.menu.menu_sort, menu);
        selecter = menu.findItem(R.id.select);
        delete = menu.findItem(R.id.delete_sweep);
        back = menu.findItem(R.id.back);
        delete_item = menu.findItem(R.id.delete);
        unhide = menu.findItem(R.id.unhide);
        name = menu.findItem(R.id.sort_name);
        date = menu.findItem(R.id.sort_adate);
        size = menu.findItem(R.id.sort_size);
        back.setVisible(false);
        delete_item.setVisible(false);
        unhide.setVisible(false);
        selecter.setVisible(false);

        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public void onBackPressed() {
        // IsLongClick is cleared on every back press, even one that only collapses the floating
        // menu.
        if (cv_hide_photos_adapter != null) {
            cv_hide_photos_adapter.IsLongClick = false;
        }
        // Back first collapses an expanded FAB menu. If the selection bar is showing, it then
        // leaves selection mode. Only otherwise does it stop the home watcher and finish; onDestroy
        // stops the watcher on other exits.
        if (floating_btn_photo.isExpanded()) {
            floating_btn_photo.collapse();
        } else {
            if (photo_btn_lay.getVisibility() == View.GONE) {
                homeWatcher.stopWatch();
                super.onBackPressed();
            } else {
                // Leaving selection mode clears the selection and select-all and restores the
                // browsing items, like the leave branch of delete_sweep, without finishing the
                // activity.
                IsSelectAll = false;
                cv_hide_photos_adapter.IsLongClick = false;
                floating_btn_photo.setVisibility(View.VISIBLE);
                photo_btn_lay.setVisibility(View.GONE);
                selected_hide_media_dataList.clear();
                selecter.setVisible(false);
                unhide.setVisible(false);
                back.setVisible(false);
                delete_item.setVisible(false);
                name.setVisible(true);
                size.setVisible(true);
                date.setVisible(true);
                delete.setVisible(true);
                cv_hide_photos_adapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_delete:
                delete();
                break;
            case R.id.photo_unhide:
                unhide();
                break;
            case R.id.fab_gallery: {
                // Photos are added in EQ_Folder_Photo_Activity; on return, onResume reloads when
                // the entry count changed.
                startActivity(new Intent(EQ_Photos_Activity.this, EQ_Folder_Photo_Activity.class));
                floating_btn_photo.collapse();
            }
            break;
            case R.id.fab_add_folder: {
                final Dialog dialog = new Dialog(EQ_Photos_Activity.this);
                dialog.setContentView(R.layout.custom_dialog_create_folder);
                dialog.getWindow().setLayout((int) (getWidth(EQ_Photos_Activity.this) * .95), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                final EditText editTextFolder = dialog.findViewById(R.id.editTextFolder);
                Button btnCreateFolderCancel = dialog.findViewById(R.id.btnCreateFolderCancel);
                Button btnCreateFolderOk = dialog.findViewById(R.id.btnCreateFolderOk);
                // The name field starts as "New Folder", fully selected so typing replaces it.
                editTextFolder.setText("New Folder");
                editTextFolder.requestFocus();
                editTextFolder.setSelectAllOnFocus(true);
                editTextFolder.selectAll();
                btnCreateFolderCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnCreateFolderOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String folder_name = editTextFolder.getText().toString();
                        // new File(dir, name) with an empty name resolves to dir itself, which
                        // exists once the Photos folder does, so an empty name takes the else
                        // branch and shows the enter-name toast.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.Equalizer Lock/Photos/", folder_name);
                        if (!file.exists()) {
                            // mkdirs also creates missing parents; the reload that follows shows
                            // whether the folder appeared.
                            file.mkdirs();
                            initView();
                            initAdapter();
                            Toast.makeText(EQ_Photos_Activity.this, "Create Folder Successfully", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            if (folder_name.equals("") || folder_name.isEmpty() || folder_name == null) {
                                Toast.makeText(EQ_Photos_Activity.this, "Please enter folder name", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(EQ_Photos_Activity.this, "File Already Exists", Toast.LENGTH_SHORT).show();

                            }
                        }
                        // The floating menu is collapsed after either outcome.
                        if (floating_btn_photo.isExpanded()) {
                            floating_btn_photo.collapse();
                        }
                    }
                });
                dialog.show();
            }
            break;
        }
    }

    /**
     * Returns the width in pixels of the default display; every dialog here is sized to 95% of it.
     */
    public static int getWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Number of entries the last getImages found in the Photos folder; onResume compares it with a
     * fresh listing. It stays 0 until getImages finds the folder.
     */
    int list = 0;

    /**
     * Reads the Photos folder into hide_media_dataList, folders first and then files, each group
     * by name ignoring case, and rebuilds the adapter.
     */
    private void getImages() {

        // The list is cleared first, so a missing folder yields an empty list and the no-image
        // view.
        hide_media_dataList.clear();
        ArrayList<Model_Media> fullFileList = new ArrayList<>();
        File path = new File(GlobalConstants.PHOTOS_PATH);
        File[] files;
        if (path.isDirectory()) {
            files = path.listFiles();
            list = files.length;

            for (int i = 0; i < files.length; i++) {
                Model_Media model_media = new Model_Media();
                model_media.setName(files[i].getName());
                model_media.setPath(files[i].getAbsolutePath());
                model_media.setFolder(files[i].getParent());
                File f = new File(files[i].getAbsolutePath());
                // The byte length is kept as text; the size sort parses it back with
                // Long.parseLong.
                model_media.setLength(String.valueOf(f.length()));
                // The added date is the last-modified time written as Date.toString text. The date
                // sort reads the last-modified time from the file itself.
                Date lastModDate = new Date(f.lastModified());
                model_media.setModifieddate(String.valueOf(lastModDate));
                model_media.setAddeddate(String.valueOf(lastModDate));

                fullFileList.add(model_media);
            }
            // Entries "zeta.jpg", folder "Alpha" and "beta.png" end up as Alpha, beta.png,
            // zeta.jpg.
            ArrayList<Model_Media> h_data_folder = new ArrayList<>();
            ArrayList<Model_Media> h_data_file = new ArrayList<>();
            for (int i = 0; i < fullFileList.size(); i++) {
                File file = new File(fullFileList.get(i).getPath());
                if (file.isDirectory()) {
                    h_data_folder.add(fullFileList.get(i));
                    Collections.sort(h_data_folder, new Comparator<Model_Media>() {
                        public int compare(Model_Media p1, Model_Media p2) {
                            return p1.getName().compareToIgnoreCase(p2.getName());
                        }
                    });
                } else {
                    h_data_file.add(fullFileList.get(i));
                    Collections.sort(h_data_file, new Comparator<Model_Media>() {
                        public int compare(Model_Media p1, Model_Media p2) {
                            return p1.getName().compareToIgnoreCase(p2.getName());
                        }
                    });
                }
            }
            hide_media_dataList.addAll(h_data_folder);
            hide_media_dataList.addAll(h_data_file);
        }
        // Runs even when the folder is missing, so the empty view is shown then.
        initAdapter();
    }

    @Override
    public void onResume() {
        // Reloads only when the folder's entry count differs from list, or when the ImageFileCount
        // preference holds 1, which is then reset to 0. With list 4 and 6 entries now it reloads;
        // with 4 and 4 and the flag at 0 nothing happens. An empty or missing folder is never
        // reloaded here, and right after onCreate the counts already match.
        super.onResume();
        File path = new File(GlobalConstants.PHOTOS_PATH);
        File[] files;
        int n1 = 0;
        if (path.isDirectory()) {
            files = path.listFiles();
            if (files != null && files.length > 0) {
                if (list != files.length) {
                    getImages();
                } else {
                    n1 = SharePrefUtils.getInt(GlobalConstants.ImageFileCount, 0);
                    if (n1 == 1) {
                        getImages();
                        SharePrefUtils.putInt(GlobalConstants.ImageFileCount, 0);
                    }
                }
            }
        }


    }

    /**
     * Moves from to to, despite the method's name. A plain rename is tried first. When that fails,
     * as it does across mount points, the bytes are copied and the source is deleted. Every error
     * inside the try is caught and printed; an IOException is passed on to the caller.
     */
    public void moveFile(File from, File to) throws IOException {
        //create parent directories of target file, if it does not exist
        if (!to.getParentFile().exists()) {
            // mkdirs creates every missing level of the target's parent, so callers can pass
            // targets in folders that don't exist yet.
            to.getParentFile().mkdirs();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // After a successful rename, the MediaStore image row for the old path is deleted.
            // Paths containing a single quote are skipped because the path sits inside quotes in
            // the selection string.
            if(from.renameTo(to) == true){
                if(!from.getPath().contains("'")) {

                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media.DATA + "=" + "'" + from.getPath() + "'", null);
                }
            }
            else {

                //check if target file exists, if not, create empty file
                if (!to.exists()) {
                    to.createNewFile();
                }
                // When from is missing, nothing is copied and nothing is deleted.
                if (from.exists()) {
                    inChannel = new FileInputStream(from).getChannel();
                    outChannel = new FileOutputStream(to).getChannel();
                    // Helper.transferAll carries the bytes from the input channel to the output
                    // channel.
                    Helper.transferAll(inChannel, outChannel);
                    // The input is closed before from.delete; the second close in finally has no
                    // effect on a closed channel.
                    inChannel.close();
                    from.delete();
                }
            }
            // The target is scanned on both paths so MediaStore indexes the file at its new place;
            // the callback only logs the path and URI.
            MediaScannerConnection.scanFile(this, new String[]{to.getPath()}, null,
                    (path, uri) -> Log.i("ExternalStorage", "Scanned " + path + ":" + uri));

        } catch (Throwable t) {
            // Throwables other than IOException are printed and not rethrown, so the caller
            // carries on as if the move had finished.
            t.printStackTrace();
            if (t instanceof IOException) {
                throw (IOException) t;
            }
        } finally {
            // Both channels are closed here whatever happened above, so a failed copy leaves no
            // stream open.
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
        // Stops the home watcher on any exit and resets the static IsSelectAll so a later instance
        // starts unselected.
        super.onDestroy();
        homeWatcher.stopWatch();
        IsSelectAll = false;
    }

    /**
     * Shows two tap targets in turn, on the bar's unhide and delete buttons. continueOnCancel lets
     * a dismissed target move on to the next one instead of ending the sequence.
     */
    private void showHint() {
        new TapTargetSequence(this)
                .continueOnCancel(true)
                .targets(
                        TapTarget.forView(findViewById(R.id.photo_unhide), getResources().getString(R.string.unhide_videos), getResources()
                                .getString(R.string.you_can_unhide_selected_videos))
                                .outerCircleColor(R.color.white2)
                                .targetCircleColor(R.color.white2)
                                .titleTextColor(R.color.theme_color)
                                .dimColor(R.color.white)
                                .descriptionTextColor(R.color.black),
                        TapTarget.forView(findViewById(R.id.photo_delete), getResources().getString(R.string.delete_videos), getResources()
                                .getString(R.string.delete_selected_videos))
                                .outerCircleColor(R.color.white2)
                                .targetCircleColor(R.color.white2)
                                .titleTextColor(R.color.theme_color)
                                .dimColor(R.color.white)
                                .descriptionTextColor(R.color.black)
                ).considerOuterCircleCanceled(false)
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        // Finishing the sequence stores false through Pref_Manager.putShowHint;
                        // the step and cancel callbacks do nothing.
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

}
