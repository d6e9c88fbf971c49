/*
 * Rebuilds the recycle bin list each time the screen resumes, joining two sources by file name.
 * The files come from the recycle folder on disk, and the deletion dates come from the rows
 * SQL_Database.getAllDelete returns. The adapter reads recycle_dataList and deleteDateMap
 * directly, so loadRecycleData refills both before it calls notifyDataSetChanged. A banner is
 * requested only when a network is available, and a HomeWatcher ends the whole task if Home is
 * pressed while this screen is open.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.SQL_Database;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Delete;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;
import app.secret.hide.photo.video.file.contact.equalizer.utils.GlobalConstants;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.ads.CustomBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the files moved to GlobalConstants.RECYCLER_PATH, with the date of their Delete_Data row.
 * A tap opens EQ_Recyclebin_Show_Activity, which restores or deletes and switches the static
 * recyclebin_recycler / no_recycler views; the list is read again in onResume.
 */
public class EQ_Recyclebin_Activity extends AppCompatActivity {

    /**
     * These are static and reassigned on every onCreate, so other screens reach the views of the
     * most recently created list screen.
     */
    public static RecyclerView recyclebin_recycler;
    public static LinearLayout no_recycler;
    /**
     * Final and refilled in place, because the adapter holds no copy and reads these collections
     * on every bind.
     */
    private final ArrayList<Model_Media> recycle_dataList = new ArrayList<>();
    /**
     * Maps a file name to its deletion date string; if several rows share a name, put keeps the
     * last one getAllDelete returned.
     */
    private final HashMap<String, String> deleteDateMap = new HashMap<>();
    private RecycleAdapter recycleAdapter;
    SQL_Database sql_database;
    HomeWatcher homeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_recyclebin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Recycle Bin");
        SetAdData.getAdDataFromConfig(this, false);

        LinearLayout linear_ad = findViewById(R.id.linear_ad_recyclebin);
        FrameLayout frame_ads = findViewById(R.id.frame_ads_recyclebin);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_recyclebin);
        // Without a network the whole ad frame is hidden, so no empty shimmer area is left on
        // screen.
        if (Helper.haveNetworkConnection(this)) {
            CustomBannerAd.loadBannerAd(this, linear_ad, shimmerFrameLayout, SetAdData.KEY_GOOGLE_BANNER_RECYCLE_BIN_LIST_SCREEN, SetAdData.KEY_FACEBOOK_BANNER_RECYCLE_BIN_LIST_SCREEN, SetAdData.SHOW_BANNER_RECYCLE_BIN_LIST_SCREEN, 50);
        } else {
            frame_ads.setVisibility(View.GONE);
        }

        sql_database = new SQL_Database(this);
        recyclebin_recycler = findViewById(R.id.recyclebin_recycler);
        no_recycler = findViewById(R.id.no_recycler);
        // The adapter starts with empty lists; onResume, which always follows onCreate, does the
        // first fill.
        recycleAdapter = new RecycleAdapter();
        recyclebin_recycler.setLayoutManager(new LinearLayoutManager(this));
        recyclebin_recycler.setAdapter(recycleAdapter);

        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                killCurrentApp();
            }

            @Override
            public void onHomeLongPressed() {
                killCurrentApp();
            }
        });
        homeWatcher.startWatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also runs after returning from EQ_Recyclebin_Show_Activity, so files
        // restored or deleted there drop out of the list.
        loadRecycleData();
    }

    /**
     * Reads the recycle folder; the newest file comes first.
     */
    private void loadRecycleData() {
        // Both collections are cleared first so that repeated onResume calls don't add rows twice.
        recycle_dataList.clear();
        deleteDateMap.clear();
        for (Model_Delete model_delete : sql_database.getAllDelete()) {
            deleteDateMap.put(model_delete.getName(), model_delete.getDate());
        }
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and the empty view is shown.
        File[] files = new File(GlobalConstants.RECYCLER_PATH).listFiles();
        if (files != null) {
            ArrayList<File> fileList = new ArrayList<>();
            for (File file : files) {
                // Only regular files are listed; subfolders are skipped.
                if (file.isFile()) {
                    fileList.add(file);
                }
            }
            // Comparing b to a sorts descending, so modification times of 200, 500 and 300 come
            // out as 500, 300, 200; Long.compare does this without the overflow a subtraction
            // could hit.
            Collections.sort(fileList, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : fileList) {
                Model_Media model_media = new Model_Media();
                model_media.setName(file.getName());
                model_media.setPath(file.getAbsolutePath());
                // The parent is the recycle folder itself, since only its direct children are
                // listed.
                model_media.setFolder(file.getParent());
                recycle_dataList.add(model_media);
            }
        }
        // Exactly one of the list and the empty view is visible at a time.
        if (recycle_dataList.size() > 0) {
            recyclebin_recycler.setVisibility(View.VISIBLE);
            no_recycler.setVisibility(View.GONE);
        } else {
            recyclebin_recycler.setVisibility(View.GONE);
            no_recycler.setVisibility(View.VISIBLE);
        }
        // A full refresh is used because the whole list was replaced.
        recycleAdapter.notifyDataSetChanged();
    }

    /**
     * On API 21 and up this finishes the first app task, which also removes it from recents, and
     * then System.exit ends the process; on older versions, or when no task is returned, nothing
     * happens.
     */
    private void killCurrentApp() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks.size() > 0) {
                tasks.get(0).finishAndRemoveTask();
                System.exit(0);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so the home watcher is stopped the same
        // way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        homeWatcher.stopWatch();
        super.onDestroy();
    }

    private class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eq_recyclebin, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Model_Media model_media = recycle_dataList.get(position);
            holder.tv_recycle_name.setText(model_media.getName());
            // The date is null when no Delete_Data row has this file name; the date line is then
            // left blank.
            String date = deleteDateMap.get(model_media.getName());
            holder.tv_recycle_date.setText(date == null ? "" : "Deleted: " + date);
            // Glide loads the thumbnail from the file path off the main thread and binds it to
            // this row.
            Glide.with(EQ_Recyclebin_Activity.this).load(model_media.getPath()).into(holder.iv_recycle_thumb);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(EQ_Recyclebin_Activity.this, EQ_Recyclebin_Show_Activity.class);
                // The index is read at tap time and sent together with the whole list, so the
                // detail screen sees the same newest-first order.
                intent.putExtra("pos", holder.getAdapterPosition());
                intent.putExtra("videodata", recycle_dataList);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return recycle_dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_recycle_thumb;
            TextView tv_recycle_name, tv_recycle_date;

            ViewHolder(View itemView) {
                super(itemView);
                iv_recycle_thumb = itemView.findViewById(R.id.iv_recycle_thumb);
                tv_recycle_name = itemView.findViewById(R.id.tv_recycle_name);
                tv_recycle_date = itemView.findViewById(R.id.tv_recycle_date);
            }
        }
    }
}
