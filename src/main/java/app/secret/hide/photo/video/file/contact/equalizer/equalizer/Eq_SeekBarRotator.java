/*
 * Hosts one child view and shows it turned upright. Measuring hands the child this view's specs
 * with width and height swapped and reports the child's size back swapped. Layout then rotates the
 * child -90 degrees so that its long axis runs vertically. Only the first child is measured and
 * laid out.
 */
package app.secret.hide.photo.video.file.contact.equalizer.equalizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Eq_SeekBarRotator extends ViewGroup {

	public Eq_SeekBarRotator(Context context) {
		super(context);
	}

	public Eq_SeekBarRotator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Eq_SeekBarRotator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public Eq_SeekBarRotator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final View view = getChildAt(0);
		if (view.getVisibility() != GONE) {
			// Passing heightMeasureSpec as the width spec lets the child size its length to the
			// vertical space this container has.
			measureChild(view, heightMeasureSpec, widthMeasureSpec);
			setMeasuredDimension(view.getMeasuredHeightAndState(), view.getMeasuredWidthAndState());
		} else {
			// With the child gone, each side resolves to 0 unless its spec is EXACTLY, in which
			// case that size is used.
			setMeasuredDimension(resolveSizeAndState(0, widthMeasureSpec, 0), resolveSizeAndState(0, heightMeasureSpec, 0));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View view = getChildAt(0);
		if (view.getVisibility() != GONE) {
			view.setPivotX(0);
			view.setPivotY(0);
			view.setRotation(-90);
			int h = bottom - top;
			// Rotating -90 about the top-left corner swings this box into the area 0..width by
			// 0..h. For example, a 40x300 parent places the child at (0,300)-(300,340), and after
			// rotation the child covers x 0..40, y 0..300.
			view.layout(0, h, h, h + (right - left));
		}
	}
}
