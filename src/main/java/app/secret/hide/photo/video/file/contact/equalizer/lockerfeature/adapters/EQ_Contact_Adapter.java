/*
 * Lists the stored contacts and supports both single-item actions and a multi-select mode whose
 * state is shared through static fields. A plain tap on a row requests an ad, and AdCloseInter
 * then opens EQ_Add_Contact_Activity for that contact. A long press sets the static IsLongClick
 * flag. From then on, taps add or remove rows in EQ_Contact_Activity.select_contact_dataList
 * through addRemoveSelectionList, which also swaps the activity's static menu items, floating
 * buttons and select-all icon. The call and message icons hand the number to the dialer or to an
 * SMS app, but only outside selection mode.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Contact_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Contact_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MContactDetail;

import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;

public class EQ_Contact_Adapter extends RecyclerView.Adapter<EQ_Contact_Adapter.ViewHolder> {

    EQ_Contact_Activity activity;
    ArrayList<MContactDetail> contact_dataList;
    LayoutInflater inflater;
    /**
     * Static, so selection mode is shared by every row and every instance of this adapter. A long
     * press sets it, and it is cleared only in addRemoveSelectionList once the selection becomes
     * empty.
     */
    public static boolean IsLongClick = false;
    private final CustomInterstitial customInterstitial;

    public EQ_Contact_Adapter(EQ_Contact_Activity activity, ArrayList<MContactDetail> contact_dataList) {
        this.activity = activity;
        this.contact_dataList = contact_dataList;
        inflater = LayoutInflater.from(activity);
        this.customInterstitial = new CustomInterstitial(this.activity, SetAdData.SHOW_INTER_CONTACT_LIST_CLICK,
                SetAdData.KEY_GOOGLE_INTER_CONTACT_LIST_CLICK,SetAdData.KEY_FACEBOOK_INTER_CONTACT_LIST_CLICK, true, new AdCloseInter());
        this.customInterstitial.loadInterAdWithPosition();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The flag is read when the click happens, not at bind time: in selection mode the tap
        // toggles this row, otherwise it requests the ad that leads to the edit screen.
        viewHolder.contact_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (IsLongClick) {
                    addRemoveSelectionList(viewHolder, position);
                } else {
                    customInterstitial.showAD_With_Position(position);
                }
            }
        });
        viewHolder.tv_contact_name.setText(contact_dataList.get(position).getContactName());
        viewHolder.tv_contact_number.setText(String.valueOf(contact_dataList.get(position).getContactNumber()));

        // Selection is checked with contains on the activity's static list, so it depends on how
        // MContactDetail defines equals. Every bind repaints the row's tick and background from
        // that list, so recycled views do not keep another row's state.
        if (EQ_Contact_Activity.select_contact_dataList.contains(contact_dataList.get(position))) {
            viewHolder.iv_contact_select.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
        } else {
            viewHolder.iv_contact_select.setVisibility(View.GONE);
            viewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
        }

        // In selection mode every row shows the unselect marker. The long-press handler rebinds
        // all rows so they pick this up.
        if (IsLongClick) {
            viewHolder.iv_contact_unselect.setVisibility(View.VISIBLE);

        } else {
            viewHolder.iv_contact_unselect.setVisibility(View.GONE);

        }
        // A long press enters selection mode, toggles this row, hides the search and sweep items,
        // and shows the select, delete and back items. It then rebinds all rows so each shows the
        // unselect marker. Returning false reports the long press as not consumed.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                IsLongClick = true;
                addRemoveSelectionList(viewHolder, position);
                viewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
                EQ_Contact_Activity.menu_search.setVisible(false);
                EQ_Contact_Activity.menu_sweep.setVisible(false);
                EQ_Contact_Activity.menu_select.setVisible(true);
                EQ_Contact_Activity.delete_contect.setVisible(true);
                EQ_Contact_Activity.back.setVisible(true);
                notifyDataSetChanged();
                return false;
            }
        });

        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // If no app handles it, the ActivityNotFoundException is caught, so a device without a
        // dialer does not crash.
        viewHolder.iv_contact_call.setOnClickListener(view -> {
            if (!IsLongClick) {
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                intent1.setData(Uri.parse("tel:" + contact_dataList.get(position).getContactNumber()));
                try {
                    activity.startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    e.getLocalizedMessage();
                }
            }

        });
        viewHolder.iv_contact_message.setOnClickListener(view -> {
            if (!IsLongClick) {
                try {
                    // The number is URI-encoded before it is put into the smsto URI, e.g. "+1 555"
                    // becomes "%2B1%20555". Any failure to start the activity is caught.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(String.valueOf(contact_dataList.get(position).getContactNumber()))));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }

        });
    }

    /**
     * Toggles one contact in the shared selection and updates the activity's controls to match.
     * Once any row is toggled, the delete floating button replaces the add button. If the
     * selection becomes empty, the add button comes back and the icon is reset. When every row is
     * selected, the select-all icon is shown and the method returns early. Otherwise the icon
     * shows unselect, and an empty selection also leaves selection mode. Every step runs inside a
     * catch-all, so a failure at any point stops the remaining updates.
     */
    public void addRemoveSelectionList(ViewHolder viewHolder, int position) {
        try {
            viewHolder.iv_contact_select.setVisibility(View.VISIBLE);
            EQ_Contact_Activity.floating_button_contact.setVisibility(View.GONE);
            EQ_Contact_Activity.floating_delete_contact.setVisibility(View.VISIBLE);

            if (EQ_Contact_Activity.select_contact_dataList.contains(contact_dataList.get(position))) {
                EQ_Contact_Activity.select_contact_dataList.remove(contact_dataList.get(position));
                viewHolder.iv_contact_select.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
            } else {
                EQ_Contact_Activity.select_contact_dataList.add(contact_dataList.get(position));
                viewHolder.iv_contact_select.setVisibility(View.VISIBLE);
                viewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));

            }
            if (EQ_Contact_Activity.select_contact_dataList.size() == 0) {
                notifyItemChanged(position);
                EQ_Contact_Activity.floating_button_contact.setVisibility(View.VISIBLE);
                EQ_Contact_Activity.floating_delete_contact.setVisibility(View.GONE);
                EQ_Contact_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }


            // Comparing sizes works as an "all selected" test only while the selection holds rows
            // from this list alone, with no duplicates.
            if (EQ_Contact_Activity.select_contact_dataList.size() == contact_dataList.size()) {
                EQ_Contact_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));
                return;
            } else {
                EQ_Contact_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }

            // Leaving selection mode restores the toolbar items and clears the flag, then rebinds
            // every row so the unselect markers disappear.
            if (EQ_Contact_Activity.select_contact_dataList.size() == 0) {
                EQ_Contact_Activity.menu_search.setVisible(true);
                EQ_Contact_Activity.menu_sweep.setVisible(true);
                EQ_Contact_Activity.menu_select.setVisible(false);
                EQ_Contact_Activity.delete_contect.setVisible(false);
                EQ_Contact_Activity.back.setVisible(false);
                IsLongClick = false;
                viewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
                notifyDataSetChanged();
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        return contact_dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_contact_name, tv_contact_number;
        ImageView iv_contact_message, iv_contact_call, iv_contact_select, iv_contact_unselect;
        CardView contact_back;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contact_back = itemView.findViewById(R.id.contact_back);
            tv_contact_name = itemView.findViewById(R.id.tv_contact_name);
            tv_contact_number = itemView.findViewById(R.id.tv_contact_number);
            iv_contact_message = itemView.findViewById(R.id.iv_contact_message);
            iv_contact_call = itemView.findViewById(R.id.iv_contact_call);
            iv_contact_select = itemView.findViewById(R.id.iv_contact_select);
            iv_contact_unselect = itemView.findViewById(R.id.iv_contact_unselect);
        }
    }

    /**
     * Returns true only when a TelephonyManager is available and reports the SIM as ready.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Whichever way the ad closes, this opens the add screen with type 1 and the contact at the
     * given index as the "data" extra.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int data) {
            Intent intent = new Intent(activity, EQ_Add_Contact_Activity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", contact_dataList.get(data));
            activity.startActivity(intent);
        }
    }

}
