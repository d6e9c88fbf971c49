/*
 * Shows one row per password category. Each row pairs a caller-supplied name and icon with a live
 * count of saved entries read from InternalDatabase. Row positions 0 to 4 stand for card, bank,
 * social, email and other entries, and the same numbering is used twice: onBindViewHolder picks
 * which database list to count, and AdCloseInter picks which activity to open. A tap does not
 * start an activity directly; it hands the row position to CustomInterstitial, and the launch
 * happens in AdCloseInter's onAdClose callback, keyed by the position it receives.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Password_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Bank_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Card_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Email_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Other_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Social_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;

import com.bumptech.glide.Glide;
import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;

public class EQ_Password_Adapter extends RecyclerView.Adapter<EQ_Password_Adapter.ViewHolder> {

    LayoutInflater inflater;
    EQ_Password_Activity EQ_Password_Activity;
    int[] password_icon;
    String[] password_name;
    InternalDatabase internalDatabase;
    /**
     * Built once per adapter with AdCloseInter as its close listener; ad loading starts in the
     * constructor, before any row is tapped.
     */
    private final CustomInterstitial customInterstitial;

    /**
     * password_name sets the row count and password_icon is read at the same index, so
     * password_icon needs at least as many entries as password_name, and both must list categories
     * in the 0-to-4 order that binding and AdCloseInter assume.
     */
    public EQ_Password_Adapter(EQ_Password_Activity EQ_Password_Activity, String[] password_name, int[] password_icon) {
        this.EQ_Password_Activity = EQ_Password_Activity;
        this.password_name = password_name;
        this.password_icon = password_icon;
        internalDatabase = new InternalDatabase(this.EQ_Password_Activity);
        inflater = LayoutInflater.from(this.EQ_Password_Activity);

        customInterstitial = new CustomInterstitial(EQ_Password_Activity,
                SetAdData.SHOW_INTER_PASSWORD_ITEM_CLICK,
                SetAdData.KEY_GOOGLE_INTER_PASSWORD_ITEM_CLICK,
                SetAdData.KEY_FACEBOOK_INTER_PASSWORD_ITEM_CLICK,
                true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each inflated row gets a ViewHolder that looks up its views once, so later binds only
        // set values on them.
        return new ViewHolder(inflater.inflate(R.layout.single_item_password, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // The database is queried on every bind, so any rebind shows fresh counts; this chain must
        // keep the same position-to-category order as the switch in AdCloseInter, and positions
        // above 4 skip it, leaving a recycled holder's badge as it was.
        if (i == 0) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.addAll(internalDatabase.getAllCardDetail());
            // With three stored cards the badge becomes visible and reads "3"; with none it is
            // hidden with INVISIBLE, which keeps its layout space so the row does not shift.
            if (arrayList.size() != 0) {
                holder.tv_pass_count.setVisibility(View.VISIBLE);
                holder.tv_pass_count.setText(String.valueOf(arrayList.size()));
            } else {
                holder.tv_pass_count.setVisibility(View.INVISIBLE);
            }
        } else if (i == 1) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.addAll(internalDatabase.getAllBankDetail());
            if (arrayList.size() != 0) {
                holder.tv_pass_count.setVisibility(View.VISIBLE);
                holder.tv_pass_count.setText(String.valueOf(arrayList.size()));
            } else {
                holder.tv_pass_count.setVisibility(View.INVISIBLE);
            }
        } else if (i == 2) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.addAll(internalDatabase.getAllSocialDetail());
            if (arrayList.size() != 0) {
                holder.tv_pass_count.setVisibility(View.VISIBLE);
                holder.tv_pass_count.setText(String.valueOf(arrayList.size()));
            } else {
                holder.tv_pass_count.setVisibility(View.INVISIBLE);
            }
        } else if (i == 3) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.addAll(internalDatabase.getAllEmailDetail());
            if (arrayList.size() != 0) {
                holder.tv_pass_count.setVisibility(View.VISIBLE);
                holder.tv_pass_count.setText(String.valueOf(arrayList.size()));
            } else {
                holder.tv_pass_count.setVisibility(View.INVISIBLE);
            }
        } else if (i == 4) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.addAll(internalDatabase.getAllOtherDetail());
            if (arrayList.size() != 0) {
                holder.tv_pass_count.setVisibility(View.VISIBLE);
                holder.tv_pass_count.setText(String.valueOf(arrayList.size()));
            } else {
                holder.tv_pass_count.setVisibility(View.INVISIBLE);
            }
        }

        // Name and icon come from the caller's arrays at the same index, independent of the count
        // branch above.
        holder.tv_pass_name.setText(password_name[i]);
        Glide.with(EQ_Password_Activity)
                .load(password_icon[i])
                .into(holder.iv_pass_icon);

        // The lambda captures the bind-time position i; the tap only asks CustomInterstitial to
        // show an ad for that position, and the screen change comes later from AdCloseInter.
        holder.pass_card.setOnClickListener(view -> customInterstitial.showAD_With_Position(i));
    }

    @Override
    public int getItemCount() {
        // Row count comes from the names array alone; icons are indexed with the same position, so
        // a shorter icon array fails on bind.
        return password_name.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pass_icon;
        TextView tv_pass_name, tv_pass_count;
        ConstraintLayout pass_card;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_pass_icon = itemView.findViewById(R.id.iv_pass_icon);
            tv_pass_name = itemView.findViewById(R.id.tv_pass_name);
            tv_pass_count = itemView.findViewById(R.id.tv_pass_count);
            pass_card = itemView.findViewById(R.id.pass_card);
        }
    }

    /**
     * Receives a position from CustomInterstitial and maps it to the category activity with the
     * same numbering as onBindViewHolder; any position outside 0 to 4 starts nothing.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int position) {
            switch (position) {
                case 0:
                    // Position 0 is the card row, whose badge counts getAllCardDetail entries.
                    EQ_Password_Activity.startActivity(new Intent(EQ_Password_Activity, EQ_Card_Activity.class));
                    break;
                case 1:
                    EQ_Password_Activity.startActivity(new Intent(EQ_Password_Activity, EQ_Bank_Activity.class));
                    break;
                case 2:
                    EQ_Password_Activity.startActivity(new Intent(EQ_Password_Activity, EQ_Social_Activity.class));
                    break;
                case 3:
                    EQ_Password_Activity.startActivity(new Intent(EQ_Password_Activity, EQ_Email_Activity.class));
                    break;
                case 4:
                    EQ_Password_Activity.startActivity(new Intent(EQ_Password_Activity, EQ_Other_Activity.class));
                    break;
            }
        }
    }
}
