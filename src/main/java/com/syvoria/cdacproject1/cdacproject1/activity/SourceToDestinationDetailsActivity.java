/*
 * Shows the stop list for the Bus passed in the "BUS" extra. onCreate sets up the action bar,
 * finds the views, reads the Bus and fills four fixed stop lists. It then chooses a list by an
 * exact match of the bus number against "2", "3", "5A" and "2K". Every branch fills the header
 * with the number and "source to destination". A number with no list gets no adapter and a short
 * toast instead. The up arrow finishes the screen.
 */
package com.syvoria.cdacproject1.cdacproject1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvoria.cdacproject1.cdacproject1.R;
import com.syvoria.cdacproject1.cdacproject1.model.Bus;

import java.util.ArrayList;

public class SourceToDestinationDetailsActivity extends AppCompatActivity {

    ListView listviewSourceToDestination;
    TextView textBusNumber;
    TextView textSourceToDestination;

    /**
     * Wraps whichever stop list matched; it stays null when the bus number has none.
     */
    ArrayAdapter<String> adapter;
    /**
     * Each list is named after the bus number that selects it and is shown in the order its stops
     * are added. Each is filled once per onCreate; a recreated activity is a new instance with
     * fresh, empty lists, so stops are not added twice.
     */
    ArrayList<String> busStops3=new ArrayList<String>();
    ArrayList<String> busStops2=new ArrayList<String>();
    ArrayList<String> busStops5A=new ArrayList<String>();
    ArrayList<String> busStops2K=new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_stops);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("List Of Stops");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);

        textBusNumber = (TextView) findViewById(R.id.textBusNumber);
        textSourceToDestination = (TextView) findViewById(R.id.textSourceToDestination) ;
        listviewSourceToDestination = (ListView) findViewById(R.id.listviewSourceToDestination);


        Intent intent = getIntent();
        // Callers must put a Bus under "BUS", as ListOfBusesActivity does; without it this is null
        // and the first getBusNumber call below fails.
        Bus bus = intent.getParcelableExtra("BUS");



        busStops2.add("Katraj");
        busStops2.add("More Baug");
        busStops2.add("Bharati Vidyapeeth");
        busStops2.add("Balaji Nagar");
        busStops2.add("Shankar Maharaj Math");
        busStops2.add("Padmawati");
        busStops2.add("Natu Baug");
        busStops2.add("Aranyeshwar Corner");
        busStops2.add("Bhapkar Petrol Pump");
        busStops2.add("ST Colony");
        busStops2.add("LakshmiNarayan");
        busStops2.add("Swargate");
        busStops2.add("SarasBaug");
        busStops2.add("ShivajiNagar");


        busStops3.add("Katraj");
        busStops3.add("Katraj Peshave Talav");
        busStops3.add("Rajas Society Corner");
        busStops3.add("Pragati Udyan");
        busStops3.add("Ganga Ocean Park");
        busStops3.add("Lake town gate number 2");
        busStops3.add("Mahalakshmi nagar corner");
        busStops3.add("State bank colony");
        busStops3.add("Chintamani Society");

        busStops3.add("Indira Nagar");
        busStops3.add("Pushp Mangal");
        busStops3.add("Bhapkar Petrol Pump");
        busStops3.add("Shaniwar Wada");
        busStops3.add("ShivajiNagar");

        busStops5A.add("Swargate");
        busStops5A.add("Swargate Depot");
        busStops5A.add("Ghorpade Peth");
        busStops5A.add("ST Vibhagiya Karyalay");
        busStops5A.add("Sonawane Hospital");
        busStops5A.add("Ramoshi Gate");
        busStops5A.add("AD Camp Chowk");
        busStops5A.add("Nana Peth");
        busStops5A.add("Power House");
        busStops5A.add("KEM Hospital");
        busStops5A.add("Ambekar Bhavan");
        busStops5A.add("Sasoon");
        busStops5A.add("UraliKanchan");


        busStops2K.add("Narhegoan");
        busStops2K.add("Datta Nagar");
        busStops2K.add("Katraj");
        busStops2K.add("More Baug");
        busStops2K.add("Balaji Nagar");
        busStops2K.add("Padmawati");
        busStops2K.add("Natu Baug");
        busStops2K.add("ST colony");
        busStops2K.add("Swargate");
        busStops2K.add("Sarasbaug");
        busStops2K.add("Shaniwarwada");
        busStops2K.add("Sawarkar Bhavan");
        busStops2K.add("Shivajinagar");


        // equals is exact and case-sensitive: "2K" takes the fourth branch, while "2k" or " 2"
        // fall through to the toast.
        if (bus.getBusNumber().equals("2")) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, busStops2);
            listviewSourceToDestination.setAdapter(adapter);

            // The leading space matches how BusAdapter formats the number in the bus list.
            textBusNumber.setText(" " + bus.getBusNumber());
            textSourceToDestination.setText(bus.getSourceName() + " to " + bus.getDestinationName());
        } else if (bus.getBusNumber().equals("3")) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, busStops3);
            listviewSourceToDestination.setAdapter(adapter);

            textBusNumber.setText(" " + bus.getBusNumber());
            textSourceToDestination.setText(bus.getSourceName() + " to " + bus.getDestinationName());

        }  else if(bus.getBusNumber().equals("5A")){
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, busStops5A);
            listviewSourceToDestination.setAdapter(adapter);

            textBusNumber.setText(" " + bus.getBusNumber());
            textSourceToDestination.setText(bus.getSourceName() + " to " + bus.getDestinationName());
        }
        else if(bus.getBusNumber().equals("2K")){
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, busStops2K);
            listviewSourceToDestination.setAdapter(adapter);

            textBusNumber.setText(" " + bus.getBusNumber());
            textSourceToDestination.setText(bus.getSourceName() + " to " + bus.getDestinationName());
        }
        else {
            // The header is still filled, but no adapter is set, so the list stays empty under it.
            textBusNumber.setText(" " + bus.getBusNumber());
            textSourceToDestination.setText(bus.getSourceName() + " to " + bus.getDestinationName());

            Toast.makeText(this, "Sorry BusStops Info Not available", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this screen, returning to the bus list.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
