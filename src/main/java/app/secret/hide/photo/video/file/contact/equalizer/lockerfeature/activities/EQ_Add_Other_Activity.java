/*
 * A form for one record made of a title and seven free-text fields, opened in a mode set by the
 * "type" extra: 0 adds a record, 1 edits the MOtherDetail passed as the serializable "data" extra,
 * and 2 shows it read-only. Tapping Save checks only that the title is not blank and then calls
 * showAD on an interstitial. The database write happens in the AdCloseInter listener given to that
 * interstitial, which builds a new record from the fields, inserts or updates it, and finishes. A
 * HomeWatcher started at the end of onCreate reacts to the home key and is stopped on back and on
 * destroy.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MOtherDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.ads.CustomBannerAd;
import com.jaltanix.ads.CustomInterstitial;

import java.util.List;

public class EQ_Add_Other_Activity extends EQ_BaseActivity implements View.OnClickListener {

    /**
     * et_other1 to et_other7 map in order to custom fields 1 to 7, both when loading a record and
     * when saving one.
     */
    private EditText et_other_title, et_other1, et_other2, et_other3, et_other4, et_other5, et_other6, et_other7;
    /**
     * Set from the "data" extra only in modes 1 and 2, and null in mode 0. In mode 1 its id is
     * copied onto the new record so the update targets the stored row.
     */
    private MOtherDetail other_datas;
    private Button btn_other_save;
    /**
     * Only 0 and 1 lead to a database call in onAdClose; any other value just finishes.
     */
    private int type;
    private CustomInterstitial customInterstitial;
    HomeWatcher homeWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_activity_add_other);
        setTitle(getResources().getString(R.string.other_add));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 0 = add, 1 = edit, 2 = view only
        type = getIntent().getIntExtra("type", 0);

        // Runs before the interstitial and banner are set up, because both take their show flags
        // and keys from SetAdData fields.
        SetAdData.getAdDataFromConfig(this, false);
        // Saving depends on this object: onClick only calls showAD, and the record is written from
        // the AdCloseInter passed here. The ad is loaded now so it can be ready by the time Save
        // is tapped.
        customInterstitial = new CustomInterstitial(
                this,
                SetAdData.SHOW_INTER_OTHERS_EDIT_DONE_CLICK,
                SetAdData.KEY_GOOGLE_INTER_OTHERS_EDIT_DONE_CLICK,
                SetAdData.KEY_FACEBOOK_INTER_OTHERS_EDIT_DONE_CLICK,
                true,
                new AdCloseInter());
        customInterstitial.loadInterAd();

        FrameLayout frame_ads = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmer_50 = findViewById(R.id.shimmer_50);
        // With no connection the whole ad frame is hidden instead of being left as an empty slot.
        if (Helper.haveNetworkConnection(this)) {
            CustomBannerAd.loadBannerAd(this, findViewById(R.id.linear_ad), shimmer_50,
                    SetAdData.KEY_GOOGLE_BANNER_OTHER_SCREEN,
                    SetAdData.KEY_FACEBOOK_BANNER_OTHER_SCREEN,
                    SetAdData.SHOW_BANNER_OTHER_SCREEN, 50);
        } else {
            frame_ads.setVisibility(View.GONE);
        }

        // Both calls must come before the mode blocks below, which write to the bound EditText
        // fields and the button.
        initView();
        initListener();


        // Edit mode fills all eight fields and relabels the button. The fields stay editable.
        if (type == 1) {
            other_datas = (MOtherDetail) getIntent().getSerializableExtra("data");
            et_other_title.setText(other_datas.getOtherTitle());
            et_other1.setText(other_datas.getOtherCustom1());
            et_other2.setText(other_datas.getOtherCustom2());
            et_other3.setText(other_datas.getOtherCustom3());
            et_other4.setText(other_datas.getOtherCustom4());
            et_other5.setText(other_datas.getOtherCustom5());
            et_other6.setText(other_datas.getOtherCustom6());
            et_other7.setText(other_datas.getOtherCustom7());
            btn_other_save.setText(getResources().getString(R.string.update));
        } else if (type == 2) {
            // View mode shows the title read-only. Each custom field is shown read-only when its
            // trimmed text is non-empty and hidden otherwise. For example, a record with only
            // custom fields 1 and 2 filled shows three fields. Save is hidden, so onClick cannot
            // run.
            other_datas = (MOtherDetail) getIntent().getSerializableExtra("data");
            et_other_title.setText(other_datas.getOtherTitle());
            // TYPE_NULL stops the keyboard from editing the field while its text stays visible.
            et_other_title.setInputType(InputType.TYPE_NULL);
            if (other_datas.getOtherCustom1().trim().length() > 0) {
                et_other1.setText(other_datas.getOtherCustom1());
                et_other1.setInputType(InputType.TYPE_NULL);
            } else {
                et_other1.setVisibility(View.GONE);
            }
            if (other_datas.getOtherCustom2().trim().length() > 0) {
                et_other2.setText(other_datas.getOtherCustom2());
                et_other2.setInputType(InputType.TYPE_NULL);
            } else {
                et_other2.setVisibility(View.GONE);
            }
            if (other_datas.getOtherCustom3().trim().length() > 0) {
                et_other3.setText(other_datas.getOtherCustom3());
                et_other3.setInputType(InputType.TYPE_NULL);
            } else {
                et_other3.setVisibility(View.GONE);
            }
            if (other_datas.getOtherCustom4().trim().length() > 0) {
                et_other4.setText(other_datas.getOtherCustom4());
                et_other4.setInputType(InputType.TYPE_NULL);
            } else {
                et_other4.setVisibility(View.GONE);
            }
            if (other_datas.getOtherCustom5().trim().length() > 0) {
                et_other5.setText(other_datas.getOtherCustom5());
                et_other5.setInputType(InputType.TYPE_NULL);
            } else {
                et_other5.setVisibility(View.GONE);
            }
            if (other_datas.getOtherCustom6().trim().length() > 0) {
                et_other6.setText(other_datas.getOtherCustom6());
                et_other6.setInputType(InputType.TYPE_NULL);
            } else {
                et_other6.setVisibility(View.GONE);
            }
            if (other_datas.getOtherCustom7().trim().length() > 0) {
                et_other7.setText(other_datas.getOtherCustom7());
                et_other7.setInputType(InputType.TYPE_NULL);
            } else {
                et_other7.setVisibility(View.GONE);
            }
            btn_other_save.setVisibility(View.GONE);
        }
        // The watcher is started last and stopped in onBackPressed and onDestroy.
        homeWatcher = new HomeWatcher(EQ_Add_Other_Activity.this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // Both callbacks act only on API 21 and above, where getAppTasks exists. On older
                // devices a home press does nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Fetch the list of this app's tasks
                    List<ActivityManager.AppTask> tasks = am.getAppTasks();
                    // If the list is not empty, finish and remove the first task
                    if (tasks.size() > 0) {
                        // A short press removes this app's first task from recents and then ends
                        // the process. A long press, below, removes the task without exiting.
                        tasks.get(0).finishAndRemoveTask();
                        // Exit the app completely
                        System.exit(0);
                    }
                }
            }

            @Override
            public void onHomeLongPressed() {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Fetch the list of this app's tasks
                    List<ActivityManager.AppTask> tasks = am.getAppTasks();

                    // If the list is not empty, finish and remove the first task
                    if (tasks.size() > 0) {
                        tasks.get(0).finishAndRemoveTask();
                    }
                }
            }
        });
        homeWatcher.startWatch();

    }

    @Override
    public void onBackPressed() {
        // Stopped before the activity leaves so home callbacks no longer fire for it.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stopped here to cover exits that skip onBackPressed, such as finish() after a save.
        homeWatcher.stopWatch();
    }

    private void initListener() {
        btn_other_save.setOnClickListener(this);
    }

    private void initView() {
        et_other_title = findViewById(R.id.et_other_title);
        et_other1 = findViewById(R.id.et_other1);
        et_other2 = findViewById(R.id.et_other2);
        et_other3 = findViewById(R.id.et_other3);
        et_other4 = findViewById(R.id.et_other4);
        et_other5 = findViewById(R.id.et_other5);
        et_other6 = findViewById(R.id.et_other6);
        et_other7 = findViewById(R.id.et_other7);
        btn_other_save = findViewById(R.id.btn_other_save);
    }

    @Override
    public void onClick(View v) {
        // Only the save button registers this listener.
        switch (v.getId()) {
            case R.id.btn_other_save:
                // A blank or whitespace-only title gets an inline error and no ad is shown. The
                // custom fields may be empty.
                if (et_other_title.getText().toString().trim().length() > 0) {
                    customInterstitial.showAD();
                } else {
                    et_other_title.setError(getResources().getString(R.string.enter_other_title));
                }
                break;
        }
    }

    /**
     * Does the actual save once the interstitial is closed.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListener {

        @Override
        public void onAdClose() {
            // Builds a fresh object from the current, untrimmed field text instead of changing
            // other_datas.
            MOtherDetail other = new MOtherDetail();
            other.setOtherTitle(et_other_title.getText().toString());
            other.setOtherCustom1(et_other1.getText().toString());
            other.setOtherCustom2(et_other2.getText().toString());
            other.setOtherCustom3(et_other3.getText().toString());
            other.setOtherCustom4(et_other4.getText().toString());
            other.setOtherCustom5(et_other5.getText().toString());
            other.setOtherCustom6(et_other6.getText().toString());
            other.setOtherCustom7(et_other7.getText().toString());

            // Mode 0 inserts through hideOtherDetail. Mode 1 keeps the original id so updateOther
            // replaces that record. Mode 2 cannot reach here because its button is hidden.
            if (type == 0) {
                internalDatabase.hideOtherDetail(other);
            } else if (type == 1) {
                other.setOtherId(other_datas.getOtherId());
                internalDatabase.updateOther(other);
            }
            // Finishes in every mode and returns to the calling screen.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up calls the superclass back handling directly and skips this class's
                // onBackPressed, so the watcher is then stopped in onDestroy.
                super.onBackPressed();
                break;
        }
        return false;
    }

}
