/*
 * Shows browsing history from InternalDatabase grouped under date headers, with a toolbar button
 * that deletes every entry. initAdapter builds one flat list that mixes date strings and
 * MHistoryDetail rows, and EQ_History_Adapter renders that list. The adapter also receives this
 * fragment, and initAdapter is public so the whole screen can be rebuilt from the database.
 * onCreateView calls initView before initAdapter because initAdapter toggles views that initView
 * binds.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_History_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MHistoryDetail;

import java.util.ArrayList;
import java.util.Collections;

public class EQ_History_Fragment extends Fragment {
    private View view;
    private Toolbar history_toolbar;
    private LinearLayout no_history;
    private RecyclerView recyclerView_history;
    private ImageView clear_history;
    InternalDatabase internalDatabase;
    ArrayList<MHistoryDetail> history_dataList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.frag_history, container, false);
        internalDatabase=new InternalDatabase(getActivity());
        initView();
        initAdapter();
        return view;
    }

    /**
     * Reloads from the database on every call, so it reflects any deletions made since the last
     * call.
     */
    public void initAdapter()
    {
        history_dataList.clear();
        history_dataList.addAll(internalDatabase.getAllHistoryDetail());
        if (history_dataList.size() > 0) {
            clear_history.setVisibility(View.VISIBLE);
            recyclerView_history.setVisibility(View.VISIBLE);
            no_history.setVisibility(View.GONE);
            // Reversing the database order here decides both the order of the dates and the order
            // of rows inside each date.
            Collections.reverse(history_dataList);
            // Collects each date once, in the order it first appears in the reversed list.
            ArrayList<String> mListDistinctDates = new ArrayList<>();
            mListDistinctDates.clear();
            for (int i = 0; i < history_dataList.size(); i++) {
                if (!mListDistinctDates.contains(history_dataList.get(i).getHistoryDate())) {
                    mListDistinctDates.add(history_dataList.get(i).getHistoryDate());
                }
            }
            // Example: reversed rows with dates D1, D2, D1 give [D1, row1, row3, D2, row2]. Each
            // date string is followed by every row that shares it, so the adapter has to tell
            // headers from rows by their type. The cost is the number of dates times the number of
            // rows.
            ArrayList<Object> orderWiseListItem = new ArrayList<>();
            orderWiseListItem.clear();
            for (int i = 0; i < mListDistinctDates.size(); i++) {
                orderWiseListItem.add(mListDistinctDates.get(i));
                for (int j = 0; j < (history_dataList.size()); j++) {
                    if (mListDistinctDates.get(i).equals(history_dataList.get(j).getHistoryDate())) {
                        orderWiseListItem.add(history_dataList.get(j));
                    }
                }
            }

            EQ_History_Adapter history_adapter = new EQ_History_Adapter(getActivity(), orderWiseListItem,this);
            recyclerView_history.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_history.setAdapter(history_adapter);
        }else {
            clear_history.setVisibility(View.GONE);
            recyclerView_history.setVisibility(View.GONE);
            no_history.setVisibility(View.VISIBLE);
        }
    }
    private void initView()
    {
        history_toolbar=view.findViewById(R.id.history_toolbar);
        history_toolbar.setTitle("History");
        history_toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        history_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        recyclerView_history=view.findViewById(R.id.recyclerView_history);
        no_history=view.findViewById(R.id.no_history);
        // The clear button is looked up inside the toolbar and is shown only when history exists.
        clear_history=history_toolbar.findViewById(R.id.iv_clear_history);
        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from the database instead of using the in-memory list and deletes each
                // row by its id; initAdapter then finds no rows and shows the empty state.
                history_dataList.clear();
                history_dataList.addAll(internalDatabase.getAllHistoryDetail());
                for (int i=0;i<history_dataList.size();i++)
                {
                    internalDatabase.deleteHistory(history_dataList.get(i).getHistoryId());
                }
                initAdapter();
            }
        });
    }
}
