/*
 * Shows a bank entry's name and website, passed in the intent extras "name" and "link". The user
 * can copy the name to the clipboard or open the link in another app. It extends EQ_BaseActivity,
 * so the base onCreate sets up the databases before this layout is set. A HomeWatcher is started
 * at the end of onCreate and stopped on back and on destroy. Its home callbacks finish the app's
 * first task, and the short-press callback also ends the process.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import java.util.List;

public class EQ_Bankdetail_Activity extends EQ_BaseActivity implements View.OnClickListener {

    private TextView tv_bank_title, tv_bank_website;
    private ImageView iv_bank_copy, iv_bank_link;
    private String name, link;

    HomeWatcher homeWatcher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_activity_bankdetail);
        setTitle(getResources().getString(R.string.bank_detail));
        // The up arrow enabled here is handled in onOptionsItemSelected through android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initView must run before initListener, because initListener attaches listeners to the
        // image views that initView looks up.
        initView();
        initListener();

        // Close the app's task when the home button is pressed
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                ActivityManager activityManager = (ActivityManager) EQ_Bankdetail_Activity.this.getSystemService(Context.ACTIVITY_SERVICE);
                // getAppTasks needs API 21. On older devices both home callbacks do nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                    // Only the first task returned is removed, and only when the list is not
                    // empty. System.exit(0) then ends the whole process.
                    if (tasks.size() > 0) {
                        ActivityManager.AppTask task = tasks.get(0);

                        task.finishAndRemoveTask();
                        System.exit(0);


                    }
                }
            }

            @Override
            public void onHomeLongPressed() {
                // A long press removes the same task as a short press but does not call
                // System.exit, so the process stays alive.
                ActivityManager activityManager = (ActivityManager) EQ_Bankdetail_Activity.this.getSystemService(Context.ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                    if (tasks.size() > 0) {
                        ActivityManager.AppTask task = tasks.get(0);
                        task.finishAndRemoveTask();
                    }
                }

            }
        });
        homeWatcher.startWatch();
    }

    @Override
    public void onBackPressed() {
        // The watcher is stopped before super.onBackPressed, which can finish the activity.
        // onDestroy stops it again.
        homeWatcher.stopWatch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        homeWatcher.stopWatch();
        super.onDestroy();
    }

    private void initListener() {
        iv_bank_copy.setOnClickListener(this);
        iv_bank_link.setOnClickListener(this);
    }

    private void initView() {
        tv_bank_title = findViewById(R.id.tv_bank_title);
        tv_bank_website = findViewById(R.id.tv_bank_website);
        iv_bank_copy = findViewById(R.id.iv_bank_copy);
        iv_bank_link = findViewById(R.id.iv_bank_link);

        // Both values come straight from the launching intent. link is kept in a field because the
        // open-link click parses it, not the displayed text.
        name = getIntent().getStringExtra("name");
        link = getIntent().getStringExtra("link");
        tv_bank_title.setText(name);
        tv_bank_website.setText(link);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bank_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the displayed bank name with surrounding whitespace trimmed, not the
                // website. The "label" string is only the clip's description.
                ClipData clip = ClipData.newPlainText("label", tv_bank_title.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, getResources().getString(R.string.text_copied___), Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_bank_link:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                // resolveActivity returns null when no installed app can handle the URI. A toast
                // is shown instead of calling startActivity.
                if (intent.resolveActivity(EQ_Bankdetail_Activity.this.getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.not_valid_website___), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns false even after handling the up arrow; navigation has already gone through
        // onBackPressed, which stops the watcher.
        return false;
    }
}
