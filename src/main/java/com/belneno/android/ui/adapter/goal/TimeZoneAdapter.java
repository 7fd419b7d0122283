/*
 * Supplies spinner rows of time zones parsed from a JSON object in a string resource, each key a
 * display name and each value a time zone id. The constructor splits the ordered map into two
 * parallel lists, so one position gives both name and id. getTimeZonePosition maps an id back to a
 * position, and getCurrentTimeZonePosition uses the device's default zone.
 */
package com.belneno.android.ui.adapter.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belneno.android.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

public class TimeZoneAdapter extends BaseAdapter {

    private LinkedHashMap<String, String> timeZones;
    private List<String> timeZoneCodes;
    private List<String> timeZoneNames;

    public TimeZoneAdapter(Context context) {

        String jsonString = context.getString(R.string.time_zones_json);
        // The anonymous TypeToken subclass captures the generic type, so Gson builds a
        // LinkedHashMap that keeps the JSON's key order.
        final Type type = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();

        timeZones = new Gson().fromJson(jsonString, type);


        // Both lists come from the same map, so index i in each refers to the same entry.
        timeZoneCodes = new ArrayList<String>(timeZones.values());
        timeZoneNames = new ArrayList<String>(timeZones.keySet());

    }


    @Override
    public int getCount() {
        return timeZones.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are read through getTimeZoneName and getTimeZoneCode instead.
        return null;
    }

    public String getTimeZoneName(int position) {
        return timeZoneNames.get(position);
    }

    public String getTimeZoneCode(int position) {
        return timeZoneCodes.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in and inflates only when none is.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        }

        TextView fieldTextView = (TextView) convertView.findViewById(R.id.item_title);
        String item = getTimeZoneName(position);
        fieldTextView.setText(item);

        return convertView;
    }

    public int getCurrentTimeZonePosition() {
        final TimeZone currentTimeZone = TimeZone.getDefault();
        return getTimeZonePosition(currentTimeZone.getID());
    }

    public int getTimeZonePosition(String timeZoneCode) {
        // indexOf returns -1 when the id is not one of the listed values, for example a default
        // zone missing from the resource.
        return timeZoneCodes.indexOf(timeZoneCode);
    }

}
