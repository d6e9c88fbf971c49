/*
 * Lists saved "other" entries by title. Tapping a row, or choosing edit in the row's popup menu,
 * shows an interstitial; when it closes, AdCloseInter opens EQ_Add_Other_Activity with the entry.
 * The shared adCloseFlag records which of the two started the ad, and the close callback uses it
 * to choose the type extra: 2 for a row tap, 1 for edit. The delete item asks for confirmation in
 * a dialog, then removes the entry from InternalDatabase and from the list and updates
 * EQ_Other_Activity's static empty view.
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
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Other_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Other_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MOtherDetail;

import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;

public class EQ_Other_Adapter extends RecyclerView.Adapter<EQ_Other_Adapter.ViewHolder> {

    EQ_Other_Activity EQ_Other_Activity_2;
    ArrayList<MOtherDetail> other_dataList;
    LayoutInflater inflater;
    InternalDatabase internalDatabase;
    private final CustomInterstitial customInterstitial;
    /**
     * Stays 0 until the first click, and while it is 0 onAdClose opens nothing. Each click
     * overwrites it, so the most recent request decides what the close callback does.
     */
    private int adCloseFlag;

    public EQ_Other_Adapter(EQ_Other_Activity activity, ArrayList<MOtherDetail> other_dataList) {
        EQ_Other_Activity_2 = activity;
        this.other_dataList = other_dataList;
        inflater = LayoutInflater.from(activity);
        internalDatabase = new InternalDatabase(EQ_Other_Activity_2);
        // Built with AdCloseInter as the close callback and loaded at construction; the position
        // given to showAD_With_Position comes back to onAdClose.
        customInterstitial = new CustomInterstitial(EQ_Other_Activity_2,SetAdData.SHOW_INTER_OTHERS_LIST_CLICK, SetAdData.KEY_GOOGLE_INTER_OTHERS_LIST_CLICK, SetAdData.KEY_FACEBOOK_INTER_OTHERS_LIST_CLICK,true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_item_other, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.tv_other_title.setText(other_dataList.get(position).getOtherTitle());

        holder.iv_other_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu menu = new PopupMenu(EQ_Other_Activity_2, holder.iv_other_option);
                menu.inflate(R.menu.menu_bank_item);
                // The shared menu resource has a view item, which is hidden here, leaving edit and
                // delete.
                menu.getMenu().findItem(R.id.menu_view).setVisible(false);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_edit: {
                                adCloseFlag = 2;
                                // Uses the position captured when this row was bound, unlike the
                                // row tap, which asks getAdapterPosition at click time.
                                customInterstitial.showAD_With_Position(position);

                            }
                            break;
                            case R.id.menu_delete: {
                                final Dialog dialog = new Dialog(EQ_Other_Activity_2);
                                dialog.setContentView(R.layout.custom_dialog_delete);
                                // The dialog is 95% of the screen width in pixels, cut to an int,
                                // so a 1080-pixel screen gives 1026; its height wraps its content.
                                dialog.getWindow().setLayout((int) ((getWidth(EQ_Other_Activity_2)) * 0.95), (ViewGroup.LayoutParams.WRAP_CONTENT));
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                Button cancel = dialog.findViewById(R.id.cancel);
                                Button confirm = dialog.findViewById(R.id.done);

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The database row is deleted first, by the entry's id,
                                        // and then the list item. notifyDataSetChanged rebinds
                                        // every row, so the positions captured by their listeners
                                        // match the shortened list.
                                        internalDatabase.deleteOther(other_dataList.get(position).getOtherId());
                                        other_dataList.remove(position);
                                        notifyDataSetChanged();
                                        // The activity's static empty view is shown only after the
                                        // last entry has been deleted.
                                        if (other_dataList.size() == 0) {
                                            EQ_Other_Activity.empty_other.setVisibility(View.VISIBLE);
                                        } else {
                                            EQ_Other_Activity.empty_other.setVisibility(View.GONE);
                                        }
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            }
                            break;
                        }
                        // Returning true marks every menu click as handled, including ids not
                        // matched above.
                        return true;
                    }
                });
                menu.show();

            }
        });

    }

    /**
     * Reads the default display's metrics and returns its width in pixels.
     */
    public static int getWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wmManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wmManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return other_dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_other_title;
        ImageView iv_other_option;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_other_title = itemView.findViewById(R.id.tv_other_title);
            iv_other_option = itemView.findViewById(R.id.iv_other_option);
            // Set once per holder, so it reads getAdapterPosition when clicked rather than using a
            // bind-time position.
            itemView.setOnClickListener(view -> {
                adCloseFlag = 1;
                customInterstitial.showAD_With_Position(getAdapterPosition());
            });

        }
    }
        /**
         * Both branches pass the entry read from the current list at the returned position; only
         * the type extra differs, 2 for a row tap and 1 for edit.
         */
        private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
            @Override
            public void onAdClose(int position) {
              if (adCloseFlag == 1) {
                    Intent intent = new Intent(EQ_Other_Activity_2, EQ_Add_Other_Activity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("data", other_dataList.get(position));
                    EQ_Other_Activity_2.startActivity(intent);
                } else if (adCloseFlag == 2) {
                    Intent intent = new Intent(EQ_Other_Activity_2, EQ_Add_Other_Activity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("data", other_dataList.get(position));
                    EQ_Other_Activity_2.startActivity(intent);
                }
            }
        }
}
