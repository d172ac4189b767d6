/*
 * Renders each Bus in a caller-owned list as a row built from the bus_list_item layout. It keeps
 * the list reference the caller passed, so getCount and getView read that list directly, and
 * changes appear once the caller calls notifyDataSetChanged. getView builds a fresh row on every
 * call rather than reusing convertView.
 */
package com.syvoria.cdacproject1.cdacproject1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvoria.cdacproject1.cdacproject1.R;
import com.syvoria.cdacproject1.cdacproject1.model.Bus;

import java.util.ArrayList;

public class BusAdapter extends ArrayAdapter {

    /**
     * The same list object the caller passed in, not a copy.
     */
    ArrayList<Bus> buses;
    private final Context context;

    public BusAdapter(Context context, int resource , ArrayList<Bus> buses) {
        super(context, resource, buses);
        this.context = context;
        this.buses = buses;
    }

    @Override
    public int getCount() {
        return this.buses.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Bus bus = this.buses.get(position);



        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent on every call; the cast requires the layout's root to be a
        // LinearLayout, or a ClassCastException is thrown.
        LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.bus_list_item, null);

        TextView textBusNumber = (TextView) rowView.findViewById(R.id.textBusNumber);
        TextView textSourceName = (TextView) rowView.findViewById(R.id.textSourceName);
        TextView textDestinationName = (TextView) rowView.findViewById(R.id.textDestinationName);


        // The number gets a leading space, so bus "5A" shows as " 5A".
        textBusNumber.setText(" " + bus.getBusNumber());
        textSourceName.setText(bus.getSourceName());
        textDestinationName.setText(bus.getDestinationName());

        return rowView;
    }
}
