/*
 * A form for one social account: a type chosen from a spinner filled with GlobalConstants.social,
 * plus name, user id and password fields. Spinner position 6 swaps the type for a free-text field.
 * The "type" extra selects add (0), edit (1) or read-only view (2) of the MSocialDetail passed as
 * "data". Save checks the fields in a fixed order, stores the chosen type in selected and shows an
 * interstitial. The AdCloseInter listener then inserts or updates the record and finishes. Ads and
 * the HomeWatcher handling follow the same steps as the other add screens.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_Spinner_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MSocialDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.GlobalConstants;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.ads.CustomBannerAd;
import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;
import java.util.List;

/**
 * The item-selected listener is what shows or hides the custom type field as the spinner changes.
 */
public class EQ_Add_Social_Activity extends EQ_BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private EditText et_social_type, et_social_name, et_social_userid, et_social_pass;
    private MSocialDetail social_datas;
    private Button btn_social_save;
    private int type;
    /**
     * Index of the stored type within GlobalConstants.social. It stays -1 until the lookup in
     * onCreate finds a match.
     */
    int socialIndex = -1;
    private Spinner spinner_social;
    /**
     * Spinner entries, copied by initAdapter from GlobalConstants.social in the same order, so
     * positions match array indexes.
     */
    ArrayList<String> social = new ArrayList<>();
    private CustomInterstitial customInterstitial;
    HomeWatcher homeWatcher;

    /**
     * The type chosen at save time. It is held here between onClick and onAdClose, which stores it
     * as the account type.
     */
    String selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_activity_add_social);
        setTitle(getResources().getString(R.string.add_social_details));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 0 = add, 1 = edit, 2 = view only
        type = getIntent().getIntExtra("type", 0);

        // Runs before the interstitial and banner are set up, because both take their flags and
        // keys from SetAdData fields.
        SetAdData.getAdDataFromConfig(this, false);

        // onClick never writes to the database itself. The AdCloseInter passed here does the
        // write, so saving depends on this interstitial.
        customInterstitial = new CustomInterstitial(
                this,
                SetAdData.SHOW_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK,
                SetAdData.KEY_GOOGLE_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK,
                SetAdData.KEY_FACEBOOK_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK,
                true,
                new AdCloseInter());

        customInterstitial.loadInterAd();

        FrameLayout frame_ads = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmer_50 = findViewById(R.id.shimmer_50);
        // With no connection the ad frame is hidden.
        if (Helper.haveNetworkConnection(this)) {
            CustomBannerAd.loadBannerAd(this, findViewById(R.id.linear_ad), shimmer_50,
                    SetAdData.KEY_GOOGLE_BANNER_SOCIAL_ACCOUNT_SCREEN,
                    SetAdData.KEY_FACEBOOK_BANNER_SOCIAL_ACCOUNT_SCREEN,
                    SetAdData.SHOW_BANNER_SOCIAL_ACCOUNT_SCREEN, 50);
        } else {
            frame_ads.setVisibility(View.GONE);
        }

        initView();
        initListener();
        // initAdapter must run before the mode blocks so the spinner already has its entries when
        // setSelection is called.
        initAdapter();

        if (type == 1) {
            social_datas = (MSocialDetail) getIntent().getSerializableExtra("data");
            // Finds the stored type in GlobalConstants.social. socialIndex stays -1 when nothing
            // matches, for example for a custom type saved from the text field.
            for (int i = 0; i < GlobalConstants.social.length; i++) {
                if (GlobalConstants.social[i].equals(social_datas.getSocialAcType())) {
                    socialIndex = i;
                    break;
                }
            }
            // Position 6 is the custom type entered in the text field
            if (socialIndex != -1 && socialIndex != 6) {
                // A known type other than 6 is shown by the spinner alone. For example, a stored
                // type equal to social[2] sets socialIndex to 2 and hides the text field.
                et_social_type.setVisibility(View.GONE);
                spinner_social.setSelection(socialIndex);
            } else {
                // An unknown type, or the entry at index 6, is put into the visible text field
                // with the spinner at 6, so saving again keeps the same string.
                et_social_type.setVisibility(View.VISIBLE);
                spinner_social.setSelection(6);
                et_social_type.setText(social_datas.getSocialAcType());
            }
            et_social_name.setText(social_datas.getSocialAcName());
            et_social_userid.setText(social_datas.getSocialEmailUserId());
            et_social_pass.setText(social_datas.getSocialAcPassword());
            btn_social_save.setText(getResources().getString(R.string.update));
        } else if (type == 2) {
            et_social_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            social_datas = (MSocialDetail) getIntent().getSerializableExtra("data");
            // Same lookup and the same spinner or text-field choice as edit mode.
            for (int i = 0; i < GlobalConstants.social.length; i++) {
                if (GlobalConstants.social[i].equals(social_datas.getSocialAcType())) {
                    socialIndex = i;
                    break;
                }
            }
            if (socialIndex != -1 && socialIndex != 6) {
                et_social_type.setVisibility(View.GONE);
                spinner_social.setSelection(socialIndex);
            } else {
                et_social_type.setVisibility(View.VISIBLE);
                spinner_social.setSelection(6);
                et_social_type.setText(social_datas.getSocialAcType());
            }
            et_social_name.setText(social_datas.getSocialAcName());
            et_social_userid.setText(social_datas.getSocialEmailUserId());
            et_social_pass.setText(social_datas.getSocialAcPassword());
            // All inputs and the spinner are locked and Save is hidden, so view mode never reaches
            // onClick or the database.
            et_social_type.setInputType(InputType.TYPE_NULL);
            et_social_name.setInputType(InputType.TYPE_NULL);
            et_social_userid.setInputType(InputType.TYPE_NULL);
            et_social_pass.setInputType(InputType.TYPE_NULL);
            spinner_social.setEnabled(false);
            btn_social_save.setVisibility(View.GONE);
        }

        // The watcher is started last and stopped in onBackPressed and onDestroy.
        homeWatcher = new HomeWatcher(EQ_Add_Social_Activity.this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Fetch the list of this app's tasks
                    List<ActivityManager.AppTask> tasks = am.getAppTasks();
                    // If the list is not empty, finish and remove the first task
                    if (tasks.size() > 0) {
                        // A short press removes this app's first task and ends the process. A long
                        // press, below, only removes the task. Both do this only on API 21 and
                        // above.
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
        // Stopped before leaving so home callbacks no longer fire for this activity.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers exits that skip onBackPressed, such as finish() after a save.
        homeWatcher.stopWatch();
    }

    private void initAdapter() {
        String[] social_array = GlobalConstants.social;
        // Clearing first keeps entries from doubling if this runs again. The list order must match
        // GlobalConstants.social, since index 6 and socialIndex rely on it.
        social.clear();
        for (String aSocial_array : social_array) {
            social.add(aSocial_array);
        }
        // The adapter gets the filled list. The dropdown rows use the platform's simple dropdown
        // layout.
        EQ_Spinner_Adapter adapter = new EQ_Spinner_Adapter(this, social);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_social.setAdapter(adapter);
    }

    private void initListener() {
        btn_social_save.setOnClickListener(this);
        // onItemSelected also runs for the selection made in onCreate, so its visibility rule must
        // match the one set there.
        spinner_social.setOnItemSelectedListener(this);
    }

    private void initView() {
        spinner_social = findViewById(R.id.spinner_social);
        et_social_type = findViewById(R.id.et_social_type);
        et_social_name = findViewById(R.id.et_social_name);
        et_social_userid = findViewById(R.id.et_social_userid);
        et_social_pass = findViewById(R.id.et_social_pass);
        btn_social_save = findViewById(R.id.btn_social_save);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up goes through this class's onBackPressed, so the watcher is stopped on this
                // path too.
                onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_social_save:
                // Checks run in order: name, user id, password, then custom type. Each tap marks
                // only the first field that fails. Every check trims the text, so whitespace-only
                // values fail.
                if (et_social_name.getText().toString().trim().length() <= 0) {
                    et_social_name.setError(getResources().getString(R.string.enter_name));
                } else {
                    if (et_social_userid.getText().toString().trim().length() <= 0) {
                        et_social_userid.setError(getResources().getString(R.string.enter_email));
                    } else {
                        if (et_social_pass.getText().toString().trim().length() <= 0) {
                            et_social_pass.setError(getResources().getString(R.string.enter_password));
                        } else {
                            // Position 6 takes the type from the text field, trimmed. Any other
                            // position uses the spinner item's string as it is.
                            if (spinner_social.getSelectedItemPosition() == 6) {
                                if (et_social_type.getText().toString().trim().length() > 0) {
                                    addData(et_social_type.getText().toString().trim());
                                } else {
                                    et_social_type.setError(getResources().getString(R.string.enter_social_type));
                                }
                            } else {
                                addData(spinner_social.getSelectedItem().toString());
                            }
                        }
                    }
                }
                break;
        }
    }

    private void addData(String selected) {
        // Kept in a field because onAdClose runs later and receives no arguments.
        this.selected = selected;
        customInterstitial.showAD();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only position 6 shows the custom type field. Other choices hide it, and any text left in
        // it is ignored on save.
        if (position == 6) {
            et_social_type.setVisibility(View.VISIBLE);
        } else {
            et_social_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private class AdCloseInter implements CustomInterstitial.OnAdCloseListener {

        @Override
        public void onAdClose() {
            // This local named social hides the outer list field inside the method. The new record
            // gets trimmed values.
            MSocialDetail social = new MSocialDetail();
            social.setSocialAcType(selected);
            social.setSocialAcName(et_social_name.getText().toString().trim());
            social.setSocialEmailUserId(et_social_userid.getText().toString().trim());
            social.setSocialAcPassword(et_social_pass.getText().toString().trim());

            // Mode 0 inserts through hideSocialDetail. Mode 1 copies the original id so
            // updateSocial replaces that record.
            if (type == 0) {
                internalDatabase.hideSocialDetail(social);
            } else if (type == 1) {
                social.setSocialId(social_datas.getSocialId());
                internalDatabase.updateSocial(social);
            }
            // Finishes in every mode and returns to the calling screen.
            finish();
        }
    }

}
