package app.secret.hide.photo.video.file.contact.equalizer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.utils.UpdateApp;

/**
 * Launcher. Loads the ad config, which calls checkForUpdate once it is filled; UpdateApp then
 * either shows its blocking update dialog or calls redirect(false), which opens the player.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private static final int MY_REQUEST_CODE = 102;
    /**
     * UpdateApp may report redirect(false) more than once (the Play lookup calls both
     * onSuccess/onFailure and onComplete), so the player is opened only the first time.
     */
    private boolean isRedirected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SetAdData.getAdDataFromConfig(this, true);
    }

    public void checkForUpdate() {
        new UpdateApp().showUpdateAppDialog(this);
    }

    /**
     * isUpdate true: the update dialog is showing, so the splash stays. false: go on to the player.
     */
    public void redirect(boolean isUpdate) {
        Log.i(TAG, "redirect: isUpdate " + isUpdate);
        if (isUpdate || isRedirected) {
            return;
        }
        isRedirected = true;
        startActivity(new Intent(SplashActivity.this, Eq_MusicPlayerActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the in-app update flow UpdateApp starts. If it was cancelled or failed, the
        // update stays required, so the dialog is shown again.
        if (requestCode == MY_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            Log.i(TAG, "onActivityResult: update flow ended with " + resultCode);
            checkForUpdate();
        }
    }
}
