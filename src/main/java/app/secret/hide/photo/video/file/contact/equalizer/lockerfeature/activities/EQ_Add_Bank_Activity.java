/*
 * Adds, edits or shows one bank record in eleven text fields, chosen by the intent's "type" extra.
 * A value of 0, the default when the extra is absent, starts empty. A value of 1 fills the fields
 * from the serialized "data" extra and relabels the button Update. A value of 2 fills them, blocks
 * typing and hides the button. Tapping save runs the field checks in onClick; once they pass, an
 * interstitial is shown, and its close callback in AdCloseInter builds the record from the fields
 * and writes it through internalDatabase before finishing. A HomeWatcher started in onCreate ends
 * the task when Home is pressed.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MBankDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.ads.CustomBannerAd;
import com.jaltanix.ads.CustomInterstitial;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is itself the save button's click listener, so onClick checks the view id before
 * acting.
 */
public class EQ_Add_Bank_Activity extends EQ_BaseActivity implements View.OnClickListener {

    /**
     * Each field is wired in four places: initView, both prefill blocks in onCreate, the checks in
     * onClick and the setters in onAdClose, so a new field must be added to all of them.
     */
    private EditText et_bank_name, et_bank_acno, et_bank_holder, et_bank_type, et_bank_ifsc, et_bank_swift, et_bank_email, et_bank_userid, et_bank_pass, et_bank_trapass, et_bank_url;
    private Button btn_bank_save;

    /**
     * Built once in onCreate with AdCloseInter as its close listener, so storing a record happens
     * only when that callback fires.
     */
    private CustomInterstitial customInterstitial;

    /**
     * Read once from the intent: 0 is new, 1 is edit and 2 is view only; any other value gets an
     * empty form, and onAdClose then finishes without storing anything.
     */
    private int type;
    /**
     * Set only for types 1 and 2; in edit mode its id is copied into the rebuilt record so
     * updateBank gets the existing id.
     */
    private MBankDetail bank_datas;


    HomeWatcher homeWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and the ad code call findViewById, or those
        // lookups return null.
        setContentView(R.layout.cv_activity_add_bank);
        setTitle(getResources().getString(R.string.add_bank));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        type = getIntent().getIntExtra("type", 0);
        // Runs before the interstitial and banner are created, both of which are given SetAdData
        // values.
        SetAdData.getAdDataFromConfig(this, false);
        customInterstitial = new CustomInterstitial(this, SetAdData.SHOW_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK,
                SetAdData.KEY_GOOGLE_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK,
                SetAdData.KEY_FACEBOOK_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK, true, new AdCloseInter());
        customInterstitial.loadInterAd();

        FrameLayout frameLayout = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_50);
        // With no connection the banner is not requested and the ad frame is set to GONE, so it
        // takes no layout space.
        if (Helper.haveNetworkConnection(this)) {
            CustomBannerAd.loadBannerAd(this, (LinearLayout) findViewById(R.id.linear_ad),
                    shimmer, SetAdData.KEY_GOOGLE_BANNER_BANK_ACCOUNT_SCREEN,
                    SetAdData.KEY_FACEBOOK_BANNER_BANK_ACCOUNT_SCREEN,
                    SetAdData.SHOW_BANNER_BANK_ACCOUNT_SCREEN, 50);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        // initView must run before initListener and the prefill below, since both dereference the
        // fields it assigns.
        initView();
        initListener();

        if (type == 1) {
            // A caller passing type 1 must also pass an MBankDetail under "data"; without it the
            // cast value is null and the next line throws.
            bank_datas = (MBankDetail) getIntent().getSerializableExtra("data");
            et_bank_name.setText(bank_datas.getBankName());
            et_bank_acno.setText(bank_datas.getBankAcNumber());
            et_bank_holder.setText(bank_datas.getBankAcHolderName());
            et_bank_type.setText(bank_datas.getBankAcType());
            et_bank_ifsc.setText(bank_datas.getBankAcIFSCCode());
            et_bank_swift.setText(bank_datas.getBankAcSwiftCode());
            et_bank_email.setText(bank_datas.getBankAcEmail());
            et_bank_userid.setText(bank_datas.getBankAcUserId());
            et_bank_pass.setText(bank_datas.getBankAcLoginPassword());
            et_bank_trapass.setText(bank_datas.getBankAcTransactionPassword());
            et_bank_url.setText(bank_datas.getBankWebsite());
            btn_bank_save.setText("Update");
        } else if (type == 2) {
            et_bank_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            bank_datas = (MBankDetail) getIntent().getSerializableExtra("data");
            et_bank_name.setText(bank_datas.getBankName());
            et_bank_acno.setText(bank_datas.getBankAcNumber());
            et_bank_holder.setText(bank_datas.getBankAcHolderName());
            et_bank_type.setText(bank_datas.getBankAcType());
            et_bank_ifsc.setText(bank_datas.getBankAcIFSCCode());
            et_bank_swift.setText(bank_datas.getBankAcSwiftCode());
            et_bank_email.setText(bank_datas.getBankAcEmail());
            et_bank_userid.setText(bank_datas.getBankAcUserId());
            et_bank_pass.setText(bank_datas.getBankAcLoginPassword());
            et_bank_trapass.setText(bank_datas.getBankAcTransactionPassword());
            et_bank_url.setText(bank_datas.getBankWebsite());

            // TYPE_NULL stops keyboard input, so the filled values can be read but not typed over.
            et_bank_name.setInputType(InputType.TYPE_NULL);
            et_bank_acno.setInputType(InputType.TYPE_NULL);
            et_bank_holder.setInputType(InputType.TYPE_NULL);
            et_bank_type.setInputType(InputType.TYPE_NULL);
            et_bank_ifsc.setInputType(InputType.TYPE_NULL);
            et_bank_swift.setInputType(InputType.TYPE_NULL);
            et_bank_email.setInputType(InputType.TYPE_NULL);
            et_bank_userid.setInputType(InputType.TYPE_NULL);
            et_bank_pass.setInputType(InputType.TYPE_NULL);
            et_bank_trapass.setInputType(InputType.TYPE_NULL);
            et_bank_url.setInputType(InputType.TYPE_NULL);

            // With the button gone, nothing in view mode reaches the checks or the save callback.
            btn_bank_save.setVisibility(View.GONE);
        }

        homeWatcher = new HomeWatcher(this);
        // Both handlers remove the first app task from recents and then end the process with
        // System.exit(0); getAppTasks needs API 21, so older devices skip this.
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                ActivityManager activityManager = (ActivityManager) EQ_Add_Bank_Activity.this.getSystemService(ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                    // With an empty task list nothing happens and the process keeps running.
                    if (tasks.size() > 0) {
                        tasks.get(0).finishAndRemoveTask();
                        System.exit(0);
                    }
                }
            }

            @Override
            public void onHomeLongPressed() {
                ActivityManager activityManager = (ActivityManager) EQ_Add_Bank_Activity.this.getSystemService(ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                    if (tasks.size() > 0) {
                        tasks.get(0).finishAndRemoveTask();
                        System.exit(0);
                    }
                }
            }
        });
        // Started only after both handlers are set; it is stopped again on back and in onDestroy.
        homeWatcher.startWatch();
    }

    private void initListener() {
        btn_bank_save.setOnClickListener(this);
    }

    private void initView() {
        et_bank_name = findViewById(R.id.et_bank_name);
        et_bank_acno = findViewById(R.id.et_bank_acno);
        et_bank_holder = findViewById(R.id.et_bank_holder);
        et_bank_type = findViewById(R.id.et_bank_type);
        et_bank_ifsc = findViewById(R.id.et_bank_ifsc);
        et_bank_swift = findViewById(R.id.et_bank_swift);
        et_bank_email = findViewById(R.id.et_bank_email);
        et_bank_userid = findViewById(R.id.et_bank_userid);
        et_bank_pass = findViewById(R.id.et_bank_pass);
        et_bank_trapass = findViewById(R.id.et_bank_trapass);
        et_bank_url = findViewById(R.id.et_bank_url);
        btn_bank_save = findViewById(R.id.btn_bank_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow goes through onBackPressed so the watcher is stopped exactly as on
        // a hardware back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_bank_save) {
            Pattern mobile_pattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-z0-9-]+(\\.[a-z0-9-]+)+", Pattern.CASE_INSENSITIVE);
            // Checks run in field order and stop at the first failure, so one error shows per tap;
            // text is trimmed first, so a field of only spaces counts as empty.
            if (et_bank_name.getText().toString().trim().length() <= 0) {
                et_bank_name.setError("Enter bank name");
            } else if (et_bank_acno.getText().toString().trim().length() <= 0) {
                et_bank_acno.setError("Enter account number");
            } else if (et_bank_holder.getText().toString().trim().length() <= 0) {
                et_bank_holder.setError("Enter holder name");
            } else if (et_bank_type.getText().toString().trim().length() <= 0) {
                et_bank_type.setError("Enter account type");
            } else if (et_bank_ifsc.getText().toString().trim().length() <= 0) {
                et_bank_ifsc.setError("Enter IFSC code");
            } else if (et_bank_swift.getText().toString().trim().length() <= 0) {
                et_bank_swift.setError("Enter swift code");
            } else if (et_bank_email.getText().toString().trim().length() <= 0) {
                et_bank_email.setError("Enter email");
            } else if (!mobile_pattern.matcher(et_bank_email.getText().toString().trim()).matches()) {
                et_bank_email.setError("Enter correct email");
            } else if (et_bank_userid.getText().toString().trim().length() <= 0) {
                et_bank_userid.setError("Enter user id");
            } else if (et_bank_pass.getText().toString().trim().length() <= 0) {
                et_bank_pass.setError("Enter login password");
            } else if (et_bank_trapass.getText().toString().trim().length() <= 0) {
                et_bank_trapass.setError("Enter transaction password");
            } else if (et_bank_trapass.getText().toString().trim().length() > 0) {
                // Reached once every required field has passed; the website field has no check
                // before this point, so an empty URL is stored as an empty string.
                customInterstitial.showAD();
            } else {
                et_bank_url.setError("Enter bank website");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stopped before super.onBackPressed, which finishes the activity.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homeWatcher.stopWatch();
    }

    /**
     * An inner class, so it reads the activity's fields and type directly at the moment the ad
     * closes.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListener {

        @Override
        public void onAdClose() {
            // Every value is trimmed before storing, matching the trimmed checks in onClick.
            MBankDetail bd = new MBankDetail();
            bd.setBankName(et_bank_name.getText().toString().trim());
            bd.setBankAcNumber(et_bank_acno.getText().toString().trim());
            bd.setBankAcHolderName(et_bank_holder.getText().toString().trim());
            bd.setBankAcType(et_bank_type.getText().toString().trim());
            bd.setBankAcIFSCCode(et_bank_ifsc.getText().toString().trim());
            bd.setBankAcSwiftCode(et_bank_swift.getText().toString().trim());
            bd.setBankAcEmail(et_bank_email.getText().toString().trim());
            bd.setBankAcUserId(et_bank_userid.getText().toString().trim());
            bd.setBankAcLoginPassword(et_bank_pass.getText().toString().trim());
            bd.setBankAcTransactionPassword(et_bank_trapass.getText().toString().trim());
            bd.setBankWebsite(et_bank_url.getText().toString().trim());

            // Type 0 passes the new record to hideBankDetail; type 1 copies the old id and calls
            // updateBank; the activity finishes in every case.
            if (type == 0) {
                internalDatabase.hideBankDetail(bd);
            } else if (type == 1) {
                bd.setBankId(bank_datas.getBankId());
                internalDatabase.updateBank(bd);
                // Only updates show a toast; new records finish silently.
                Toast.makeText(EQ_Add_Bank_Activity.this, "Bank Data Updated...", Toast.LENGTH_SHORT).show();
            }
            EQ_Add_Bank_Activity.this.finish();
        }
    }
}
