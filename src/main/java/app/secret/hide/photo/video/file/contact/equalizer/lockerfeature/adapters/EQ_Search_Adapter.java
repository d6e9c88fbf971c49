/*
 * Shows a list of strings as tappable rows for a browser search-history screen. Each row's text is
 * bound from search_historyList. Tapping a row loads that string into the static
 * EQ_Browser_Activity.web_view and then calls onBackPressed on the hosting activity.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Browser_Activity;

import java.util.ArrayList;

public class EQ_Search_Adapter extends RecyclerView.Adapter<EQ_Search_Adapter.ViewHolder>{

    FragmentActivity activity;
    /**
     * The caller's list is kept by reference, so the caller's edits show up here once the adapter
     * is notified.
     */
    ArrayList<String> search_historyList;
    LayoutInflater inflater;

    public EQ_Search_Adapter(FragmentActivity activity,ArrayList<String> search_historyList)
    {
        this.activity=activity;
        this.search_historyList=search_historyList;
        inflater=LayoutInflater.from(this.activity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_search_url;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The click listener is attached once per holder rather than per bind, so it looks up
            // the row at click time instead of capturing a position.
            tv_search_url=itemView.findViewById(R.id.tv_search_url);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the holder's current adapter position to pick the string. The load goes
                    // to the static web view before back navigation is triggered on the activity.
                    EQ_Browser_Activity.web_view.loadUrl(search_historyList.get(getAdapterPosition()));
                    activity.onBackPressed();
                }
            });
        }
    }

    @NonNull
    @Override
    public EQ_Search_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EQ_Search_Adapter.ViewHolder(inflater.inflate(R.layout.single_item_search,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull EQ_Search_Adapter.ViewHolder holder, int position) {
        holder.tv_search_url.setText(search_historyList.get(position));

    }

    @Override
    public int getItemCount() {
        return search_historyList.size();
    }
}
