/*
 * Shows the stored email entries as a list with the same tap, edit and delete flow as the card
 * list. A row tap sets adCloseFlag to 1 and Edit sets it to 2, and each then requests an ad for
 * that position from one shared CustomInterstitial. When the ad closes, AdCloseInter opens
 * EQ_Add_Email_Activity with type 2 or 1 and the entry. Delete shows a confirm dialog, removes the
 * entry from InternalDatabase and from the list, and updates EQ_Email_Activity's static
 * empty_email view.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Email_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Email_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MEmailDetail;

import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;

public class EQ_Email_Adapter extends RecyclerView.Adapter<EQ_Email_Adapter.ViewHolder> {

    EQ_Email_Activity cv_email_activity;
    /**
     * Holds the MEmailDetail rows; deleting an entry removes it here as well as in the database.
     */
    ArrayList<MEmailDetail> contact_dataList;
    LayoutInflater inflater;
    InternalDatabase internalDatabase;
    /**
     * Records which action led to the current ad: 1 for a row tap, 2 for Edit. It is 0 until
     * either happens, and then the close callback opens nothing.
     */
    private int adCloseFlag;
    private final CustomInterstitial customInterstitial;

    public EQ_Email_Adapter(EQ_Email_Activity cv_email_activity, ArrayList<MEmailDetail> contact_dataList) {
        this.cv_email_activity = cv_email_activity;
        this.contact_dataList = contact_dataList;
        internalDatabase = new InternalDatabase(cv_email_activity);
        inflater = LayoutInflater.from(cv_email_activity);
        // A single ad helper is shared by every row, with AdCloseInter as its close listener. The
        // first ad starts loading in the constructor.
        this.customInterstitial = new CustomInterstitial(this.cv_email_activity,
                SetAdData.SHOW_INTER_EMAIL_ACCOUNT_LIST_CLICK, SetAdData.KEY_GOOGLE_INTER_EMAIL_ACCOUNT_LIST_CLICK,SetAdData.KEY_FACEBOOK_INTER_EMAIL_ACCOUNT_LIST_CLICK, true, new AdCloseInter());
        this.customInterstitial.loadInterAdWithPosition();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_item_email, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EQ_Email_Adapter.ViewHolder viewHolder, int position) {
        viewHolder.iv_email_option.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(cv_email_activity, viewHolder.iv_email_option);
                popupMenu.inflate(R.menu.menu_bank_item);
                // The view entry of the shared menu resource is hidden, so this popup offers only
                // the edit and delete entries handled below.
                popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_edit:
                                // The flag is set before the ad is requested so that the close
                                // callback opens the screen with type 1.
                                adCloseFlag = 2;
                                customInterstitial.showAD_With_Position(position);
                                break;
                            case R.id.menu_delete:
                                final Dialog dialog = new Dialog(cv_email_activity);
                                dialog.setContentView(R.layout.custom_dialog_delete);
                                // Sizes the dialog to 95% of the screen width, e.g. 720 px gives
                                // (int) 684.0 = 684 px, with its height wrapping the content.
                                dialog.getWindow().setLayout((int) (getWidth(cv_email_activity) * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                Button cancel = dialog.findViewById(R.id.cancel);
                                Button done = dialog.findViewById(R.id.done);
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                done.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The database row is deleted by the entry's email id
                                        // before the list entry is removed, because the id is read
                                        // from that entry. Later items then shift down one index,
                                        // so the whole list is rebound.
                                        internalDatabase.deleteEmail(contact_dataList.get(position).getEmailId());
                                        contact_dataList.remove(position);
                                        notifyDataSetChanged();
                                        // Shows the activity's static empty-state view once no
                                        // entries are left, and hides it otherwise.
                                        if (contact_dataList.size() == 0) {
                                            EQ_Email_Activity.empty_email.setVisibility(View.VISIBLE);
                                        } else {
                                            EQ_Email_Activity.empty_email.setVisibility(View.GONE);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // Each row shows only the entry's name.
        viewHolder.tv_email_show_name.setText(contact_dataList.get(position).getEmailName());
    }

    /**
     * Screen width in pixels, taken from the default display's metrics and used to size the delete
     * dialog.
     */
    public static int getWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return contact_dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_email_show_name;
        ImageView iv_email_option;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_email_show_name = itemView.findViewById(R.id.tv_email_show_name);
            iv_email_option = itemView.findViewById(R.id.iv_email_option);

            // Attached once per holder, this listener reads the holder's current position at click
            // time and passes it to the ad as the list index.
            itemView.setOnClickListener(view -> {
                adCloseFlag = 1;
                customInterstitial.showAD_With_Position(getAdapterPosition());
            });
        }
    }

    /**
     * Uses the ad-close argument as a list index. Flag 1 opens the add screen with type 2 and flag
     * 2 opens it with type 1, each with that MEmailDetail as the "data" extra.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int data) {
            if (adCloseFlag == 1) {
                Intent intent_nav = new Intent(cv_email_activity, EQ_Add_Email_Activity.class);
                intent_nav.putExtra("type", 2);
                intent_nav.putExtra("data", contact_dataList.get(data));
                cv_email_activity.startActivity(intent_nav);
            } else if (adCloseFlag == 2) {
                Intent intent_nav = new Intent(cv_email_activity, EQ_Add_Email_Activity.class);
                intent_nav.putExtra("type", 1);
                intent_nav.putExtra("data", contact_dataList.get(data));
                cv_email_activity.startActivity(intent_nav);
            }
        }
    }

}
