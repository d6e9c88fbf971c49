/*
 * Feeds a spinner from its own list of strings. The superclass is built without data, so its
 * internal storage stays empty and getCount and getItem read resourceList instead. getView
 * inflates a fresh single_item_spinner row on every call. ArrayAdapter builds the drop-down rows
 * from the resource passed to super, filling them through getItem.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.secret.hide.photo.video.file.contact.equalizer.R;

import java.util.ArrayList;

public class EQ_Spinner_Adapter extends ArrayAdapter<String> {

    ArrayList<String> resourceList;
    Context context;
    LayoutInflater inflater;

    public EQ_Spinner_Adapter(Context context, ArrayList<String> res) {
        super(context, R.layout.support_simple_spinner_dropdown_item);
        this.context=context;
        resourceList=res;
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return resourceList.size();
    }

    @Override
    public String getItem(int i) {
        return resourceList.get(i);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row.
        View view=inflater.inflate(R.layout.single_item_spinner,parent,false);
        TextView list_item=view.findViewById(R.id.spinner_item);
        list_item.setText(resourceList.get(i));
        return view;
    }


    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids shift when the list changes.
        return position;
    }

}
