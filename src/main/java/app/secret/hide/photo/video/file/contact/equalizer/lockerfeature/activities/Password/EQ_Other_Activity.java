/*
 * Shows the saved entries of the "other" category from internalDatabase in a RecyclerView, or
 * shows an empty placeholder when there are none. onCreate sets the title, loads a banner ad only
 * when a network is available, then calls initView, initListener and initAdapter. initView must
 * come first because it finds the views and loads the data that the other two use. onResume
 * reloads from the database and rebinds, so changes made in EQ_Add_Other_Activity appear when the
 * user comes back. A HomeWatcher started in onCreate and stopped on back press and in onDestroy
 * finishes the app task when the home key is used.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Other_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_BaseActivity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_Other_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MOtherDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.jaltanix.ads.CustomBannerAd;

import java.util.ArrayList;
import java.util.List;

public class EQ_Other_Activity extends EQ_BaseActivity implements View.OnClickListener {
    /**
     * Static, so code outside this activity can reach the placeholder. onDestroy releases it only
     * if it still refers to this instance's view.
     */
    public static LinearLayout empty_other;
    private FloatingActionButton floating_button_other;
    HomeWatcher homeWatcher;
    private RecyclerView other_recyclerView;
    /**
     * Rows shown by the adapter. This same list object is cleared and refilled on each load.
     */
    ArrayList<MOtherDetail> mOtherDetails = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_activity_other);
        setTitle(getResources().getString(R.string.other));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SetAdData.getAdDataFromConfig(this, false);
        LinearLayout linearLayout = findViewById(R.id.linear_ad);
        FrameLayout frameLayout = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmer_50=findViewById(R.id.shimmer_50);
        // With no network the ad frame is removed from layout so no blank banner area stays on
        // screen.
        if(Helper.haveNetworkConnection(this)){
            CustomBannerAd.loadBannerAd(EQ_Other_Activity.this, linearLayout,shimmer_50 ,SetAdData.KEY_GOOGLE_BANNER_OTHER_LIST_SCREEN,SetAdData.KEY_FACEBOOK_BANNER_OTHER_LIST_SCREEN,SetAdData.SHOW_BANNER_OTHER_LIST_SCREEN,50);
        }else {
            frameLayout.setVisibility(View.GONE);
        }
        // The order is required: the listener and the adapter step read fields that are null until
        // initView assigns them.
        initView();
        initListener();
        initAdapter();
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> mRecentTasks = mActivityManager.getAppTasks();
                    // Finishes only the first app task and only if there is one, then exits the
                    // process with System.exit.
                    if (mRecentTasks.size() > 0) {
                        ActivityManager.AppTask task =  mRecentTasks.get(0);
                        task.finishAndRemoveTask();
                        System.exit(0);
                    }
                }
            }

            @Override
            public void onHomeLongPressed() {
                ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> mRecentTasks = mActivityManager.getAppTasks();
                    if (mRecentTasks.size() > 0) {
                        ActivityManager.AppTask task =  mRecentTasks.get(0);
                        task.finishAndRemoveTask();
                    }
                }
            }
        });
        homeWatcher.startWatch();

    }

    private void initAdapter() {
        // Example: 5 entries show the recycler with a new adapter; 0 entries hide it and show
        // empty_other. A new adapter and layout manager are built on each call.
        if (mOtherDetails.size() > 0) {
            other_recyclerView.setVisibility(View.VISIBLE);
            empty_other.setVisibility(View.GONE);
            EQ_Other_Adapter other_adapter = new EQ_Other_Adapter(this, mOtherDetails);
            other_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            other_recyclerView.setAdapter(other_adapter);
            return;
        }
        other_recyclerView.setVisibility(View.GONE);
        empty_other.setVisibility(View.VISIBLE);
    }
    private void initListener() {
        floating_button_other.setOnClickListener(this);
    }
    private void initView() {
        other_recyclerView = findViewById(R.id.other_recyclerView);
        empty_other = findViewById(R.id.empty_other);
        floating_button_other = findViewById(R.id.floating_button_other);
        // Cleared before filling so repeated loads do not duplicate rows.
        mOtherDetails.clear();
        mOtherDetails.addAll(internalDatabase.getAllOtherDetail());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        // Returns false for all items, even after handling the up button.
        return false;
    }
    @Override
    public void onBackPressed() {
        // Stops the watcher before the activity finishes. onDestroy stops it again.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }
    @Override
    public void onResume() {
        super.onResume();
        mOtherDetails.clear();
        // Runs right after onCreate too, so the first display queries the database twice. Later
        // returns pick up added entries.
        mOtherDetails.addAll(internalDatabase.getAllOtherDetail());
        initAdapter();
    }
    @Override
    protected void onDestroy() {
        homeWatcher.stopWatch();
        // Reference check: if another instance has since stored its own view in the static field,
        // that value is left in place.
        if (empty_other == findViewById(R.id.empty_other)) {
            empty_other = null;
        }
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_button_other) {
            // Opens the add screen with "type" set to 0. The result appears through the reload in
            // onResume.
            Intent in = new Intent(this, EQ_Add_Other_Activity.class);
            in.putExtra("type", 0);
            startActivity(in);
        }
    }
}
