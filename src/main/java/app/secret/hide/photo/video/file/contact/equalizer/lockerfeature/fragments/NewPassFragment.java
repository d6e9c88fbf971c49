/*
 * Runs a full-screen PIN dialog that changes the numeric password stored in shared preferences
 * under "security_password". Digit and delete taps are rebuilt into the text view in onClick, and
 * every text change reaches onTextChanged, which moves past the verify stage as soon as the
 * current PIN is typed in full. The flags passrdFlag and passrdConfirmFlag step the dialog through
 * three stages: verify the current PIN, enter a new PIN, then confirm it. On a confirmed match the
 * PIN is saved. The dialog then either closes the host activity and notifies a recovery-question
 * listener, or opens the recovery-question screen when no answer is set yet.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Recovery_Question_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;
import app.secret.hide.photo.video.file.contact.equalizer.utils.PreferenceHelper;

public class NewPassFragment extends DialogFragment implements View.OnClickListener, TextWatcher {

    private ImageView btn_quit;
    private LinearLayout btn5;
    private LinearLayout btn3;
    private LinearLayout btn1;
    private LinearLayout btn0;
    private LinearLayout btn7;
    private LinearLayout btn6;
    private LinearLayout btn9;
    private LinearLayout btn8;
    private LinearLayout btn2;
    private LinearLayout btn4;
    private LinearLayout btn_back;
    private LinearLayout forgot;
    private TextView tvAltrPass, tvTopOnPass;
    private SharedPreferences sp;
    private String password;
    /**
     * passrdFlag becomes true once the current PIN is verified or the check is skipped, so OK
     * handles a new PIN. passrdConfirmFlag becomes true after the first new PIN is taken, so the
     * next OK compares against passString.
     */
    private boolean passrdFlag, passrdConfirmFlag;
    Context context;
    private RelativeLayout layoutFingerprintLock;
    private RelativeLayout layoutPin;
    /**
     * Holds the first entry of the new PIN until the confirmation entry is compared with it.
     */
    private String passString;
    private RelativeLayout lLAlterPassword;
    /**
     * Set by the OK handler: it stays true after a save and after the too-short toast, and is
     * cleared on every other OK outcome.
     */
    public boolean canClose;
    SharedPreferences.Editor editor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-action-bar app theme with STYLE_NORMAL, together with the layout call in onStart,
        // makes the dialog cover the whole screen.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar);
        sp = PreferenceHelper.getSharedPreferences(getActivity());
        // One editor is created here and reused by the save step in onClick.
        editor = sp.edit();
        context = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not shown as a dialog, so the window is
        // only resized when one exists.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.eq_activity_password, container,
                false);

        layoutFingerprintLock = view.findViewById(R.id.layout_fingerprint);
        layoutPin = view.findViewById(R.id.layout_pin);
        // Only the PIN pad is used here; the fingerprint layout and the forgot link are both
        // hidden.
        layoutFingerprintLock.setVisibility(View.GONE);
        layoutPin.setVisibility(View.VISIBLE);
        lLAlterPassword = view.findViewById(R.id.ll_alter_password);
        tvAltrPass = view.findViewById(R.id.tv_alt_pass);
        tvTopOnPass = view.findViewById(R.id.tv_topon_password);

        btn0 = view.findViewById(R.id.btn0);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        btn3 = view.findViewById(R.id.btn3);
        btn4 = view.findViewById(R.id.btn4);
        btn5 = view.findViewById(R.id.btn5);
        btn6 = view.findViewById(R.id.btn6);
        btn7 = view.findViewById(R.id.btn7);
        btn8 = view.findViewById(R.id.btn8);
        btn9 = view.findViewById(R.id.btn9);
        btn_back = view.findViewById(R.id.btn_delete);
        btn_quit = view.findViewById(R.id.iv_btn_ok);
        addListenerToViews();
        forgot = view.findViewById(R.id.forgot_password);
        forgot.setVisibility(View.GONE);
        // With this listener attached, every setText from onClick, including the clears, passes
        // through onTextChanged.
        tvAltrPass.addTextChangedListener(this);
        passrdFlag = false;
        passrdConfirmFlag = false;
        // The key defaults to true when it is absent. With no stored flag, the current-PIN check
        // is skipped and the dialog starts straight at entering a new PIN.
        if (sp.getBoolean("alternative_password_stored", true)) {
            passrdFlag = true;
            tvTopOnPass.setText(getResources().getString(R.string.enter_new_password));
        }

        return view;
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

    @Override
    public void onClick(View v) {
        // The field's text is read fresh on each tap. Each branch edits this copy, and the setText
        // after the switch writes it back unless a branch returns early.
        password = tvAltrPass.getText().toString();
        switch (v.getId()) {
            case R.id.btn_delete:
                // On an empty field, delete leaves the text unchanged.
                if (this.password.length() > 0)
                    this.password = this.password.substring(0, this.password.length() - 1);
                break;
            case R.id.iv_btn_ok:
                canClose = true;
                // Verify stage. An empty field is ignored. Otherwise the entry is compared,
                // ignoring case, with the stored PIN, which is "1234" if none is saved. For
                // example, "12" followed by OK clears the field and shows "Wrong password". A
                // correct entry normally never gets here, because onTextChanged switches stages as
                // soon as it is typed.
                if (!passrdFlag) {
                    canClose = false;
                    if (tvAltrPass.getText().toString().length() > 0) {
                        if (!this.sp.getString("security_password", "1234").equalsIgnoreCase(tvAltrPass.getText().toString())) {
                            tvAltrPass.setText("");
                            tvTopOnPass.setText("Wrong password");
                            password = "";
                        }
                    }
                } else {
                    // A new PIN needs at least four digits: "123" falls through to the too-short
                    // toast, while "1234" is accepted.
                    if (tvAltrPass.getText().length() > 3) {
                        // The first entry is kept in passString, and the return skips the final
                        // setText so the field stays empty for the confirmation.
                        if (!passrdConfirmFlag) {
                            passString = tvAltrPass.getText().toString();
                            tvAltrPass.setText("");
                            passrdConfirmFlag = true;
                            tvTopOnPass.setText(getResources().getString(R.string.please_confirm_pass));
                            canClose = false;
                            return;
                        }

                        // The confirmation is compared ignoring case. On a mismatch the dialog
                        // stays at the confirmation stage and keeps passString, so only the
                        // confirmation has to be retyped.
                        if (tvAltrPass.getText().toString().equalsIgnoreCase(passString)) {

                            // commit writes synchronously, so the new PIN and the cleared flag are
                            // stored before the dialog closes. Storing false means the next
                            // opening starts at the verify stage.
                            editor.putString("security_password", passString);
                            editor.putBoolean("alternative_password_stored", false);
                            editor.commit();
                            getDialog().dismiss();
                            // When a recovery answer already exists, the flow ends here. The host
                            // activity is finished if it is an AppCompatActivity, any registered
                            // recovery listener is told, and the return skips the final setText.
                            if (!Pref_Manager.getSetAnswer().equals("")) {
                                dismiss();
                                if (context instanceof AppCompatActivity) {

                                    ((AppCompatActivity) context).finish();

                                }
                                if (EQ_Recovery_Question_Activity.onNotifyListener != null) {
                                    EQ_Recovery_Question_Activity.onNotifyListener.onNotify();

                                }
                                return;
                            } else {
                                // With no recovery answer yet, the recovery-question screen is
                                // opened with type 1 and the dialog's fields are reset.
                                Intent intent = new Intent(context, EQ_Recovery_Question_Activity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                passString = "";
                                tvAltrPass.setText("");
                                tvTopOnPass.setText("");
                            }
                            break;
                        }
                        canClose = false;
                        tvAltrPass.setText("");
                        tvTopOnPass.setText(getResources().getString(R.string.password_does_not_match));
                        return;
                    }
                    // Reached only when a new PIN has three or fewer digits; the typed digits stay
                    // in the field.
                    Toast.makeText(context, getResources().getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();


                }
                break;
            case R.id.btn0:
                // Each digit button appends one character with no length cap. In the verify stage,
                // the check in onTextChanged fires when the length reaches the stored PIN's
                // length.
                this.password += "0";
                break;
            case R.id.btn1:
                this.password += "1";
                break;
            case R.id.btn2:
                this.password += "2";
                break;
            case R.id.btn3:
                this.password += "3";
                break;
            case R.id.btn4:
                this.password += "4";
                break;
            case R.id.btn5:
                this.password += "5";
                break;
            case R.id.btn6:
                this.password += "6";
                break;
            case R.id.btn7:
                this.password += "7";
                break;
            case R.id.btn8:
                this.password += "8";
                break;
            case R.id.btn9:
                this.password += "9";
                break;
        }
        // Writing the text back fires onTextChanged, which may advance past the verify stage.
        tvAltrPass.setText(this.password);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Once the current password is typed in full, switch to entering the new one
        if (!passrdFlag) {
            // Example: with the default "1234", typing 1, 2, 3, 4 makes the lengths equal on the
            // fourth digit, and the match sets passrdFlag. A wrong four-digit entry stays in the
            // field until OK or delete. The setText("") below re-enters this method, but
            // passrdFlag is already true by then, so that call does nothing.
            if (sp.getString("security_password", "1234").length() == tvAltrPass.getText().toString().length()) {
                if (sp.getString("security_password", "1234").equalsIgnoreCase(tvAltrPass.getText().toString())) {
                    passrdFlag = true;
                    tvAltrPass.setText("");
                    tvTopOnPass.setText(getResources().getString(R.string.now_enter_new_password));
                    forgot.setVisibility(View.GONE);
                    return;
                }
            }


        }
    }
}
