/*
 * Downloads a JSON array of buses and shows them in a list; tapping a row opens the stop details
 * for that bus. onCreate starts FetchBusesTask and binds a BusAdapter to the buses field. The task
 * reads the response body off the main thread. Its onPostExecute, on the main thread, clears and
 * refills that same list object and notifies the adapter. Because the adapter keeps a reference to
 * this list rather than a copy, buses must be refilled in place, never reassigned.
 */
package com.syvoria.cdacproject1.cdacproject1.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvoria.cdacproject1.cdacproject1.R;
import com.syvoria.cdacproject1.cdacproject1.adapter.BusAdapter;
import com.syvoria.cdacproject1.cdacproject1.model.Bus;
import com.syvoria.cdacproject1.cdacproject1.utils.Constants;
import com.syvoria.cdacproject1.cdacproject1.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListOfBusesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "ListOfBusesActivity";
    /**
     * Shared with the adapter and with onItemClick, so a row position is also an index into this
     * list.
     */
    ArrayList<Bus> buses = new ArrayList<Bus>();
    ListView listViewForBusList;

    BusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_of_buses);
        // onPostExecute runs on the main thread, which is still busy in this onCreate, so adapter
        // is assigned before the task can use it.
        new FetchBusesTask().execute();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("List of Buses");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        listViewForBusList = (ListView) findViewById(R.id.listViewForBusList);
        // The simple_list_item_1 layout only reaches the superclass; BusAdapter.getView inflates
        // its own row layout.
        adapter = new BusAdapter(this, android.R.layout.simple_list_item_1, buses);
        listViewForBusList.setOnItemClickListener(this);
        listViewForBusList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this screen, returning to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bus bus = buses.get(position);
        Intent intent = new Intent(this, SourceToDestinationDetailsActivity.class);
        // SourceToDestinationDetailsActivity reads this back with getParcelableExtra under the
        // same "BUS" key.
        intent.putExtra("BUS", bus);
        startActivity(intent);
    }

    /**
     * An inner (non-static) class, so it can reach buses, adapter and the activity context.
     */
    class FetchBusesTask extends AsyncTask<Void, Void, String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute, both on the main thread.
         */
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("ListOfBuses", "preExecute()");
            dialog = new ProgressDialog(ListOfBusesActivity.this);
            dialog.setTitle("wait..");
            dialog.setMessage("Please wait.. app is downloading buses.");
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                String stringurl = Utils.createURL(Constants.BUSINFORMATION, null);
                URL url = new URL(stringurl);

                URLConnection connection = url.openConnection();
                // Asks the server for a JSON body, which onPostExecute parses as a JSONArray.
                connection.setRequestProperty("Accept", "application/json");
                InputStream stream = connection.getInputStream();
                StringBuilder stringBuilder = new StringBuilder();
                // No charset is given, so the platform default charset decodes the bytes.
                InputStreamReader inputStreamReader = new InputStreamReader(stream);
                // Reads one character at a time until the stream reports end (-1), then closes it
                // and returns the whole body.
                while (true) {
                    int read = inputStreamReader.read();
                    if (read != -1) {
                        stringBuilder.append((char) read);
                    } else {
                        inputStreamReader.close();
                        return stringBuilder.toString();
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // On failure this is the text "null", not a null reference; new JSONArray("null")
            // throws JSONException, so the list ends up empty.
            return "null";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            Log.e(TAG, "Result: " + result);
            dialog.dismiss();
            Log.e(TAG, "Result: " + result);
            // Cleared first so a repeated run replaces the rows instead of adding duplicates.
            buses.clear();
            try {
                JSONArray jsonArray = new JSONArray(result);
                // Each element needs an int "id" and string "busNumber", "source" and
                // "destination"; if element 2 lacks "source", getString throws and elements 0 and
                // 1 are kept.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    Bus bus = new Bus();
                    bus.setBusId(jsonObj.getInt("id"));
                    bus.setBusNumber(jsonObj.getString("busNumber"));
                    bus.setSourceName(jsonObj.getString("source"));
                    bus.setDestinationName(jsonObj.getString("destination"));
                    buses.add(bus);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Also after a failed parse, so the list shows the buses parsed before it.
            adapter.notifyDataSetChanged();
        }
    }
}
