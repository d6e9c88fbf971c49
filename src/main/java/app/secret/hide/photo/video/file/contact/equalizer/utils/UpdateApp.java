/*
 * Reads update details stored as JSON in shared preferences and either shows a non-cancelable
 * update dialog or lets the splash screen move on. When the dialog's button is pressed, a link
 * containing this app's package name starts a Play in-app update lookup, whose result comes back
 * through the three listener methods this class implements; any other link is opened with a view
 * intent. showUpdateAppDialog stores the activity that the later callbacks use, so it must run
 * first. Every path that continues goes through redirect.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.activity.SplashActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApp implements OnSuccessListener<AppUpdateInfo>, OnCompleteListener<AppUpdateInfo>, OnFailureListener {

    /**
     * Request code that identifies the update flow's result.
     */
    private static final int MY_REQUEST_CODE = 102;
    private static final String TAG = "UpdateApp";
    /**
     * Set from the stored JSON by showUpdateAppDialog; redirectLink is read again in the dialog's
     * click handler.
     */
    String message;
    String redirectLink;
    private AppUpdateManager appUpdateManager;
    private Activity activity;

    /**
     * The stored object needs an integer "version" and the strings "update_message" and
     * "redirect_link". A missing key, or an unset preference (whose empty default JSONObject
     * rejects), throws JSONException and leads to redirect(false).
     */
    public void showUpdateAppDialog(Activity activity) {
        this.activity = activity;

        try {
            String str = SharePrefUtils.getString("UPDATE_INFO", "");
            JSONObject jSONObject = new JSONObject(str);
            int version = jSONObject.getInt("version");
            message = jSONObject.getString("update_message");
            redirectLink = jSONObject.getString("redirect_link");
            Log.i(TAG, "showUpdateAppDialog:  " + version);
            // Version 9 or higher shows the dialog, built on the UI thread; 8 or lower skips it.
            if (8 < version) {
                Log.i(TAG, "showUpdateAppDialog: Condition In ");
                activity.runOnUiThread(() -> dialog(activity, message, redirectLink));

            } else {
                    Log.i(TAG, "showUpdateAppDialog: Condition In Redirect");
                    redirect(activity, false);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG, "showUpdateAppDialog: Catch Exception "+e.getLocalizedMessage());

            redirect(activity, false);
        }
    }

    public void dialog(Activity activity, String Message, String link) {
        // When the activity is already finishing, nothing is shown and no redirect happens.
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.updateapp_dialog);
            // Back presses and outside touches can't close it, so the button is the only way out.
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.txtDescription)).setText(Message);
            touchAnimation(activity, dialog.findViewById(R.id.btnupdate));
            Log.i(TAG, "dialog: Show ");
            redirect(activity, true);
            dialog.findViewById(R.id.btnupdate).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.i(TAG, "onClick: Button Update click");
                    dialog.dismiss();
                    // The branch is chosen from the redirectLink field, but the URL opened below
                    // comes from the link argument.
                    if (redirectLink.contains(activity.getPackageName())) {
                        initAppUpdateManager();
                    } else {

                        Uri uri;

                        uri = Uri.parse(link);

                        if (!(link.startsWith("http://") || link.startsWith("https://"))) {
                            uri = Uri.parse("http://" + link);
                        }

                        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    }

                }
            });
            dialog.show();
        }
    }

    /**
     * Relies on the activity field that showUpdateAppDialog sets.
     */
    public void initAppUpdateManager() {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this);
        appUpdateManager.getAppUpdateInfo().addOnCompleteListener(this);
        appUpdateManager.getAppUpdateInfo().addOnFailureListener(this);
    }

    /**
     * Fires whether the lookup succeeded or failed; the redirect is left to onSuccess and onFailure.
     */
    @Override
    public void onComplete(@NonNull Task<AppUpdateInfo> task) {
    }

    /**
     * A failed lookup lets the splash screen continue as if there were no update.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        redirect(activity, false);
    }

    /**
     * The branches are checked in order: a developer-triggered update in progress resumes as
     * immediate, a downloaded update asks for a restart, an available update starts, and no update
     * continues the splash. Any other availability does nothing.
     */
    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            Log.d("UPDATE_APP", "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
            startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE);
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            Log.d("UPDATE_APP", "DOWNLOADED");
            popupSnackbarForCompleteUpdate();
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            Log.d("UPDATE_APP", "UPDATE_AVAILABLE");
            startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE);
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
            Log.d("UPDATE_APP", "UPDATE_NOT_AVAILABLE");
            redirect(activity, false);
        }
    }

    private void popupSnackbarForCompleteUpdate() {
        // The activity's layout must contain R.id.splashMain.
        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.splashMain), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        // completeUpdate runs on the manager created in initAppUpdateManager. The indefinite
        // snackbar stays until it is acted on or dismissed.
        snackbar.setAction("RESTART", new View.OnClickListener() {
            public void onClick(View v) {
                appUpdateManager.completeUpdate();
            }
        });

        snackbar.setActionTextColor(activity.getResources().getColor(R.color.white));
        snackbar.show();
    }


    /**
     * A SendIntentException is only printed, and no redirect follows.
     */
    private void startUpdate(final AppUpdateInfo appUpdateInfo, final int type) {

        new Thread(new Runnable() {
            public void run() {
                try {
                    // The flow's result returns to the activity's onActivityResult.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, type, activity, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The context must be a SplashActivity, or the cast throws ClassCastException.
     */
    static void redirect(Context context, boolean isUpdate) {
        ((SplashActivity) context).redirect(isUpdate);
    }

    /**
     * Returning false leaves the touch unconsumed, so the click listener still fires after the
     * press animation.
     */
    public static void touchAnimation(Context context, View view) {
        view.setOnTouchListener((view2, motionEvent) -> {
            view2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.press));
            return false;
        });
    }
}
