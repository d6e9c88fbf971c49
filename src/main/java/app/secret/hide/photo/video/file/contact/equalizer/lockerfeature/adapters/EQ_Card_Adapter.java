/*
 * Shows the stored cards as a RecyclerView list and turns taps into either an edit flow or a
 * confirmed delete. A tap on the row, or Edit in the row's popup menu, records which action was
 * asked for in adCloseFlag and then asks the shared CustomInterstitial to show an ad for that
 * position. When the ad closes, AdCloseInter reads the flag and opens EQ_Add_Card_Activity with
 * the matching "type" extra and the card. Delete skips the ad: a dialog confirms it, then the card
 * is removed from InternalDatabase and from the list, and the activity's static empty_card view is
 * updated.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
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
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Card_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Card_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MCardDetail;

import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;

public class EQ_Card_Adapter extends RecyclerView.Adapter<EQ_Card_Adapter.ViewHolder> {

    EQ_Card_Activity activity;
    ArrayList<MCardDetail> card_dataList;
    LayoutInflater inflater;
    InternalDatabase internalDatabase;
    /**
     * Set to 1 by a row tap and to 2 by the Edit menu item, just before an ad is requested;
     * AdCloseInter reads it when the ad closes to pick the "type" extra. Until one of those
     * happens it stays 0 and a close callback opens nothing.
     */
    private int adCloseFlag;
    private final CustomInterstitial customInterstitial;

    public EQ_Card_Adapter(EQ_Card_Activity activity, ArrayList<MCardDetail> card_dataList) {
        this.activity = activity;
        this.card_dataList = card_dataList;
        internalDatabase = new InternalDatabase(activity);
        inflater = LayoutInflater.from(activity);
        // One ad helper serves every row, and its close listener is the AdCloseInter below.
        // Loading starts here in the constructor so an ad can already be ready by the first tap.
        this.customInterstitial = new CustomInterstitial(this.activity, SetAdData.SHOW_INTER_DEBIT_CARD_LIST_CLICK,
                SetAdData.KEY_GOOGLE_INTER_DEBIT_CARD_LIST_CLICK,SetAdData.KEY_FACEBOOK_INTER_DEBIT_CARD_LIST_CLICK, true, new AdCloseInter());
        this.customInterstitial.loadInterAdWithPosition();
    }

    @NonNull
    @Override
    public EQ_Card_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EQ_Card_Adapter.ViewHolder holder, int position) {
        // The title joins name and type, e.g. name "Main" with type "Debit" shows as "Main
        // (Debit)".
        holder.tv_card_name.setText(card_dataList.get(position).getCardName() + " (" + card_dataList.get(position).getCardType() + ")");
        holder.tv_card_number.setText(String.valueOf(card_dataList.get(position).getCardNumber()));
        Log.e("gyjgjgyjg", "onClick: " + String.valueOf(card_dataList.get(position)));

        holder.iv_card_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(activity, holder.iv_card_option);
                popupMenu.inflate(R.menu.menu_bank_item);
                // The menu resource is shared, and its view entry is hidden here, so this popup
                // offers only the edit and delete entries handled below.
                popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_edit:
                                // The flag must be set before the ad is requested, because the
                                // close callback is what reads it and decides which screen to
                                // open.
                                adCloseFlag = 2;
                                customInterstitial.showAD_With_Position(position);
                                break;
                            case R.id.menu_delete:
                                final Dialog dialog = new Dialog(activity);
                                dialog.setContentView(R.layout.custom_dialog_delete);
                                // The dialog is 95% of the screen width, e.g. 1080 px wide gives
                                // (int) 1026.0 = 1026 px, and it wraps its content in height.
                                dialog.getWindow().setLayout((int) (getWidth(activity) * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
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
                                        // The row is deleted from the database by its card id
                                        // first, and only then removed from the list, because the
                                        // id is read from the list entry. Removing it shifts every
                                        // later card down one index, so the whole list is rebound.
                                        internalDatabase.deleteCard(card_dataList.get(position).getCardId());
                                        card_dataList.remove(position);
                                        notifyDataSetChanged();
                                        // The empty-state view is a static field on the activity,
                                        // so this adapter toggles it directly: visible once the
                                        // last card is gone, hidden otherwise.
                                        if (card_dataList.size() == 0) {
                                            EQ_Card_Activity.empty_card.setVisibility(View.VISIBLE);
                                        } else {
                                            EQ_Card_Activity.empty_card.setVisibility(View.GONE);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                break;
                            default:
                                break;
                        }
                        // Returning true marks the menu click as handled for every item, including
                        // ids that the switch ignores.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Reads the default display's metrics and returns its width in pixels; the delete dialog uses
     * this to size itself.
     */
    public static int getWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return card_dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_card_name, tv_card_number;
        ImageView iv_card_option;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_card_name = itemView.findViewById(R.id.tv_card_name);
            tv_card_number = itemView.findViewById(R.id.tv_card_number);
            iv_card_option = itemView.findViewById(R.id.iv_card_option);

            // The row click listener is attached once per holder, and getAdapterPosition is read
            // at click time, so the index passed to the ad reflects the holder's current place in
            // the list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adCloseFlag = 1;
                    customInterstitial.showAD_With_Position(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives the ad-close event and treats its argument as a list index. Flag 1 (row tap) opens
     * the add screen with type 2, and flag 2 (Edit) opens it with type 1. Both pass the
     * MCardDetail at that index as the "data" extra, which requires the model to be Serializable
     * or Parcelable for putExtra to accept it.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int data) {
            if (adCloseFlag == 1) {
                Intent intent_nav = new Intent(activity, EQ_Add_Card_Activity.class);
                intent_nav.putExtra("type", 2);
                intent_nav.putExtra("data", card_dataList.get(data));
                activity.startActivity(intent_nav);
            } else if (adCloseFlag == 2) {
                Intent intent_nav = new Intent(activity, EQ_Add_Card_Activity.class);
                intent_nav.putExtra("type", 1);
                intent_nav.putExtra("data", card_dataList.get(data));
                activity.startActivity(intent_nav);
            }
        }
    }
}
