/*
 * Shows saved bookmarks in a RecyclerView with a title, a URL and an icon stored as Base64 text. A
 * row's popup menu offers edit and delete. Edit opens a dialog that, once both fields are
 * non-blank, writes the new values to the in-memory item and to InternalDatabase, then redraws
 * only that row. Delete removes the bookmark at once, from the database and then from the list.
 * Tapping a row loads its URL into EQ_Browser_Activity's static web_view and then leaves this
 * screen through the activity's back handling.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Browser_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MBookMarkDetail;

import java.util.ArrayList;

public class EQ_Bookmark_Adapter extends RecyclerView.Adapter<EQ_Bookmark_Adapter.ViewHolder> {

    FragmentActivity activity;
    ArrayList<MBookMarkDetail> bookmark_dataList;
    LayoutInflater inflater;
    public final InternalDatabase internalDatabase;
    /**
     * Holds the most recently opened edit dialog. Its button listeners refer to it through this
     * field to dismiss it.
     */
    public Dialog bookmark_dialog;


    public EQ_Bookmark_Adapter(FragmentActivity activity, ArrayList<MBookMarkDetail> dataList) {
        this.activity = activity;
        this.bookmark_dataList = dataList;
        this.internalDatabase = new InternalDatabase(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public EQ_Bookmark_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.single_item_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EQ_Bookmark_Adapter.ViewHolder holder, int position) {
        // Title and URL are set on every bind, and the icon branch below always sets an image, so
        // a recycled row never shows stale content.
        holder.tv_bookmark_title.setText(bookmark_dataList.get(position).getBookMarkName());
        holder.tv_bookmark_url.setText(bookmark_dataList.get(position).getBookMarkUrl());

        // The literal string "null" means no icon is stored, so the default web icon is shown. Any
        // other value is decoded as Base64 image bytes; if that throws, the default icon is shown
        // too, so a recycled row does not keep another bookmark's icon.
        if (!bookmark_dataList.get(position).getBookMarkImage().equals("null")) {
            try {
                byte[] decodedString;
                // Base64.decode throws IllegalArgumentException on malformed input, and the catch
                // below turns that into the default icon.
                decodedString = Base64.decode(bookmark_dataList.get(position).getBookMarkImage(), Base64.DEFAULT);
                holder.bookmark_icon.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            } catch (Exception e) {
                e.getMessage();
                holder.bookmark_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_web_iicon));
            }
        } else {
            holder.bookmark_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_web_iicon));
        }

        holder.iv_bookmark_optionmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is anchored to the tapped option icon. Its handler uses the position
                // captured at this bind.
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_bookmark_item, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        switch (menuItem.getItemId()) {

                            case R.id.menu_book_edit:

                                // A new dialog in WideDialog style is built for each edit,
                                // prefilled below with the bookmark's current title and URL.
                                bookmark_dialog = new Dialog(activity, R.style.WideDialog);
                                bookmark_dialog.setContentView(R.layout.custom_dialog_bookmark);
                                bookmark_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                EditText edttitle = bookmark_dialog.findViewById(R.id.bookmark_edit_title);
                                EditText edturl = bookmark_dialog.findViewById(R.id.bookmark_edit_url);

                                edttitle.setText(bookmark_dataList.get(position).getBookMarkName());
                                edturl.setText(bookmark_dataList.get(position).getBookMarkUrl());

                                Button done = bookmark_dialog.findViewById(R.id.bookmark_done);
                                Button cancel = bookmark_dialog.findViewById(R.id.bookmark_cancel);

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bookmark_dialog.dismiss();
                                    }
                                });

                                done.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The title is checked before the URL, both after
                                        // trimming. A blank field shows a toast and leaves the
                                        // dialog open.
                                        if (edttitle.getText().toString().trim().length() > 0) {
                                            if (edturl.getText().toString().trim().length() > 0) {
                                                // Builds a separate model carrying the same id and
                                                // existing image, so the database update targets
                                                // this bookmark's row with only the name and URL
                                                // changed.
                                                MBookMarkDetail mBookMarkDetail = new MBookMarkDetail();
                                                mBookMarkDetail.setBookmarkId(bookmark_dataList.get(position).getBookmarkId());
                                                mBookMarkDetail.setBookMarkName(edttitle.getText().toString().trim());
                                                mBookMarkDetail.setBookMarkUrl(edturl.getText().toString().trim());
                                                mBookMarkDetail.setBookMarkImage(bookmark_dataList.get(position).getBookMarkImage());

                                                // The list item is changed in place as well, so
                                                // notifyItemChanged can redraw just this row without
                                                // reloading from the database.
                                                bookmark_dataList.get(position).setBookMarkName(edttitle.getText().toString().trim());
                                                bookmark_dataList.get(position).setBookMarkUrl(edturl.getText().toString().trim());
                                                internalDatabase.updateBookMark(mBookMarkDetail);
                                                notifyItemChanged(position);
                                                bookmark_dialog.dismiss();
                                            } else {
                                                Toast.makeText(activity, "Enter Url...", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(activity, "Enter Title...", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                bookmark_dialog.show();
                                // With cancelable off, back presses and outside touches do not
                                // close the dialog. Only the cancel and done buttons dismiss it.
                                bookmark_dialog.setCancelable(false);

                                break;

                            case R.id.menu_book_delete:

                                // Delete has no confirmation. The database row goes first, then
                                // the list entry, and a full rebind refreshes every row's captured
                                // position.
                                internalDatabase.deleteBookMark(bookmark_dataList.get(position).getBookmarkId());
                                bookmark_dataList.remove(position);
                                notifyDataSetChanged();
                                break;
                        }
                        // Every menu selection is reported as consumed.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return bookmark_dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bookmark_icon, iv_bookmark_optionmenu;
        TextView tv_bookmark_title, tv_bookmark_url;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            bookmark_icon = itemView.findViewById(R.id.iv_bookmark_image);
            iv_bookmark_optionmenu = itemView.findViewById(R.id.iv_bookmark_optionmenu);
            tv_bookmark_title = itemView.findViewById(R.id.tv_bookmark_title);
            tv_bookmark_url = itemView.findViewById(R.id.tv_bookmark_url);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the URL at the row's current adapter position, loads it into the
                    // browser activity's static WebView, and then backs out of this screen.
                    EQ_Browser_Activity.web_view.loadUrl(bookmark_dataList.get(getAdapterPosition()).getBookMarkUrl());
                    activity.onBackPressed();
                }
            });
        }
    }
}
