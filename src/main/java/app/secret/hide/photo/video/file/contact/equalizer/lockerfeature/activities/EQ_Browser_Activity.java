package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.EQ_Bookmark_Fragment;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.EQ_History_Fragment;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.EQ_Search_Fragment;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MBookMarkDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MHistoryDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.HomeWatcher;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Private browser. The page lives in the static web_view; search, bookmarks and history are
 * fragments laid over it on the back stack, and they load their URL into web_view and pop back
 * to it. Every finished page is written to the history table.
 */
public class EQ_Browser_Activity extends EQ_BaseActivity implements View.OnClickListener {
    public static WebView web_view;
    private TextView tv_url;
    private View container;
    HomeWatcher homeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_browser);

        tv_url = findViewById(R.id.tv_eq_browser_url);
        container = findViewById(R.id.eq_browser_container);
        web_view = findViewById(R.id.eq_web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new BrowserWebViewClient());

        tv_url.setOnClickListener(this);
        findViewById(R.id.btn_eq_browser_add_bookmark).setOnClickListener(this);
        findViewById(R.id.btn_eq_browser_bookmarks).setOnClickListener(this);
        findViewById(R.id.btn_eq_browser_history).setOnClickListener(this);

        // The fragment layer shows only while a fragment is on the back stack, so popping the
        // last one uncovers the page.
        FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(() ->
                container.setVisibility(fm.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE));
        if (savedInstanceState == null) {
            openFragment(new EQ_Search_Fragment());
        }

        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                killCurrentApp();
            }

            @Override
            public void onHomeLongPressed() {
                killCurrentApp();
            }
        });
        homeWatcher.startWatch();
    }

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
    protected void onDestroy() {
        homeWatcher.stopWatch();
        super.onDestroy();
    }

    private void openFragment(Fragment fragment) {
        container.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.eq_browser_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_eq_browser_url) {
            openFragment(new EQ_Search_Fragment(web_view.getUrl()));
        } else if (id == R.id.btn_eq_browser_bookmarks) {
            openFragment(new EQ_Bookmark_Fragment());
        } else if (id == R.id.btn_eq_browser_history) {
            openFragment(new EQ_History_Fragment());
        } else if (id == R.id.btn_eq_browser_add_bookmark) {
            String url = web_view.getUrl();
            if (url == null) {
                Toast.makeText(this, "Open a page first", Toast.LENGTH_SHORT).show();
                return;
            }
            MBookMarkDetail mBookMarkDetail = new MBookMarkDetail();
            mBookMarkDetail.setBookMarkName(web_view.getTitle() != null ? web_view.getTitle() : url);
            mBookMarkDetail.setBookMarkUrl(url);
            mBookMarkDetail.setBookMarkImage(encodeIcon(web_view.getFavicon()));
            internalDatabase.addBookmarkDetail(mBookMarkDetail);
            Toast.makeText(this, "Bookmark added", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Base64 PNG of the page icon, as the bookmark and history adapters decode it; the literal
     * "null" when the page has none (the bookmark adapter then shows its default icon).
     */
    private static String encodeIcon(Bitmap icon) {
        if (icon == null) {
            return "null";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * A fragment on top is closed first: the adapters load a URL and then call onBackPressed to
     * get back to the page. Then the page history, then the screen.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            homeWatcher.stopWatch();
            super.onBackPressed();
        }
    }

    private class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            tv_url.setText(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            tv_url.setText(url);
            // Dates use the dd-MM-yyyy pattern the history list groups and labels "Today" by.
            MHistoryDetail mHistoryDetail = new MHistoryDetail();
            mHistoryDetail.setHistoryName(view.getTitle() != null ? view.getTitle() : url);
            mHistoryDetail.setHistoryUrl(url);
            mHistoryDetail.setHistoryImage(encodeIcon(view.getFavicon()));
            mHistoryDetail.setHistoryDate(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
            internalDatabase.addHistoryDetail(mHistoryDetail);
        }
    }
}
