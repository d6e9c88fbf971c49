/*
 * Lists the saved email entries from internalDatabase in a RecyclerView, or shows an empty
 * placeholder when there are none. onCreate sets up the screen and loads a banner ad only when a
 * network is available. It then runs initView, initListener and initAdapter in that order, because
 * the last two use the views and data that initView sets up. onResume reloads the list from the
 * database and rebinds it, so entries saved in EQ_Add_Email_Activity appear on return. A
 * HomeWatcher is started in onCreate and stopped in onBackPressed and onDestroy; it finishes the
 * app task when the home key is pressed.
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
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Email_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_BaseActivity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_Email_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MEmailDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.jaltanix.ads.CustomBannerAd;

import java.util.ArrayList;
import java.util.List;

public class EQ_Email_Activity extends EQ_BaseActivity implements View.OnClickListener {
    /**
     * Static, so code outside this activity can reach the placeholder view. onDestroy nulls it
     * only while it still points at this instance's view, so a reference set by a newer instance
     * is kept.
     */
    public static LinearLayout empty_email;
    private RecyclerView email_recycler;
    private FloatingActionButton floating_button_email;
    HomeWatcher homeWatcher;
    /**
     * Filled by initView and refilled by onResume. The adapter is given this same list object.
     */
    ArrayList<MEmailDetail> email_dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_activity_email);
        setTitle(getResources().getString(R.string.email_without_colon));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SetAdData.getAdDataFromConfig(this, false);
        LinearLayout linearLayout = findViewById(R.id.linear_ad);

        FrameLayout frameLayout = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmer_50=findViewById(R.id.shimmer_50);
        // Without a network the whole ad frame is hidden instead of being left as empty space.
        if(Helper.haveNetworkConnection(this)){
            CustomBannerAd.loadBannerAd(EQ_Email_Activity.this, linearLayout,shimmer_50 ,SetAdData.KEY_GOOGLE_BANNER_EMAIL_ACCOUNT_LIST_SCREEN,SetAdData.KEY_FACEBOOK_BANNER_EMAIL_ACCOUNT_LIST_SCREEN,SetAdData.SHOW_BANNER_EMAIL_ACCOUNT_LIST_SCREEN,50);
        }else {
            frameLayout.setVisibility(View.GONE);
        }
        // initView must run first: initListener uses the button it finds, and initAdapter uses
        // email_recycler and empty_email, which would still be null otherwise.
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
                    // Only the first task returned by getAppTasks is finished, and nothing happens
                    // when the list is empty. System.exit then stops the whole process.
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
        // Stops the watcher before super finishes the activity. onDestroy calls stopWatch again,
        // so after a back press it runs twice.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        homeWatcher.stopWatch();
        // Compares references, not contents: a newer instance that reassigned the static field
        // keeps its view.
        if (empty_email == findViewById(R.id.empty_email)) {
            empty_email = null;
        }
        super.onDestroy();
    }

    private void initAdapter() {
        // Example: with 3 stored entries the list is shown with a fresh adapter; with 0 the list
        // is hidden and the placeholder is shown. A new adapter and layout manager are built on
        // every call.
        if (email_dataList.size() > 0) {
            email_recycler.setVisibility(View.VISIBLE);
            empty_email.setVisibility(View.GONE);
            EQ_Email_Adapter email_adapter = new EQ_Email_Adapter(this, email_dataList);
            email_recycler.setLayoutManager(new LinearLayoutManager(this));
            email_recycler.setAdapter(email_adapter);
            return;
        }
        email_recycler.setVisibility(View.GONE);
        empty_email.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        floating_button_email.setOnClickListener(this);
    }
    private void initView() {
        // Clearing first keeps rows from doubling if this runs on a list that already has data.
        email_dataList.clear();
        email_recycler = findViewById(R.id.email_recycler);
        empty_email = findViewById(R.id.empty_email);
        floating_button_email = findViewById(R.id.floating_button_email);
        email_dataList.addAll(internalDatabase.getAllEmailDetail());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns false for every item, including the home item it handles by going back.
        return false;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_button_email) {
            // Opens the entry editor with a "type" extra of 0. The list refreshes in onResume when
            // the user returns.
            Intent intent = new Intent(this, EQ_Add_Email_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate as well, so on first launch the database is read twice. Each later
        // return reloads the list so new or changed entries show up.
        email_dataList.clear();
        email_dataList.addAll(internalDatabase.getAllEmailDetail());
        initAdapter();
    }
}
