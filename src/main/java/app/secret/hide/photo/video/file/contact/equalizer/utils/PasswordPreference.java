/*
 * A settings entry whose dialog asks for a password twice and saves it under the preference's key
 * only when both fields are filled in and match. onAddEditTextToDialogView finds the two fields in
 * the inflated layout, onClick checks them when a button is pressed and sets canClose, and
 * onDismiss, which the dialog calls after the click, reopens the dialog while canClose is false. A
 * rejected entry therefore shows a toast and keeps the user in the dialog instead of closing it.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.secret.hide.photo.video.file.contact.equalizer.R;

public class PasswordPreference extends EditTextPreference {
    private static final String TAG = "PasswordPreference";

    /**
     * Set by onClick and read by onDismiss; false means the last positive press was rejected and
     * the dialog must come back.
     */
    private boolean   canClose;
    private EditText  mPassword;
    private EditText  mConfirm;
    private View      mView;

    public PasswordPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.password_reference);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts as true so any button other than positive, and any accepted entry, lets the
        // dialog close.
        canClose = true;
        if (DialogInterface.BUTTON_POSITIVE == which) {
            String pass = mPassword.getText().toString();
            String confirm = mConfirm.getText().toString();
            // An empty field in either box is rejected before the two are compared, so an empty
            // password is never stored.
            if(TextUtils.isEmpty(pass) || TextUtils.isEmpty(confirm)){
                canClose = false;
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.prefs_password_cannot_null), Toast.LENGTH_SHORT).show();
            }else if(pass.equals(confirm)){
                final SharedPreferences.Editor editor = getEditor();
                editor.putString(getKey(), pass);
                // commit writes synchronously, so the new password is saved before the dialog is
                // dismissed.
                editor.commit();
            }else{
                canClose = false;
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.prefs_password_type_diff), Toast.LENGTH_SHORT).show();
            }
        }else if(DialogInterface.BUTTON_NEGATIVE == which){
            canClose = true;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(!canClose) {
            // Reset before reopening so a later dismiss with no button press, such as back, closes
            // the reopened dialog instead of looping.
            canClose = true;
            showDialog(null);
        }
    }
    @Override
    protected void onAddEditTextToDialogView(View dialogView, EditText editText) {
        super.onAddEditTextToDialogView(dialogView, editText);
        // Both fields come from the custom layout set in the constructor; onClick dereferences
        // them, so this must run before any button press.
        mView = dialogView;
        mPassword = dialogView.findViewById(R.id.prefs_password);
        mConfirm = mView.findViewById(R.id.prefs_password_confirm);
    }

}
