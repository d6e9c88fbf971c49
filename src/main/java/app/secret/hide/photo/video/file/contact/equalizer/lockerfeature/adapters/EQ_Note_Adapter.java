/*
 * Lists secret notes by title and date and supports a multi-select mode whose state lives in
 * static members: this adapter's IsLongClick flag, plus EQ_Note_Activity's selection list, menu
 * items and floating buttons. That activity must set up those members before any row is bound or
 * touched. A long press turns selection mode on and toggles that row. In selection mode a tap also
 * toggles; otherwise a tap shows the interstitial with the row's position, and AdCloseInter then
 * opens EQ_Add_Note_Activity with type 1 and the note. addRemoveSelectionList keeps the selection
 * list, the select-all icon and the toolbar in step, and leaves selection mode when nothing is
 * selected.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.content.Intent;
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
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Add_Note_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Note_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MSecretNoteDetail;

import com.jaltanix.ads.CustomInterstitial;

import java.util.ArrayList;

public class EQ_Note_Adapter extends RecyclerView.Adapter<EQ_Note_Adapter.ViewHolder> {

    EQ_Note_Activity activity;
    ArrayList<MSecretNoteDetail> note_dataList;
    /**
     * Static, so every instance of this adapter shares one selection mode; addRemoveSelectionList
     * clears it once the selection becomes empty.
     */
    public static boolean IsLongClick;
    LayoutInflater inflater;
    private final CustomInterstitial customInterstitial;

    public EQ_Note_Adapter(EQ_Note_Activity activity, ArrayList<MSecretNoteDetail> note_dataList) {
        this.activity = activity;
        this.note_dataList = note_dataList;
        inflater = LayoutInflater.from(activity);
        // The interstitial is built with AdCloseInter as its close callback and is loaded at
        // construction. The position given to showAD_With_Position is handed back to onAdClose.
        customInterstitial = new CustomInterstitial(this.activity,SetAdData.SHOW_INTER_SECRET_NOTE_LIST_CLICK, SetAdData.KEY_GOOGLE_INTER_SECRET_NOTE_LIST_CLICK, SetAdData.KEY_FACEBOOK_INTER_SECRET_NOTE_LIST_CLICK,true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_item_note, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The static flag decides the tap behaviour at click time, but the position used is the
        // one captured at this bind.
        holder.cv_note_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsLongClick){
                    addRemoveSelectionList(holder,position);
                } else {
                    customInterstitial.showAD_With_Position(position);
                }
            }
        });
        holder.tv_note_title.setText(note_dataList.get(position).getTitle());
        holder.tv_note_date.setText("Date: " + note_dataList.get(position).getDate());

        // The highlight and check mark follow membership in the shared selection list, which is
        // tested with contains, so the model's equals decides it. Rebinding therefore gives
        // recycled holders the right look.
        if (EQ_Note_Activity.select_note_dataList.contains(note_dataList.get(position))) {
            holder.iv_note_select.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
        } else {
            holder.iv_note_select.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Turning the flag on and then calling notifyDataSetChanged rebinds every row,
                // which makes iv_note_unselect visible on all of them. The toolbar swaps the sweep
                // item for the select, back and delete items.
                IsLongClick = true;
                addRemoveSelectionList(holder,position);
                EQ_Note_Activity.selecter.setVisible(true);
                EQ_Note_Activity.back_.setVisible(true);
                EQ_Note_Activity.delete_items.setVisible(true);
                EQ_Note_Activity.delete_sweeps.setVisible(false);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
                notifyDataSetChanged();
                return false;
            }
        });
        if (IsLongClick){
            holder.iv_note_unselect.setVisibility(View.VISIBLE);
        } else {
            holder.iv_note_unselect.setVisibility(View.GONE);
        }
    }
    /**
     * Toggles the note at position in the shared selection list, updates the row, and then adjusts
     * the screen to the new size. With three notes, selecting all three makes the size 3, equal to
     * the list, so the icon becomes ic_select; deselecting one gives 2 and ic_unselect. When the
     * size reaches 0, the add button returns, the toolbar goes back to the sweep item, IsLongClick
     * is cleared and all rows rebind. Any exception is swallowed.
     */
    public void addRemoveSelectionList(@NonNull final ViewHolder holder, final int position) {
        try
        {
            // The check mark is shown first and then corrected by the toggle below. Every toggle
            // hides the add button and shows the delete button; only the empty case restores them.
            holder.iv_note_select.setVisibility(View.VISIBLE);
            EQ_Note_Activity.floating_button_note.setVisibility(View.GONE);
            EQ_Note_Activity.floating_delete_note.setVisibility(View.VISIBLE);
            if(EQ_Note_Activity.select_note_dataList.contains(note_dataList.get(position)))
            {
                EQ_Note_Activity.select_note_dataList.remove(note_dataList.get(position));
                holder.iv_note_select.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
            } else {
                EQ_Note_Activity.select_note_dataList.add(note_dataList.get(position));
                holder.iv_note_select.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            }
            // This empty check restores the floating buttons, and the one below also leaves
            // selection mode, so both run when the last note is deselected.
            if (EQ_Note_Activity.select_note_dataList.size() == 0)
            {
                notifyItemChanged(position);
                EQ_Note_Activity.floating_button_note.setVisibility(View.VISIBLE);
                EQ_Note_Activity.floating_delete_note.setVisibility(View.GONE);
                EQ_Note_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }
            if (EQ_Note_Activity.select_note_dataList.size() == note_dataList.size())
            {
                EQ_Note_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));
            } else
            {
                EQ_Note_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
                if (EQ_Note_Activity.select_note_dataList.size() == 0)
                {
                    EQ_Note_Activity.selecter.setVisible(false);
                    EQ_Note_Activity.back_.setVisible(false);
                    EQ_Note_Activity.delete_items.setVisible(false);
                    EQ_Note_Activity.delete_sweeps.setVisible(true);
                    IsLongClick = false;
                    holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
                    notifyDataSetChanged();
                }
            }
        } catch (Exception ignored) { }
    }
    @Override
    public int getItemCount() {
        return note_dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_note_select, iv_note_unselect;
        TextView tv_note_title, tv_note_date;
        CardView cv_note_back;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_note_select = itemView.findViewById(R.id.iv_note_select);
            tv_note_title = itemView.findViewById(R.id.tv_note_title);
            tv_note_date = itemView.findViewById(R.id.tv_note_date);
            cv_note_back = itemView.findViewById(R.id.cv_note_back);
            iv_note_unselect = itemView.findViewById(R.id.iv_note_unselect);

        }
    }
    /**
     * Runs when the interstitial closes and opens the note editor with type 1 and the note at the
     * reported position, read from the list at that moment.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int position) {

            Intent intent = new Intent(activity, EQ_Add_Note_Activity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", note_dataList.get(position));
            activity.startActivity(intent);
        }
    }
}
