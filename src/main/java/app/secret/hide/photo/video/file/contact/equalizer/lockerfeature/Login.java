/*
 * Lock screen that admits the user either by fingerprint or by a PIN typed on an on-screen digit
 * pad and compared with the "security_password" preference; the "finger_print" preference decides
 * in onCreate which layout is shown. A matching PIN, a fingerprint, the confirmation dialog or
 * having no password all lead to flyToOverview. That method sends users without a recovery answer
 * to the recovery-question screen; otherwise it requires storage permissions, shows an
 * interstitial and finishes. The ad's close callback opens EQ_HomeActivity.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.multidex.MultiDex;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_HomeActivity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Recovery_Question_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;
import app.secret.hide.photo.video.file.contact.equalizer.utils.PreferenceHelper;

import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.pratik.commonnhelper.CommonHelper;
import com.jaltanix.ads.CustomInterstitial;

public class Login extends Activity implements View.OnClickListener, FingerPrintAuthCallback,
        EQ_Recovery_Question_Activity.OnNotifyListener {

    /**
     * Shows the digits typed so far; onClick treats its text as the entered PIN.
     */
    private TextView mPassword;
    private LinearLayout btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8,
            btn9;
    /**
     * Stored password read in onStart; an empty value means none was set.
     */
    private String mypassword;
    /**
     * Scratch copy of the displayed text that onClick edits and then writes back.
     */
    private String password;
    private LinearLayout btn_back;
    private ImageView btn_quit;
    private ImageView keyPad;
    private LinearLayout numaric_keyPad;
    private LinearLayout forgot;
    private View view;
    private InputMethodManager imgr;

    private TextView topOnPassword;
    private static final String TAG = "Login";

    private FingerPrintAuthHelper mFingerPrintAuthHelper;
    private RelativeLayout layoutFingerprintLock;
    private RelativeLayout layoutPin;
    private Button mButton;

    @Override
    public void onClick(View v) {


        // Each press starts from what is shown and writes the edited value back at the end. For
        // example, "12" followed by btn3 becomes "123".
        password = mPassword.getText().toString();
        switch (v.getId()) {
            case R.id.btn0:
                password += "0";
                break;
            case R.id.btn1:
                password += "1";
                break;
            case R.id.btn2:
                password += "2";
                break;
            case R.id.btn3:
                password += "3";
                break;
            case R.id.btn4:
                password += "4";
                break;
            case R.id.btn5:
                password += "5";
                break;
            case R.id.btn6:
                password += "6";
                break;
            case R.id.btn7:
                password += "7";
                break;
            case R.id.btn8:
                password += "8";
                break;
            case R.id.btn9:
                password += "9";
                break;
            case R.id.btn_delete:
                // The guard makes delete on an empty display do nothing instead of calling
                // substring(0, -1).
                if (password.length() > 0) {
                    password = password.substring(0, password.length() - 1);
                }
                break;

            case R.id.iv_btn_ok:
                String EnterPassword = mPassword.getText().toString();

                // Entries of three or fewer digits are rejected before any comparison, so at least
                // four are needed.
                if (mPassword.getText().length() <= 3) {
                    Toast.makeText(getApplicationContext(),
                            "Password is too short (Minimum 4 digits are required)",
                            Toast.LENGTH_SHORT).show();

                } else {

                    // A missing preference yields "0", which can never equal an entry that has
                    // passed the length check.
                    String mSample = PreferenceHelper.getSharedPreferences(getApplicationContext()).getString("security_password", "0");
                    if (mSample.equals(EnterPassword)) {
                        mPassword.setText("");
                        flyToOverview();
                        // Returning skips the write-back below, so the display stays cleared after
                        // a correct PIN.
                        return;
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.login_password_is_incorrect),
                                Toast.LENGTH_SHORT).show();
                    }
                }
        }

        // Reached after digit, delete and rejected OK presses; an OK press rewrites the unchanged
        // text.
        mPassword.setText(password);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eq_activity_password);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutFingerprintLock = findViewById(R.id.layout_fingerprint);
        layoutPin = findViewById(R.id.layout_pin);

        SetAdData.getAdDataFromConfig(this, false);

        // Built before either lock layout is chosen, so flyToOverview, which onStart may call
        // right away, has an interstitial to show.
        customInterstitial = new CustomInterstitial(this,
                SetAdData.SHOW_INTER_LOCK_ACTIVITY, SetAdData.KEY_GOOGLE_INTER_LOCK_ACTIVITY
                , SetAdData.KEY_FACEBOOK_INTER_LOCK_ACTIVITY, false, new AdCloseInter());
        customInterstitial.loadInterAd();

        // onResume and onPause read the same flag again. mFingerPrintAuthHelper is only created
        // when this branch runs, so all three checks must see the same value.
        if (PreferenceHelper.getSharedPreferences(this).getBoolean("finger_print", false)) {
            openFingerPrint();
        } else {
            openPin();
        }

    }

    /**
     * Switches to the PIN pad and binds its views. It also runs when the fingerprint layout's PIN
     * button is tapped, binding the pad at that point.
     */
    private void openPin() {
        layoutFingerprintLock.setVisibility(View.GONE);
        layoutPin.setVisibility(View.VISIBLE);
        mPassword = findViewById(R.id.tv_alt_pass);
        mPassword.setText("");

        forgot = findViewById(R.id.forgot_password);
        forgot.setOnClickListener(view -> {

            Intent intent = new Intent(Login.this,
                    EQ_Recovery_Question_Activity.class);
            // Mode 2 marks a forgotten-password visit; flyToOverview uses mode 1 to have a
            // recovery answer set.
            intent.putExtra("type", 2);
            // Registers this activity so that the recovery screen can call onNotify, which closes
            // the lock screen.
            EQ_Recovery_Question_Activity.setNotifyListener(this);
            startActivity(intent);
        });
        topOnPassword = findViewById(R.id.tv_topon_password);
        topOnPassword.setText("Enter Password");

        findViews();
    }

    /**
     * Shows the fingerprint layout with a button that falls back to the PIN pad. The helper is
     * only obtained here; scanning starts in onResume.
     */
    private void openFingerPrint() {
        layoutFingerprintLock.setVisibility(View.VISIBLE);
        layoutPin.setVisibility(View.GONE);
        mButton = findViewById(R.id.im_pin_lock);
        mButton.setOnClickListener(v -> {
            openPin();

        });


        mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files while the base context is attached, before onCreate
        // runs.
        MultiDex.install(this);
    }

    private CustomInterstitial customInterstitial;

    @Override
    protected void onStart() {
        super.onStart();

        mypassword = getGrardPassword();

        // With no stored password there is nothing to check, so the user goes straight through.
        if (TextUtils.isEmpty(mypassword)) {
            Toast.makeText(this, R.string.tip_passwd_blank, Toast.LENGTH_SHORT).show();
            flyToOverview();
        } else {
            // firstTime_oldPassword stays true until the confirmation dialog succeeds. All-digit
            // passwords never clear it, so they are rescanned on every start.
            if (!TextUtils.isEmpty(mypassword) && PreferenceHelper.getBoolean(this, "firstTime_oldPassword", true)) {
                // an old password containing a non-digit must be confirmed once
                char[] cp = mypassword.toCharArray();
                for (int i = 0; i < cp.length; i++) {
                    int check = 0;
                    // Counts the digits this character differs from. A digit resets check to 0 and
                    // breaks out, while a character such as 'a' in "12a4" matches none and reaches
                    // 10.
                    for (char j = '0'; j <= '9'; j++) {
                        if (cp[i] == j) {
                            check = 0;
                            break;
                        } else {
                            check++;
                        }
                    }
                    if (check == 10) {
                        alertDialog();
                        // Stops the scan so that at most one dialog opens per start.
                        break;
                    }
                }
            }
        }
    }


    private void alertDialog() {
        final EditText editText = new EditText(this);
        // The positive button gets a null listener here and its real handler in the show listener.
        // The default handler would dismiss the dialog even after a wrong entry.
        final AlertDialog alertpass = new AlertDialog.Builder(this)
                .setTitle("Alert").setMessage("Enter Current Password")
                .setPositiveButton("OK", null).setView(editText).create();
        alertpass.setOnShowListener(dialog -> {
            Button btnPositive = ((AlertDialog) dialog)
                    .getButton(AlertDialog.BUTTON_POSITIVE);
            btnPositive.setOnClickListener(v -> {
                String MyPassword=editText.getText().toString();
                if(MyPassword.equals( PreferenceHelper.getSharedPreferences(getApplicationContext()).getString("security_password", "0"))) {
                    dialog.dismiss();
                    // Clearing the flag means onStart never asks for this confirmation again.
                    PreferenceHelper.putBoolean(getApplicationContext(), "firstTime_oldPassword", false);
                    Toast.makeText(getApplicationContext(), R.string.remove_password,
                            Toast.LENGTH_SHORT).show();
                    flyToOverview();
                }else {
                    Toast.makeText(getApplicationContext(), "Wrong password", Toast.LENGTH_SHORT).show();
                    // A wrong entry clears the field and keeps the dialog open for another try.
                    editText.setText("");
                }
            });
        });
        alertpass.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PreferenceHelper.getSharedPreferences(this).getBoolean("finger_print", false)) {
            // Paired with stopAuth in onPause, so scanning runs only while the activity is in the
            // foreground.
            mFingerPrintAuthHelper.startAuth();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PreferenceHelper.getSharedPreferences(this).getBoolean("finger_print", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mFingerPrintAuthHelper.stopAuth();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Binds the pad buttons. Delete and OK share onClick with the digits and are told apart by
     * view id.
     */
    private void findViews() {
        btn0 = findViewById(R.id.btn0);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);
        btn_back = findViewById(R.id.btn_delete);
        btn_quit = findViewById(R.id.iv_btn_ok);

        addListenerToViews();
    }

    private void addListenerToViews() {

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_quit.setOnClickListener(this);
    }

    /**
     * Returns the stored password, or "" when none is set; the flag it reads does not affect the
     * result.
     */
    private String getGrardPassword() {
        String security_password = PreferenceHelper.getString(this, "security_password", "");
        Boolean aBoolean = PreferenceHelper.getBoolean(this, "firstTime_oldPassword", true);
        return security_password;
    }

    private void flyToOverview() {
        String strAnswer = Pref_Manager.getSetAnswer();
        String s_password = PreferenceHelper.getString(this, "security_password", "");

        // A password exists but no recovery answer is set, so the recovery screen opens in mode 1
        // before the user can continue.
        if (strAnswer.equals("") && !s_password.equals("")) {

            Intent intent = new Intent(Login.this,
                    EQ_Recovery_Question_Activity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }  else {
            // Without both storage permissions, this asks for them and returns without finishing.
            // onRequestPermissionsResult resumes the flow under request code 501.
            if (!CommonHelper.isPermissionsGranted(Login.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE})) {
                CommonHelper
                        .requestPermission(
                                Login.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                501);
                return;
            } else {
                // EQ_HomeActivity is started from the ad's close callback, not here.
                customInterstitial.showAD();
            }
        }

        // Finishes after launching either the recovery screen or the ad.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant under code 501 continues. A denial leaves the lock screen open with no ad
        // shown.
        if (requestCode == 501 && CommonHelper.isPermissionsGranted(Login.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE})) {
            customInterstitial.showAD();
            finish();
        }
    }

    private class AdCloseInter implements CustomInterstitial.OnAdCloseListener{

        @Override
        public void onAdClose() {
            // Opens the home screen once the interstitial reports it was closed.
            startActivity(new Intent(Login.this,EQ_HomeActivity.class));
        }
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {

        // A fingerprint match skips the PIN check and follows the same route as a correct PIN.
        flyToOverview();

    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        // Code 456 gets a fixed retry message and 843 shows the library's own text; any other code
        // is ignored.
        switch (errorCode) {
            case 456:
                Toast.makeText(this, "Cannot recognize your finger print. Please try again.", Toast.LENGTH_SHORT).show();
                break;
            case 843:

                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onBelowMarshmallow() {

    }

    @Override
    public void onNoFingerPrintHardwareFound() {

    }

    @Override
    public void onNoFingerPrintRegistered() {

    }

    @Override
    public void onNotify() {
        Log.i(TAG, "onNotify: NOTIFY");
        Toast.makeText(this, "Password set successfully", Toast.LENGTH_SHORT).show();
        finish();
    }
}
