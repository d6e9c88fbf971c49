/*
 * Runs a screen that sets, edits or checks a password recovery question, with the mode chosen by
 * the integer "type" Intent extra read in onCreate. Modes 0 and 1 show a spinner filled from
 * GlobalConstants.recovery_question and an answer field, and the save button stores the chosen
 * position and trimmed answer through Pref_Manager. Mode 2 shows the stored question and compares
 * a typed answer with the stored one. A matching answer clears PreferenceHelper's shared
 * preferences and may open NewPassFragment. A HomeWatcher started in onCreate ends the task and
 * process when Home is pressed, and it is stopped on back press and in onDestroy.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.NewPassFragment;
import app.secret.hide.photo.video.file.contact.equalizer.utils.GlobalConstants;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;
import app.secret.hide.photo.video.file.contact.equalizer.utils.PreferenceHelper;

import java.util.List;

public class EQ_Recovery_Question_Activity extends AppCompatActivity implements View.OnClickListener {
    public static OnNotifyListener onNotifyListener;
    /**
     * Set in mode 1 when the stored answer loaded into the field is empty, so the later save shows
     * the first-time success message instead of the update message.
     */
    boolean fromMusic = false;
    HomeWatcher homeWatcher;
    /**
     * Mode taken from the Intent extra: 0 is first setup, 1 is edit and 2 is recovery. Any other
     * value leaves the layout as inflated, and the save button then does nothing.
     */
    private int type;
    private Spinner spinner_question;
    private EditText et_question_ans;
    private EditText et_recover_ans;
    private TextView tv_recover_question;

    /**
     * Container for the question spinner and answer field, shown in modes 0 and 1.
     */
    private LinearLayout simple;
    /**
     * Container for the stored question and recovery answer field, shown only in mode 2.
     */
    private LinearLayout recover;
    private Button btn_save;

    /**
     * The listener is held in a static field, so it stays set across activity instances until it
     * is replaced.
     */
    public static void setNotifyListener(OnNotifyListener notifyListener) {
        onNotifyListener = notifyListener;
    }

    public static OnNotifyListener getOnNotifyListener() {
        return onNotifyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_q__recovery__question_);
        setTitle(getResources().getString(R.string.password_recovery_questions));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayout linearLayout = findViewById(R.id.linearWarning);
        // Views must be found before the adapter and listener are attached and before the mode
        // branch below writes to them.
        initView();
        initAdapter();
        initListener();
        // A missing extra yields 0, which is the first-setup mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            simple.setVisibility(View.VISIBLE);
            recover.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            simple.setVisibility(View.VISIBLE);
            recover.setVisibility(View.GONE);
            // Restores the saved spinner position and answer, so the user edits the current values
            // rather than starting blank.
            spinner_question.setSelection(Pref_Manager.getSetQuestion());
            et_question_ans.setText(Pref_Manager.getSetAnswer());
            linearLayout.setVisibility(View.VISIBLE);
            if (et_question_ans.getText().toString().length() == 0) {
                fromMusic = true;
            }
            btn_save.setText(getResources().getString(R.string.update));
        } else if (type == 2) {
            setTitle(getResources().getString(R.string.recover_password));
            simple.setVisibility(View.GONE);
            recover.setVisibility(View.VISIBLE);
            // Uses the stored position as an index into the same array that feeds the spinner, so
            // that position must lie within the array's bounds.
            tv_recover_question.setText(GlobalConstants.recovery_question[Pref_Manager.getSetQuestion()]);
            btn_save.setText(getResources().getString(R.string.reset_password));
        }
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // On API 21 and above, finishes the first task returned by getAppTasks, which also
                // removes it from recents, and then ends the process. Below API 21, pressing Home
                // does nothing here.
                ActivityManager mActivityManager = (ActivityManager) EQ_Recovery_Question_Activity.this.getSystemService(ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> mRecentTaskInfos = mActivityManager.getAppTasks();
                    if (mRecentTaskInfos.size() > 0) {
                        ActivityManager.AppTask mRecentTaskInfo = mRecentTaskInfos.get(0);
                        mRecentTaskInfo.finishAndRemoveTask();
                        System.exit(0);
                    }
                }
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        homeWatcher.startWatch();
    }

    @Override
    public void onBackPressed() {
        // The watcher is stopped before the activity leaves, so its Home callback cannot fire
        // after this screen is gone.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the watcher on every destroy path, including the up-button path, which does not go
        // through the overridden onBackPressed.
        homeWatcher.stopWatch();
    }

    private void initListener() {
        btn_save.setOnClickListener(this);
    }

    private void initAdapter() {
        // Spinner positions match indices of GlobalConstants.recovery_question. Both the stored
        // question value and the mode 2 lookup rely on this.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.single_item_spinner, GlobalConstants.recovery_question);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_question.setAdapter(adapter);
    }

    private void initView() {
        spinner_question = findViewById(R.id.spinner_question);
        et_question_ans = findViewById(R.id.et_question_ans);
        et_recover_ans = findViewById(R.id.et_recover_ans);
        tv_recover_question = findViewById(R.id.tv_recover_question);
        simple = findViewById(R.id.simple);
        recover = findViewById(R.id.recover);
        btn_save = findViewById(R.id.btn_save);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (type == 0) {
                    // An answer made only of spaces trims to length 0 and is rejected with a
                    // toast, and nothing is stored.
                    if (et_question_ans.getText().toString().trim().length() > 0) {
                        Pref_Manager.putSetQus(true);
                        Pref_Manager.putSetQuestion(spinner_question.getSelectedItemPosition());
                        Pref_Manager.putSetAnswer(et_question_ans.getText().toString().trim());
                        Toast.makeText(this, "Password set successfully", Toast.LENGTH_SHORT).show();
                        // After first setup, this opens EQ_HomeActivity and finishes this screen,
                        // so pressing back does not return here.
                        startActivity(new Intent(EQ_Recovery_Question_Activity.this, EQ_HomeActivity.class));
                        finish();
                    } else {
                        Toast.makeText(EQ_Recovery_Question_Activity.this, "Select Question and Write Answer...", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 1) {
                    if (et_question_ans.getText().toString().trim().length() > 0) {
                        Pref_Manager.putSetQus(true);
                        Pref_Manager.putSetQuestion(spinner_question.getSelectedItemPosition());
                        Pref_Manager.putSetAnswer(et_question_ans.getText().toString().trim());
                        if (fromMusic) {
                            Toast.makeText(this, "Password set successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "Question answer update successfully", Toast.LENGTH_SHORT).show();
                        }
                        // Mode 1 only finishes, which returns to whichever screen started it.
                        finish();
                    } else {
                        Toast.makeText(EQ_Recovery_Question_Activity.this, "Select Question and Write Answer...", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 2) {
                    if (et_recover_ans.getText().toString().trim().length() <= 0) {
                        et_recover_ans.setError("Enter Answer");
                    } else {
                        // Compares the trimmed input with the stored answer exactly, and the
                        // stored answer was trimmed when it was saved. For example, a stored "Rex"
                        // matches a typed " Rex " but not "rex".
                        if (et_recover_ans.getText().toString().trim().equals(Pref_Manager.getSetAnswer())) {
                            // Removes every key in PreferenceHelper's shared preferences before
                            // the password check below.
                            PreferenceHelper.getSharedPreferences(EQ_Recovery_Question_Activity.this).edit().clear().apply();
                            Pref_Manager.getSetAnswer();
                            // The new-password dialog opens only when no value is stored under
                            // security_password, which is read with an empty default.
                            String check = PreferenceHelper.getString(this, "security_password", "");
                            if (check.equals("")) {
                                FragmentManager fm = getSupportFragmentManager();
                                // Removes any dialog already showing under txn_tag, so showing a
                                // new one does not leave two stacked.
                                Fragment fragment = fm.findFragmentByTag("txn_tag");
                                if (fragment != null) {
                                    fm.beginTransaction().remove(fragment).commit();
                                }
                                NewPassFragment editNameFragment = new NewPassFragment();
                                editNameFragment.show(fm, "txn_tag");
                            }
                        } else {
                            Toast.makeText(EQ_Recovery_Question_Activity.this, "Enter Correct Answer...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls the superclass back handling directly, which bypasses this class's
            // onBackPressed. The method returns false whatever item was selected.
            super.onBackPressed();
        }
        return false;
    }

    /**
     * Single-method callback type, stored through setNotifyListener and read back through
     * getOnNotifyListener.
     */
    public interface OnNotifyListener {
        void onNotify();
    }
}
