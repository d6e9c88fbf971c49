/*
 * Shows the saved bookmarks from InternalDatabase in a vertical list, or an empty-state layout
 * when there are none. onCreateView creates the database helper, then initView binds the views and
 * sets up the toolbar. Only after that does initAdapter load the data, because it toggles views
 * that initView binds.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_Bookmark_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MBookMarkDetail;

import java.util.ArrayList;

public class EQ_Bookmark_Fragment extends Fragment {
    private View view;
    private Toolbar bookmark_toolbar;
    private LinearLayout no_bookmark;
    private RecyclerView recyclerView_bookmark;

    InternalDatabase internalDatabase;
    /**
     * Reused across loads; initAdapter clears it before refilling so that repeated calls do not
     * duplicate entries.
     */
    ArrayList<MBookMarkDetail> bookmark_dataList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_e_q__bookmark_, container, false);
        internalDatabase=new InternalDatabase(getActivity());
       // Must run before initAdapter, which otherwise would touch recyclerView_bookmark and
       // no_bookmark while they are still null.
       initView();
        initAdapter();
        return view;
    }

    private void initAdapter()
    {
        bookmark_dataList.clear();
        bookmark_dataList.addAll(internalDatabase.getAllBookMarkDetail());

        // The layout manager and adapter are attached only when there is data; an empty result
        // shows no_bookmark and leaves the list hidden.
        if (bookmark_dataList.size() > 0) {
            recyclerView_bookmark.setVisibility(View.VISIBLE);
            no_bookmark.setVisibility(View.GONE);
            EQ_Bookmark_Adapter bookmark_adapter = new EQ_Bookmark_Adapter(getActivity(), bookmark_dataList);
            recyclerView_bookmark.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            recyclerView_bookmark.setAdapter(bookmark_adapter);
        }else {
            recyclerView_bookmark.setVisibility(View.GONE);
            no_bookmark.setVisibility(View.VISIBLE);
        }
    }
    private void initView()
    {
        bookmark_toolbar=view.findViewById(R.id.bookmark_toolbar);
        no_bookmark=view.findViewById(R.id.no_bookmark);
        bookmark_toolbar.setTitle("Bookmark");
        bookmark_toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        bookmark_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow pops this fragment off the back stack instead of closing the
                // activity.
                getFragmentManager().popBackStack();
            }
        });
        recyclerView_bookmark=view.findViewById(R.id.recyclerView_bookmark);
    }
}
