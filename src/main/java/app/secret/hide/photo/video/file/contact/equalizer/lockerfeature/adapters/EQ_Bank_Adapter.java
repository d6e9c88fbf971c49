/*
 * Lists stored bank records in a RecyclerView, showing each record's bank name and account number.
 * Tapping a row, or choosing edit or view from its popup menu, first calls the shared interstitial
 * helper. The destination screen is opened later, in AdCloseInter.onAdClose, so adCloseFlag must
 * be set before each ad call to tell that callback which action was chosen. Delete skips the ad:
 * it asks for confirmation, removes the record from InternalDatabase and from the list, and
 * toggles the activity's static empty_bank view.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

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
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Bank_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Bankdetail_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Password.EQ_Bank_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MBankDetail;

import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;

public class EQ_Bank_Adapter extends RecyclerView.Adapter<EQ_Bank_Adapter.ViewHolder> {
    /**
     * One interstitial helper for the whole adapter, built and preloaded in the constructor and
     * reused by every row and menu action.
     */
    private final CustomInterstitial customInterstitial;
    EQ_Bank_Activity activity;
    ArrayList<MBankDetail> bank_dataList;
    LayoutInflater inflater;
    InternalDatabase internalDatabase;
    /**
     * Action code read by AdCloseInter: 1 is a row tap, 2 is edit and 3 is view. Its initial 0, or
     * any other value, makes onAdClose do nothing.
     */
    private int adCloseFlag;

    public EQ_Bank_Adapter(EQ_Bank_Activity activity, ArrayList<MBankDetail> mBankDetails) {
        this.activity = activity;
        this.bank_dataList = mBankDetails;
        this.internalDatabase = new InternalDatabase(activity);
        this.inflater = LayoutInflater.from(activity);
        // Called before the SetAdData values are handed to the interstitial in the next statement.
        SetAdData.getAdDataFromConfig(activity, false);
        customInterstitial = new CustomInterstitial(activity,
                SetAdData.SHOW_INTER_BANK_ACCOUNT_LIST_CLICK,
                SetAdData.KEY_GOOGLE_INTER_BANK_ACCOUNT_LIST_CLICK,
                SetAdData.KEY_FACEBOOK_INTER_BANK_ACCOUNT_LIST_CLICK,
                true, new AdCloseInter());
        // Preloads the ad at adapter creation, before any row has been tapped.
        customInterstitial.loadInterAdWithPosition();
    }

    @NonNull
    @Override
    public EQ_Bank_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.single_item_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EQ_Bank_Adapter.ViewHolder holder, int position) {
        // Each bind attaches a fresh options listener that captures this bind's position for the
        // menu and delete actions.
        holder.tv_bank_name.setText(bank_dataList.get(position).getBankName());
        holder.tv_account_number.setText(bank_dataList.get(position).getBankAcNumber());

        holder.iv_bank_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(activity, holder.iv_bank_option);
                popupMenu.inflate(R.menu.menu_bank_item);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.menu_edit:
                                // The flag is set before the ad call so that the close callback
                                // opens the edit screen rather than another screen.
                                adCloseFlag = 2;
                                customInterstitial.showAD_With_Position(position);
                                break;
                            case R.id.menu_view:
                                adCloseFlag = 3;
                                customInterstitial.showAD_With_Position(position);
                                break;
                            case R.id.menu_delete:
                                Dialog dialog = new Dialog(activity);
                                dialog.setContentView(R.layout.custom_dialog_delete);
                                // The delete dialog takes 95 percent of the screen width; on a
                                // 1080 px wide display that is (int) 1026.0, so 1026 px.
                                int width = (int) (EQ_Bank_Adapter.getWidth(activity) * 0.95);
                                dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                Button button_cancel = dialog.findViewById(R.id.cancel);
                                Button button_ok = dialog.findViewById(R.id.done);

                                button_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                button_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deletes the database row by bank id first, then the list
                                        // entry. notifyDataSetChanged rebinds every row, so the
                                        // positions captured by the listeners match the shortened
                                        // list.
                                        internalDatabase.deleteBank(bank_dataList.get(position).getBankId());
                                        bank_dataList.remove(position);
                                        notifyDataSetChanged();
                                        // Shows the activity's empty-state view once the last
                                        // record is gone and hides it otherwise.
                                        if (bank_dataList.size() == 0) {
                                            EQ_Bank_Activity.empty_bank.setVisibility(View.VISIBLE);
                                        } else {
                                            EQ_Bank_Activity.empty_bank.setVisibility(View.GONE);
                                        }

                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                                break;

                        }
                        // Every menu click, including an id the switch does not handle, is
                        // reported as consumed.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }

    /**
     * Returns the full width in pixels of the default display, read from WindowManager display
     * metrics. It is static so the dialog sizing above can call it with only a Context.
     */
    public static int getWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return bank_dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bank_profile, iv_bank_option;
        TextView tv_bank_name, tv_account_number;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_bank_profile = itemView.findViewById(R.id.iv_bank_profile);
            iv_bank_option = itemView.findViewById(R.id.iv_bank_option);
            tv_bank_name = itemView.findViewById(R.id.tv_bank_name);
            tv_account_number = itemView.findViewById(R.id.tv_account_number);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses getAdapterPosition at click time instead of a position captured at
                    // bind, so the tap follows the row's current place in the list.
                    adCloseFlag = 1;
                    customInterstitial.showAD_With_Position(getAdapterPosition());
                }
            });

        }
    }


    /**
     * Receives the ad-close event with a position and dispatches on adCloseFlag. It indexes
     * bank_dataList with that position, so the position must still be valid when the ad closes.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int position) {
            if (adCloseFlag == 1) {
                // Row tap opens EQ_Add_Bank_Activity with type 2 and the whole record as the
                // "data" extra.
                Intent intent = new Intent(activity, EQ_Add_Bank_Activity.class);
                intent.putExtra("type", 2);
                intent.putExtra("data", bank_dataList.get(position));
                activity.startActivity(intent);
            } else if (adCloseFlag == 2) {
                // Edit opens the same activity with the same "data" extra, but with type 1.
                Intent intent = new Intent(activity, EQ_Add_Bank_Activity.class);
                intent.putExtra("type", 1);
                intent.putExtra("data", bank_dataList.get(position));
                activity.startActivity(intent);
            } else if (adCloseFlag == 3) {
                // View opens the detail screen with only the bank name and website, as the "name"
                // and "link" extras.
                Intent intent1 = new Intent(activity, EQ_Bankdetail_Activity.class);
                intent1.putExtra("name", bank_dataList.get(position).getBankName());
                intent1.putExtra("link", bank_dataList.get(position).getBankWebsite());
                activity.startActivity(intent1);
            }
        }
    }
}
