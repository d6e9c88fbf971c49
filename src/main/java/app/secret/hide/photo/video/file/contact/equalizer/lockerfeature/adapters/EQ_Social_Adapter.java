/*
 * Lists saved social account entries, showing each one's type and name, with a popup menu per row.
 * A row tap and the menu's edit entry both first show a CustomInterstitial. AdCloseInter then
 * opens EQ_Add_Social_Activity with the row's MSocialDetail and a "type" extra chosen by
 * adCloseFlag. That flag is state shared between the click handlers and the close listener, so it
 * must be set before the ad is shown. Delete asks for confirmation in a dialog, then removes the
 * entry from InternalDatabase and from the list, and toggles the activity's static empty_social
 * view.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Social_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Social_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MSocialDetail;

import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;

public class EQ_Social_Adapter extends RecyclerView.Adapter<EQ_Social_Adapter.ViewHolder> {
    EQ_Social_Activity activity;
    LayoutInflater inflater;
    ArrayList<MSocialDetail> social_dataList;
    InternalDatabase internalDatabase;
    private final CustomInterstitial customInterstitial;
    // Action to run after the ad closes: 1 = open item (type 2), 2 = edit item (type 1)
    int adCloseFlag = 0;
    public EQ_Social_Adapter(EQ_Social_Activity activity,ArrayList<MSocialDetail> social_dataList)
    {
        this.activity= activity;
        this.social_dataList=social_dataList;
        inflater=LayoutInflater.from(this.activity);
        internalDatabase = new InternalDatabase(this.activity);
        // The interstitial gets AdCloseInter as its close listener and is loaded once here, before
        // any click can call showAD_With_Position.
        customInterstitial = new CustomInterstitial(this.activity, SetAdData.SHOW_INTER_SOCIAL_DETAILS_LIST_CLICK, SetAdData.KEY_GOOGLE_INTER_SOCIAL_DETAILS_LIST_CLICK, SetAdData.KEY_FACEBOOK_INTER_SOCIAL_DETAILS_LIST_CLICK, true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_social_show_type,tv_social_show_name;
        ImageView iv_social_option;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_social_show_type=itemView.findViewById(R.id.tv_social_show_type);
            tv_social_show_name=itemView.findViewById(R.id.tv_social_show_name);

            iv_social_option=itemView.findViewById(R.id.iv_social_option);

            itemView.setOnClickListener(v -> {
                // The flag must be set before showing the ad, because onAdClose reads it to choose
                // which extras to send.
                adCloseFlag = 1;
                customInterstitial.showAD_With_Position(getAdapterPosition());

            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.single_item_social,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A new listener is set on every bind, and it captures the position at bind time, not at
        // click time.
        holder.iv_social_option.setOnClickListener(v -> {

            PopupMenu popupMenu = new PopupMenu(activity, holder.iv_social_option);
            popupMenu.inflate(R.menu.menu_bank_item);
            // The shared menu resource is reused and only its view entry is hidden. The edit and
            // delete entries are handled below.
            popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {

                    case R.id.menu_edit:
                        adCloseFlag = 2;
                        customInterstitial.showAD_With_Position(position);
                        break;

                    case R.id.menu_delete:

                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(R.layout.custom_dialog_delete);
                        // The dialog is 95% of the screen width and wraps its content in height.
                        // For example, a 1080 px wide screen gives (int) 1026.0 = 1026 px.
                        dialog.getWindow().setLayout((int) (getWidth(activity) * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        Button cancel_delete, done_delete;

                        cancel_delete = dialog.findViewById(R.id.cancel);
                        done_delete = dialog.findViewById(R.id.done);

                        cancel_delete.setOnClickListener(view -> dialog.dismiss());

                        done_delete.setOnClickListener(view -> {

                            // The entry is deleted from the database by its id before it leaves
                            // the list, because the id is read from the list item.
                            // notifyDataSetChanged then rebinds the visible rows, so their
                            // captured positions match the shortened list.
                            internalDatabase.deleteSocial(social_dataList.get(position).getSocialId());
                            social_dataList.remove(position);
                            notifyDataSetChanged();

                            // When the last entry goes (size 1 → 0), the activity's empty
                            // placeholder is shown; otherwise it stays hidden.
                            if (social_dataList.size() == 0) {
                                EQ_Social_Activity.empty_social.setVisibility(View.VISIBLE);
                            } else {
                                EQ_Social_Activity.empty_social.setVisibility(View.GONE);
                            }
                            dialog.dismiss();
                        });

                        dialog.show();
                        break;
                }
                // Returns true for every menu item, so each click counts as handled even when no
                // case matches.
                return true;
            });

            popupMenu.show();

        });
        holder.tv_social_show_type.setText(social_dataList.get(position).getSocialAcType());
        holder.tv_social_show_name.setText(social_dataList.get(position).getSocialAcName());


    }

    /**
     * Reads the default display's metrics and returns the width in raw pixels. The delete dialog
     * uses this value to size itself.
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public int getItemCount() {
        return social_dataList.size();
    }



    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {

        @Override
        public void onAdClose(int position) {

            // Flag 1 comes from a row tap and sends type 2; flag 2 comes from the edit menu and
            // sends type 1. With flag 0 nothing is opened. The flag is not reset here, so it keeps
            // its value until the next click.
            if (adCloseFlag == 1) {

                Intent intent1 = new Intent(activity, EQ_Add_Social_Activity.class);
                intent1.putExtra("type", 2);
                // The position passed to onAdClose indexes social_dataList directly. The entry
                // goes into the Intent as an extra, which needs MSocialDetail to be Serializable
                // or Parcelable.
                intent1.putExtra("data", social_dataList.get(position));
                activity.startActivity(intent1);

            } else if (adCloseFlag == 2) {

                Intent intent2 = new Intent(activity, EQ_Add_Social_Activity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("data", social_dataList.get(position));
                activity.startActivity(intent2);
            }
        }
    }


}
