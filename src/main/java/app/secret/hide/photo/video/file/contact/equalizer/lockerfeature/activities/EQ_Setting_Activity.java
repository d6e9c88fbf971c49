/*
 * Handles the vault's settings screen: each button in onClick either starts another screen or
 * opens the PIN dialog. The fingerprint switch reads and writes its preference directly, with no
 * separate save step. MyDialogFragment takes the PIN in two steps, keeping the first valid entry
 * in passString until a matching second entry arrives, and only then writes the preferences. A
 * HomeWatcher is started in onCreate and stopped both on Back and in onDestroy.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;
import app.secret.hide.photo.video.file.contact.equalizer.utils.PreferenceHelper;

import java.util.List;

/**
 * Vault settings: change the PIN, switch fingerprint unlock ("finger_print", read by Login), edit
 * the recovery question, open the recycle bin, and show the privacy policy or the terms.
 */
public class EQ_Setting_Activity extends AppCompatActivity implements View.OnClickListener {

    HomeWatcher homeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_setting);
        setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.btn_eq_change_pin).setOnClickListener(this);
        findViewById(R.id.btn_eq_recovery_question).setOnClickListener(this);
        findViewById(R.id.btn_eq_recycle_bin).setOnClickListener(this);
        findViewById(R.id.btn_eq_privacy_policy).setOnClickListener(this);
        findViewById(R.id.btn_eq_terms).setOnClickListener(this);

        // The switch writes to the same preferences Login reads the flag from.
        Switch switch_finger_print = findViewById(R.id.switch_eq_finger_print);
        // The default is false, so fingerprint unlock stays off until the switch has been turned
        // on once.
        switch_finger_print.setChecked(PreferenceHelper.getBoolean(this, "finger_print", false));
        // Every toggle is saved at once.
        switch_finger_print.setOnCheckedChangeListener((buttonView, isChecked) ->
                PreferenceHelper.putBoolean(EQ_Setting_Activity.this, "finger_print", isChecked));

        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // Pressing Home ends the task and the process, so the vault is never left open in
                // the background.
                killCurrentApp();
            }

            @Override
            public void onHomeLongPressed() {
                killCurrentApp();
            }
        });
        homeWatcher.startWatch();
    }

    /**
     * On API 21 and up this removes the first app task from recents and then kills the process
     * with System.exit; on older versions, or with no task returned, the call does nothing.
     */
    private void killCurrentApp() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks.size() > 0) {
                tasks.get(0).finishAndRemoveTask();
                System.exit(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_eq_change_pin) {
            // A new instance on every tap starts the two-step entry fresh; it is a platform
            // DialogFragment, so it needs getFragmentManager rather than the support manager.
            MyDialogFragment passwordDialog = new MyDialogFragment();
            passwordDialog.show(getFragmentManager(), "txn_tag");
        } else if (id == R.id.btn_eq_recovery_question) {
            Intent intent = new Intent(this, EQ_Recovery_Question_Activity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id == R.id.btn_eq_recycle_bin) {
            startActivity(new Intent(this, EQ_Recyclebin_Activity.class));
        } else if (id == R.id.btn_eq_privacy_policy) {
            // EQ_Privacy_Activity picks the page by comparing "fromWhere" with these strings.
            Intent intent = new Intent(this, EQ_Privacy_Activity.class);
            intent.putExtra("fromWhere", getResources().getString(R.string.privacy_policy));
            startActivity(intent);
        } else if (id == R.id.btn_eq_terms) {
            Intent intent = new Intent(this, EQ_Privacy_Activity.class);
            intent.putExtra("fromWhere", getResources().getString(R.string.terms_and_condition));
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true consumes the up-arrow event; other menu items fall through as
            // unhandled.
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Home-key watching stops before the activity finishes.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stopping again here also covers the cases where the screen is closed some other way than
        // Back.
        homeWatcher.stopWatch();
        super.onDestroy();
    }

    /**
     * Sets the PIN the way NewPassFragment does: at least 4 digits, entered twice, stored as
     * "security_password". Opened from the player ("fromMusic") with no recovery answer yet, it
     * goes on to the recovery question screen.
     */
    public static class MyDialogFragment extends DialogFragment implements View.OnClickListener {
        private TextView tv_title;
        private EditText et_password;
        /**
         * Holds the first valid entry between the two taps of OK.
         */
        private String passString;
        /**
         * false while the first entry is expected, true while the confirmation is expected.
         */
        private boolean passrdConfirmFlag;
        private boolean fromMusic;
        private SharedPreferences sp;
        private Context context;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            context = getActivity();
            sp = PreferenceHelper.getSharedPreferences(context);
            // With no arguments, or without the key, fromMusic is false, so a successful change
            // ends with a toast only.
            fromMusic = getArguments() != null && getArguments().getBoolean("fromMusic", false);
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The size is set in onStart because the dialog's window exists by then; the
                // dialog gets full width and a height that wraps its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_eq_set_password, container, false);
            tv_title = view.findViewById(R.id.tv_eq_set_password_title);
            et_password = view.findViewById(R.id.et_eq_set_password);
            Button btn_ok = view.findViewById(R.id.btn_eq_set_password_ok);
            Button btn_cancel = view.findViewById(R.id.btn_eq_set_password_cancel);
            btn_ok.setOnClickListener(this);
            btn_cancel.setOnClickListener(this);
            tv_title.setText(getResources().getString(R.string.enter_new_password));
            // Each newly created view starts back at the first step.
            passrdConfirmFlag = false;
            return view;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_eq_set_password_cancel) {
                dismiss();
                return;
            }
            String password = et_password.getText().toString();
            // This check runs on both steps and rejects three or fewer characters, so "123" is
            // refused and "1234" is accepted.
            if (password.length() <= 3) {
                Toast.makeText(context, getResources().getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
                return;
            }
            // First step: the entry is kept, the field is cleared and the title asks for
            // confirmation.
            if (!passrdConfirmFlag) {
                passString = password;
                et_password.setText("");
                passrdConfirmFlag = true;
                tv_title.setText(getResources().getString(R.string.please_confirm_pass));
                return;
            }
            // On a mismatch only the field and the title change; passString and the flag stay, so
            // the next try is compared with the first entry again, and choosing a different PIN
            // means reopening the dialog.
            if (!password.equals(passString)) {
                et_password.setText("");
                tv_title.setText(getResources().getString(R.string.password_does_not_match));
                return;
            }
            SharedPreferences.Editor editor = sp.edit();
            // Stored under "security_password", the key the javadoc names, and written together
            // with alternative_password_stored set to false on every change.
            editor.putString("security_password", passString);
            editor.putBoolean("alternative_password_stored", false);
            // commit writes synchronously, so the new values are saved before the dialog closes
            // and any next screen starts.
            editor.commit();
            dismiss();
            // Both conditions must hold; opened from this settings screen, success only shows the
            // toast, even when no recovery answer is stored.
            if (fromMusic && Pref_Manager.getSetAnswer().equals("")) {
                Intent intent = new Intent(context, EQ_Recovery_Question_Activity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Password set successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
