/*
 * Adds, edits or shows one card record, with modes chosen by the intent's "type" extra. A value of
 * 0 starts empty; 1 fills the fields from the serialized "data" extra and relabels the button
 * Update; 2 fills them, blocks typing, unhooks the date picker and hides the button. Tapping the
 * date text opens a month-year picker that writes "MM/year" into it. Tapping save runs empty-field
 * checks and then shows an interstitial; its close callback builds the record and stores it
 * through internalDatabase. A HomeWatcher ends the task when Home is pressed and is stopped on
 * back and in onDestroy.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MCardDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kal.rackmonthpicker.RackMonthPicker;
import com.kal.rackmonthpicker.listener.DateMonthDialogListener;
import com.jaltanix.ads.CustomBannerAd;
import com.jaltanix.ads.CustomInterstitial;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * The activity is the click listener for both the date text and the save button; onClick tells
 * them apart by view id.
 */
public class EQ_Add_Card_Activity extends EQ_BaseActivity implements View.OnClickListener {

    /**
     * The six typed fields; the expiry date is a TextView filled only by the picker or the
     * prefill.
     */
    private EditText et_card_bank_name, et_card_type, et_card_number, et_card_holder, et_card_pin, et_card_cvv;
    public TextView tv_card_date;
    private Button btn_card_save;

    private CustomInterstitial customInterstitial;

    /**
     * Stays false until a month is picked in the dialog; after that, initExpireDate reopens the
     * picker at smonth and syear.
     */
    boolean temp_date = false;
    /**
     * Stay 0 until the first pick and are read only once temp_date is true.
     */
    int smonth, syear;
    private int type;
    /**
     * Set only for types 1 and 2; in edit mode its id is carried into the rebuilt record for
     * updateCard.
     */
    private MCardDetail card_datas;


    HomeWatcher homeWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_activity_add_card);
        setTitle(getResources().getString(R.string.card_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        type = getIntent().getIntExtra("type", 0);
        SetAdData.getAdDataFromConfig(this, false);
        customInterstitial = new CustomInterstitial(this, SetAdData.SHOW_INTER_DEBIT_CARD_EDIT_DONE_CLICK,
                SetAdData.KEY_GOOGLE_INTER_DEBIT_CARD_EDIT_DONE_CLICK,
                SetAdData.KEY_FACEBOOK_INTER_DEBIT_CARD_EDIT_DONE_CLICK, true, new AdCloseInter());
        customInterstitial.loadInterAd();

        FrameLayout frameLayout = findViewById(R.id.frame_ads);
        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_50);
        // With no connection the banner is not requested and its frame is set to GONE.
        if (Helper.haveNetworkConnection(this)) {
            CustomBannerAd.loadBannerAd(this, (LinearLayout) findViewById(R.id.linear_ad),
                    shimmer, SetAdData.KEY_GOOGLE_BANNER_DEBIT_CARD_SCREEN,
                    SetAdData.KEY_FACEBOOK_BANNER_DEBIT_CARD_SCREEN,
                    SetAdData.SHOW_BANNER_DEBIT_CARD_SCREEN, 50);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        // initView must run before initListener and the prefill, which use the fields it assigns.
        initView();
        initListener();
        if (type == 1) {
            // Type 1 requires an MCardDetail under "data"; if it is absent the cast value is null
            // and the next line throws.
            card_datas = (MCardDetail) getIntent().getSerializableExtra("data");
            et_card_bank_name.setText(card_datas.getCardName());
            et_card_type.setText(card_datas.getCardType());
            // The stored number is shown through String.valueOf, so 1234567812345678 appears as
            // those 16 digits.
            et_card_number.setText(String.valueOf(card_datas.getCardNumber()));
            et_card_holder.setText(card_datas.getCardHolderName());
            // The stored expiry goes straight into the TextView while temp_date stays false, so
            // the picker opens without that month preselected.
            tv_card_date.setText(card_datas.getCardExpiryDate());
            et_card_pin.setText(String.valueOf(card_datas.getCardPin()));
            et_card_cvv.setText(String.valueOf(card_datas.getCardCvv()));
            btn_card_save.setText("Update");
        } else if (type == 2) {
            et_card_pin.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            card_datas = (MCardDetail) getIntent().getSerializableExtra("data");
            et_card_bank_name.setText(card_datas.getCardName());
            et_card_type.setText(card_datas.getCardType());
            et_card_number.setText(String.valueOf(card_datas.getCardNumber()));
            et_card_holder.setText(card_datas.getCardHolderName());
            tv_card_date.setText(card_datas.getCardExpiryDate());
            et_card_pin.setText(String.valueOf(card_datas.getCardPin()));
            et_card_cvv.setText(String.valueOf(card_datas.getCardCvv()));
            // The bank name field is disabled outright, while the other fields only lose keyboard
            // input through TYPE_NULL.
            et_card_bank_name.setEnabled(false);
            et_card_type.setInputType(InputType.TYPE_NULL);
            et_card_number.setInputType(InputType.TYPE_NULL);
            et_card_holder.setInputType(InputType.TYPE_NULL);
            tv_card_date.setInputType(InputType.TYPE_NULL);
            et_card_pin.setInputType(InputType.TYPE_NULL);
            et_card_cvv.setInputType(InputType.TYPE_NULL);
            // Removes the listener that initListener set above, so tapping the date does not open
            // the picker in view mode.
            tv_card_date.setOnClickListener(null);
            btn_card_save.setVisibility(View.GONE);
        }

        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // Removes the first app task from recents and ends the process; getAppTasks needs
                // API 21, so older devices do nothing.
                ActivityManager activityManager = (ActivityManager) EQ_Add_Card_Activity.this.getSystemService(ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                    if (tasks.size() > 0) {
                        tasks.get(0).finishAndRemoveTask();
                        System.exit(0);
                    }
                }
            }

            @Override
            public void onHomeLongPressed() {
                // Unlike the short press, the long press only removes the task and does not call
                // System.exit.
                ActivityManager activityManager = (ActivityManager) EQ_Add_Card_Activity.this.getSystemService(ACTIVITY_SERVICE);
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

    @Override
    public void onBackPressed() {
        // Stopped before super.onBackPressed finishes the activity.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homeWatcher.stopWatch();
    }


    /**
     * Hides the keyboard of whichever view has focus before the dialog opens; getCurrentFocus
     * returns null when nothing has focus, and that step is then skipped.
     */
    private void initExpireDate() {

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // After a first pick the dialog preselects smonth and syear; the first time it opens with
        // the theme colour and no preselection.
        if (temp_date) {
            RackMonthPicker rackMonthPicker = new RackMonthPicker(this);
            rackMonthPicker.setLocale(Locale.ENGLISH).setSelectedMonth(smonth).setSelectedYear(syear).setPositiveButton(new DateMonthDialogListener() {
                @Override
                public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
                    smonth = month;
                    syear = year;
                    // The pattern pads the month to two digits, so month 3 is shown as "03/"
                    // followed by the year and month 11 as "11/".
                    DecimalFormat formatter = new DecimalFormat("00");
                    tv_card_date.setText(formatter.format(month) + "/" + year);
                    // Set only in the positive callback, so dismissing with the negative button
                    // leaves the earlier state and text unchanged.
                    temp_date = true;
                }
            }).setNegativeButton(dialog -> dialog.dismiss()).show();
        } else {
            RackMonthPicker rackMonthPicker = new RackMonthPicker(this);
            rackMonthPicker.setLocale(Locale.ENGLISH).setColorTheme(getResources().getColor(R.color.theme_color)).
                    setPositiveButton(new DateMonthDialogListener() {
                        @Override
                        public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
                            smonth = month;
                            syear = year;
                            DecimalFormat formatter = new DecimalFormat("00");
                            tv_card_date.setText(formatter.format(month) + "/" + year);
                            temp_date = true;
                        }
                    }).setNegativeButton(dialog -> dialog.dismiss()).show();
        }
    }

    private void initListener() {
        btn_card_save.setOnClickListener(this);
        // Makes the date TextView open the picker through onClick.
        tv_card_date.setOnClickListener(this);
    }

    private void initView() {
        et_card_bank_name = findViewById(R.id.et_card_bank_name);
        et_card_type = findViewById(R.id.et_card_type);
        et_card_number = findViewById(R.id.et_card_number);
        et_card_holder = findViewById(R.id.et_card_holder);
        tv_card_date = findViewById(R.id.tv_card_date);
        et_card_pin = findViewById(R.id.et_card_pin);
        et_card_cvv = findViewById(R.id.et_card_cvv);
        btn_card_save = findViewById(R.id.btn_card_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls the superclass directly; the watcher is stopped in onDestroy.
            super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_card_date) {
            initExpireDate();
        } else if (view.getId() == R.id.btn_card_save) {
            // Checks run in field order and stop at the first empty field; the expiry text is not
            // checked, so whatever tv_card_date shows is saved.
            if (et_card_bank_name.getText().toString().trim().length() <= 0) {
                et_card_bank_name.setError(getResources().getString(R.string.enter_card_bank_name));
            } else if (et_card_type.getText().toString().trim().length() <= 0) {
                et_card_type.setError(getResources().getString(R.string.enter_card_type));
            } else if (et_card_number.getText().toString().trim().length() <= 0) {
                et_card_number.setError(getResources().getString(R.string.enter_card_number));
            } else if (et_card_holder.getText().toString().trim().length() <= 0) {
                et_card_holder.setError(getResources().getString(R.string.enter_card_holder_name));
            } else if (et_card_pin.getText().toString().trim().length() <= 0) {
                et_card_pin.setError(getResources().getString(R.string.enter_card_pin));
            } else if (et_card_cvv.getText().toString().trim().length() <= 0) {
                et_card_cvv.setError(getResources().getString(R.string.enter_card_cvv));
            } else if (et_card_cvv.getText().toString().trim().length() > 0) {
                customInterstitial.showAD();
            }
        }
    }

    private class AdCloseInter implements CustomInterstitial.OnAdCloseListener {

        @Override
        public void onAdClose() {
            // Unlike the checks, these values are not trimmed, so text with surrounding spaces
            // passes validation and is stored with those spaces.
            MCardDetail cd = new MCardDetail();
            cd.setCardName(et_card_bank_name.getText().toString());
            cd.setCardType(et_card_type.getText().toString());
            // The number (a long, so 16 digits fit) must be digits, or parsing throws. The text is
            // not trimmed, so surrounding spaces also make parsing fail. PIN and CVV are kept as
            // typed, leading zeros included.
            cd.setCardNumber(Long.parseLong(et_card_number.getText().toString()));
            cd.setCardHolderName(et_card_holder.getText().toString());
            cd.setCardExpiryDate(tv_card_date.getText().toString());
            cd.setCardPin(et_card_pin.getText().toString());
            cd.setCardCvv(et_card_cvv.getText().toString());

            // Type 0 passes the new record to hideCardDetail; type 1 keeps the old id and calls
            // updateCard; this screen shows no toast, and it finishes in every case.
            if (type == 0) {
                internalDatabase.hideCardDetail(cd);
            } else if (type == 1) {
                cd.setCardId(card_datas.getCardId());
                internalDatabase.updateCard(cd);
            }
            finish();
        }
    }
}
