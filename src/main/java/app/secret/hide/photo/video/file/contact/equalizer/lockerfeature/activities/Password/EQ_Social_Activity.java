/*
 * Lists the saved social-account entries from internalDatabase in a RecyclerView, or shows a
 * placeholder view when there are none. onCreate sets the title and back arrow and requests a
 * banner ad only when a network connection exists. It then runs initView, initListener and
 * initAdapter; initView goes first because it looks up the views and loads the data the other
 * steps use. onResume clears and reloads the list on every return, so entries saved by
 * EQ_Add_Social_Activity appear. A HomeWatcher started in onCreate and stopped in onBackPressed
 * and onDestroy finishes the app task when the home key is pressed.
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
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Social_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_BaseActivity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_Social_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MSocialDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.jaltanix.ads.CustomBannerAd;

import java.util.ArrayList;
import java.util.List;

public class EQ_Social_Activity extends EQ_BaseActivity implements View.OnClickListener {
    /**
     * Static so the placeholder can be reached from outside this instance. onDestroy resets it
     * only when it matches this activity's own view.
     */
    public static LinearLayout empty_social;
    private FloatingActionButton floating_button_social;
    HomeWatcher homeWatcher;
    private RecyclerView social_recyclerView;
    /**
     * Same list object is handed to the adapter and refilled from the database on each load.
     */
    ArrayList<MSocialDetail> social_dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_activity_social);
        setTitle(getResources().getString(R.string.social));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SetAdData.getAdDataFromConfig(this, false);
        LinearLayout linearLayout = findViewById(R.id.linear_ad);
        FrameLayout frameLayout = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmer_50=findViewById(R.id.shimmer_50);
        // Offline, the ad frame is set to GONE so it takes no space.
        if(Helper.haveNetworkConnection(this)){
            CustomBannerAd.loadBannerAd(EQ_Social_Activity.this, linearLayout,shimmer_50 ,SetAdData.KEY_GOOGLE_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN,SetAdData.KEY_FACEBOOK_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN,SetAdData.SHOW_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN,50);
        }else {
            frameLayout.setVisibility(View.GONE);
        }
        // initListener and initAdapter dereference fields that initView assigns, so swapping the
        // order would throw a NullPointerException.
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
                    // Acts only when getAppTasks returns at least one task: the first is finished
                    // and then System.exit ends the process.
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

    @Override
    public void onBackPressed(){
        // Stops watching home presses before super finishes the screen. onDestroy stops it once
        // more.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        homeWatcher.stopWatch();
        // The null test returns early when the field was already cleared; the identity test keeps
        // a view stored by a newer instance.
        if (empty_social != null && empty_social == findViewById(R.id.empty_social)) {
            empty_social = null;
        }
        super.onDestroy();
    }

    private void initAdapter() {
        // Example: 2 entries make the recycler visible with a fresh adapter; 0 entries hide it and
        // show empty_social. A new adapter and layout manager are made on every call.
        if (social_dataList.size() > 0) {
            social_recyclerView.setVisibility(View.VISIBLE);
            empty_social.setVisibility(View.GONE);
            EQ_Social_Adapter social_adapter = new EQ_Social_Adapter(this, social_dataList);
            social_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            social_recyclerView.setAdapter(social_adapter);
            return;
        }
        social_recyclerView.setVisibility(View.GONE);
        empty_social.setVisibility(View.VISIBLE);
    }
    private void initListener() {
        floating_button_social.setOnClickListener(this);
    }
    private void initView() {
        // Cleared so that a repeat load does not append the same rows twice.
        social_dataList.clear();
        social_recyclerView = findViewById(R.id.social_recyclerView);
        empty_social = findViewById(R.id.empty_social);
        floating_button_social = findViewById(R.id.floating_button_social);
        social_dataList.addAll(internalDatabase.getAllSocialDetail());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Reports false for all items, including the home item it handles with onBackPressed.
        return false;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_button_social) {
            // Opens the add screen with extra "type" set to 0. Anything saved there is shown after
            // onResume reloads.
            Intent intent = new Intent(this, EQ_Add_Social_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first display reads the database twice. On each later
        // return the list is rebuilt from fresh data.
        social_dataList.clear();
        social_dataList.addAll(internalDatabase.getAllSocialDetail());
        initAdapter();
    }
}
