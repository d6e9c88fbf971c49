/*
 * Provides the browser's search and address screen: an input prefilled with the current URL, a
 * list of past searches, and buttons to clear the input, cancel, or wipe the history. The history
 * is a JSON string array kept by Pref_Manager; initView loads it into search_historyList with
 * Gson. Each submitted query is added to that list, and the whole list is written back. Submitting
 * loads the page straight into EQ_Browser_Activity's static web_view and then pops this fragment,
 * so that web view has to exist while this fragment is open.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Browser_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.EQ_Search_Adapter;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class EQ_Search_Fragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView tv_cancel_search, tv_clear_search_history;
    private ImageView iv_clear_search;
    public EditText et_search;
    private RecyclerView recyclerView_search_history;
    private LinearLayout no_search;
/**
 * In-memory copy of the saved history; every change to it is written back to Pref_Manager as JSON.
 */
ArrayList<String> search_historyList=new ArrayList<>();
    /**
     * Text put into the search box on open; only the one-argument constructor sets it.
     */
    public String url;
    private EQ_Search_Adapter cv_search_adapter;

    /**
     * The framework recreates fragments through this no-argument constructor, and in that case url
     * stays null.
     */
    public EQ_Search_Fragment() {
    }

    public EQ_Search_Fragment(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frag_search, container, false);
        initView();
        initListener();
        return view;
    }

    private void initListener() {
        iv_clear_search.setOnClickListener(this::onClick);
        tv_cancel_search.setOnClickListener(this::onClick);
        tv_clear_search_history.setOnClickListener(this::onClick);
    }

    private void initView() {
        search_historyList.clear();
        Gson gson1 = new Gson();
        // Gson returns null for a null or empty string, so the list is only filled when the parsed
        // result is non-null.
        List<String> cvStorySizes = gson1.fromJson(Pref_Manager.getSearchHistory(), new TypeToken<List<String>>() {
        }.getType());
        if(cvStorySizes!=null) {
            search_historyList.addAll(cvStorySizes);
        }
        et_search = view.findViewById(R.id.et_search);
        iv_clear_search = view.findViewById(R.id.iv_clear_search);
        tv_cancel_search = view.findViewById(R.id.tv_cancel_search);
        tv_clear_search_history = view.findViewById(R.id.tv_clear_search_history);
        recyclerView_search_history = view.findViewById(R.id.recyclerView_search_history);
        no_search = view.findViewById(R.id.no_search);
        // The adapter is only created when history exists, so cv_search_adapter can stay null;
        // onClick checks for that before notifying it.
        if (search_historyList.size() > 0) {
            recyclerView_search_history.setVisibility(View.VISIBLE);
            no_search.setVisibility(View.GONE);
             cv_search_adapter = new EQ_Search_Adapter(getActivity(), search_historyList);
            recyclerView_search_history.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_search_history.setAdapter(cv_search_adapter);
        }else {
            recyclerView_search_history.setVisibility(View.GONE);
            no_search.setVisibility(View.VISIBLE);
        }
        et_search.setText(url);
        // Puts the cursor after the prefilled text and forces the soft keyboard open so that
        // typing can start at once.
        et_search.setSelection(et_search.getText().length());
        et_search.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Empty or blank input just closes the screen without loading or saving anything.
                // Both branches pop this fragment, and returning false leaves the editor's default
                // handling in place.
                if (et_search.getText().toString().trim().length() > 0 ) {
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            actionId == EditorInfo.IME_ACTION_NEXT) {
                        // Plain text becomes a Google search, otherwise the text is loaded as a URL
                        if (!et_search.getText().toString().contains("https://www.google.com/")) {
                            EQ_Browser_Activity.web_view.loadUrl("https://www.google.com/search?q=" + Uri.encode(et_search.getText().toString().trim()));
                            // History stores the final URL rather than the raw input, and repeated
                            // searches are added again as duplicates.
                            search_historyList.add("https://www.google.com/search?q=" + Uri.encode(et_search.getText().toString().trim()));
                            Pref_Manager.putSearcHistory(new Gson().toJson(search_historyList));
                        } else {
                            EQ_Browser_Activity.web_view.loadUrl(et_search.getText().toString().trim());
                            search_historyList.add(et_search.getText().toString().trim());
                            Pref_Manager.putSearcHistory(new Gson().toJson(search_historyList));
                        }
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                        getFragmentManager().popBackStack();
                    }

                } else {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    getFragmentManager().popBackStack();
                }
                return false;
            }
        });


    }

    /**
     * ctx has to be an Activity with a focused view, because the method casts ctx and reads the
     * focused view's window token.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = ((Activity) ctx).getWindow().getCurrentFocus();

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear_search) {
            et_search.setText("");
        } else if (id == R.id.tv_cancel_search) {
            hideKeyboard(getActivity());
            getFragmentManager().popBackStack();
        } else if (id == R.id.tv_clear_search_history) {
            // Writes an empty JSON array back, so the next time the screen opens it finds no
            // history.
            search_historyList.clear();
            Pref_Manager.putSearcHistory(new Gson().toJson(search_historyList));
            recyclerView_search_history.setVisibility(View.GONE);
            no_search.setVisibility(View.VISIBLE);
            if (cv_search_adapter!=null)
            {
                cv_search_adapter.notifyDataSetChanged();
            }
        }
    }
}
