package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.customs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager used in layouts of the older video and recycle bin viewers. It pages like ViewPager.
 */
public class Custom_ViewPager extends ViewPager {

    public Custom_ViewPager(Context context) {
        super(context);
    }

    public Custom_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
