/*
 * Shows a two-tab pager for choosing videos: an "All Videos" list and a "Browse" view. onCreate
 * copies the folder extras from the launching intent into one Bundle, and the pager adapter gives
 * that Bundle to both fragments as their arguments. When the network is connected, a banner ad is
 * loaded above the pager; otherwise its shimmer placeholder is hidden. The back icon and the tabs
 * are wired to the pager only after the Bundle is filled.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.Eq_AllVideosFragment;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.Eq_VideoBrowseFragment;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaltanix.ads.CustomBannerAd;

public class EQ_AllVideoHideActivity extends AppCompatActivity {
    ViewPager gallery_page;
    TabLayout gallery_tab;
    VideoVIewPagerAdapter viewPagerAdapter;
    ImageView back_icon;

    boolean folderornot;
    String folderpath;
    String folderShowName;
    /**
     * One Bundle instance is shared by both pages, so each fragment created in getItem receives
     * the same arguments.
     */
    Bundle bundle=new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eqallvideohide);
        Intent intent = getIntent();
        // Defaults to false when the caller sent no flag, so the bundle always holds this key even
        // if both string extras are missing.
        folderornot = intent.getBooleanExtra("videofolderornot", false);
        // String extras are copied only when present; a missing extra leaves its field null and
        // its key is not put in the bundle.
        if (intent.getStringExtra("videoimagefoldername") != null) {
            folderpath = intent.getStringExtra("videoimagefoldername");
        }
        if (intent.getStringExtra("videofoldershowname") != null) {
            folderShowName = intent.getStringExtra("videofoldershowname");
        }
        bundle.putBoolean("videofolderornot", folderornot);
        // The key changes here: the incoming extra "videoimagefoldername" reaches the fragments as
        // "videofolderpath".
        if (intent.getStringExtra("videoimagefoldername") != null) {
            bundle.putString("videofolderpath", folderpath);
        }
        if (intent.getStringExtra("videofoldershowname") != null) {
            bundle.putString("videofoldershowname", folderShowName);
        }

        // Runs before the banner call below, which reads its ad unit keys and show flag from
        // SetAdData fields.
        SetAdData.getAdDataFromConfig(this,false);

        LinearLayout adBanner = this.findViewById(R.id.linear_ad);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_50);
        // With no connection no banner request is made, and the shimmer placeholder is set to GONE
        // so it takes no layout space.
        if (Helper.isNetworkConnected(EQ_AllVideoHideActivity.this)) {
            CustomBannerAd.loadBannerAd(EQ_AllVideoHideActivity.this, adBanner, shimmerFrameLayout, SetAdData.KEY_GOOGLE_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY, SetAdData.KEY_FACEBOOK_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY, SetAdData.SHOW_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY, 50);
        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
        }

        back_icon = findViewById(R.id.back_icon);
        gallery_page = findViewById(R.id.gallery_page);
        gallery_tab = findViewById(R.id.gallery_tabs);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar icon through the same back handling as the system back
                // button.
                EQ_AllVideoHideActivity.this.onBackPressed();
            }
        });
        viewPagerAdapter = new VideoVIewPagerAdapter(getSupportFragmentManager());
        gallery_page.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, so the
        // tab labels come from getPageTitle below.
        gallery_tab.setupWithViewPager(gallery_page);
    }

    public class VideoVIewPagerAdapter extends FragmentPagerAdapter {
        public VideoVIewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "All Videos";
            } else if (position == 1) {
                return "Browse";
            }
            // The pager only asks for positions below getCount, which is 2, so this branch is not
            // reached in normal use.
            return null;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 creates the all-videos list and position 1 the browse view. Both get the
            // shared bundle, so they read the same folder flag, path and display name.
            Fragment fragment = null;
            if (position == 0) {
                fragment = new Eq_AllVideosFragment();
                fragment.setArguments(bundle);
            } else if (position == 1) {
                fragment = new Eq_VideoBrowseFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
