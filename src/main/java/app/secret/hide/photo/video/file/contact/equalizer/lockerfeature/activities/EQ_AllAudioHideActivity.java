/*
 * Shows a two-tab pager of audio fragments, an all-audio list and a browser, under a banner ad and
 * a back icon. onCreate copies the optional intent extras "folderornot", "imagefoldername" and
 * "audiofoldershowname" into one Bundle. The pager adapter then passes that same Bundle to each
 * page it creates. The banner loads only when a network connection is present.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.EQ_AllAudioFragment;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.EQ_AudioBrowserFragment;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaltanix.ads.CustomBannerAd;

public class EQ_AllAudioHideActivity extends AppCompatActivity {
    /**
     * Shared argument bundle. Both pages receive this same instance through setArguments, so both
     * see the same keys.
     */
    Bundle bundle = new Bundle();
    boolean folderornot;
    String folderpath;
    private String folderShowName;
    TabLayout gallery_tab;
    ViewPager gallery_page;
    AudioVIewPagerAdapter audioviewPagerAdapter;
    ImageView back_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_eq_allaudiohide);

        Intent intent = getIntent();
        folderornot = intent.getBooleanExtra("folderornot", false);
        // String extras are copied only when present. Otherwise the fields stay null.
        if(intent.getStringExtra("imagefoldername") != null){
            folderpath = intent.getStringExtra("imagefoldername");
        }
        if(intent.getStringExtra("audiofoldershowname") != null){
            folderShowName = intent.getStringExtra("audiofoldershowname");
        }

        // Arguments handed to both pages
        bundle.putBoolean("folderornot",folderornot);
        // The "imagefoldername" extra is passed on under the key "folderpath". Absent extras leave
        // their keys out of the bundle.
        if(intent.getStringExtra("imagefoldername") != null){
            bundle.putString("folderpath",folderpath);
        }
        if(intent.getStringExtra("audiofoldershowname") != null){
            bundle.putString("audiofoldershowname",folderShowName);
        }

        //ads

        SetAdData.getAdDataFromConfig(this, false);

        LinearLayout adViewContainer = findViewById(R.id.linear_ad);
        ShimmerFrameLayout shimmer_50 = findViewById(R.id.shimmer_50);
        // Without a network connection only the shimmer placeholder is hidden.
        if (Helper.isNetworkConnected(this)) {
            CustomBannerAd.loadBannerAd(this, adViewContainer, shimmer_50,
                    SetAdData.KEY_GOOGLE_BANNER_AUDIO_GALLERY_SCREEN,
                    SetAdData.KEY_FACEBOOK_BANNER_AUDIO_GALLERY_SCREEN,
                    SetAdData.SHOW_BANNER_AUDIO_GALLERY_SCREEN, 50);
        } else {
            shimmer_50.setVisibility(View.GONE);
        }


        back_icon = findViewById(R.id.audio_back_icon);
        gallery_page = findViewById(R.id.audio_gallery_page);
        gallery_tab = findViewById(R.id.audio_gallery_tabs);


        /*   back arrow click Listener*/
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // The bundle must be filled before this point, because getItem hands it to every page it
        // builds.
        audioviewPagerAdapter = new AudioVIewPagerAdapter(getSupportFragmentManager());
        gallery_page.setAdapter(audioviewPagerAdapter);
        // The tab labels come from the adapter's getPageTitle.
        gallery_tab.setupWithViewPager(gallery_page);


    }






    public class AudioVIewPagerAdapter extends FragmentPagerAdapter {
        public AudioVIewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the all-audio list and position 1 is the browser. Because getCount
            // returns 2, the pager asks only for these two positions.
            switch (position) {
                case 0:
                    EQ_AllAudioFragment video_gallery = new EQ_AllAudioFragment();
                    video_gallery.setArguments(bundle);
                    return video_gallery;
                case 1:
                    EQ_AudioBrowserFragment hide_video = new EQ_AudioBrowserFragment();
                    hide_video.setArguments(bundle);
                    return hide_video;

            }
            return null;
        }


        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles are fixed English strings, and their order must match getItem.
            switch (position) {
                case 0:
                    return "All Musics";
                case 1:
                    return "Browse";

            }
            return null;
        }

    }

}
