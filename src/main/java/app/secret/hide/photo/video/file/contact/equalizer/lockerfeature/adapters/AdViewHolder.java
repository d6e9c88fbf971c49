/*
 * Holds the ad container and shimmer placeholder views of one list row, found once when the holder
 * is built, so an adapter can fill or animate them on each bind.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout linearAd;
    public ShimmerFrameLayout shimmerFrameLayout;

    public AdViewHolder(View itemView) {
        super(itemView);
        linearAd = itemView.findViewById(R.id.linearAd);
        shimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout);
    }
}
