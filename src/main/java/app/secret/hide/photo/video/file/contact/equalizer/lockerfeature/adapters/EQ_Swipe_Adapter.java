/*
 * Pages through MMedia images as zoomable full-screen views. Each page is loaded with Glide from
 * the item's new path and file name joined by "/". Every page's touches go to one shared
 * GestureDetector, whose single tap shows or hides toolbar_image. Pages are added to the container
 * in instantiateItem and removed in destroyItem, and the page view itself serves as the pager key.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MMedia;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;

public class EQ_Swipe_Adapter extends PagerAdapter {

    ArrayList<MMedia> imageList;
    Context context;
    GestureDetector gestureDetector;
    Toolbar toolbar_image;

    public EQ_Swipe_Adapter(Context context, ArrayList<MMedia> imageList, Toolbar toolbar_image) {
        this.context = context;
        this.imageList = imageList;
        this.toolbar_image = toolbar_image;
        // onGestureListener is declared below the constructor but, as a field initializer, it runs
        // before the constructor body, so it is not null here.
        gestureDetector = new GestureDetector(onGestureListener);
    }

    // A single tap toggles the toolbar
    private final GestureDetector.SimpleOnGestureListener onGestureListener
            = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Only VISIBLE and GONE are switched; an INVISIBLE toolbar is left as it is.
            if (toolbar_image.getVisibility() == View.VISIBLE) {
                toolbar_image.setVisibility(View.GONE);
            } else if (toolbar_image.getVisibility() == View.GONE) {
                toolbar_image.setVisibility(View.VISIBLE);
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false from onDown and the other callbacks means the detector reports most
            // events as not handled.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }
    };

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so a plain identity check
        // matches them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_item_slide_image, container, false);
        ZoomageView imageView = view.findViewById(R.id.imageView);

        // The path is built as newPath + "/" + newFileName, so "dir" and "a.jpg" load "dir/a.jpg".
        Glide.with(context).load(imageList.get(position).getNewPath() + "/" + imageList.get(position).getNewFileName()).into(imageView);
        imageView.setZoomable(true);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned as the touch listener's result. When it
                // reports false, ZoomageView still gets the event for its own pinch and pan
                // handling, while single taps are still detected.
                return gestureDetector.onTouchEvent(event);
            }
        });
        // The page has to be added to the container here, because ViewPager only tracks the
        // returned key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is cast back to View, which holds only because instantiateItem returns the
        // inflated view.
        container.removeView((View) object);
    }
}
