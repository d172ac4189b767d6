/*
 * Screen that only inflates the activity_show_buses_between_two_stations layout and has no logic
 * of its own.
 */
package com.syvoria.cdacproject1.cdacproject1.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvoria.cdacproject1.cdacproject1.R;

public class ShowBusesBetweenTwoStationsActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_buses_between_two_stations);
    }
}
