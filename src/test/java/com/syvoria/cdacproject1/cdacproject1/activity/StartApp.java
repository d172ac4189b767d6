/*
 * Asserts nothing. It starts BusTrackerServer on stubs/buses.csv, launches the first screen, waits
 * for the download, and prints the title and one line per shown row, all through
 * ListOfBusesActivityTest's helpers.
 */
package com.syvoria.cdacproject1.cdacproject1.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.syvoria.cdacproject1.cdacproject1.R;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app, against the stand-in server with stubs/buses.csv, and prints what its first
 * screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The relative path resolves against the working directory, so run this from the project
        // root.
        HttpServer server = ListOfBusesActivityTest.startServer(Paths.get("stubs/buses.csv"));
        try {
            AppCompatActivity activity = ListOfBusesActivityTest.launch();
            ListOfBusesActivityTest.waitForDownload();
            System.out.println(activity.getSupportActionBar().getTitle());
            ListView list = activity.findViewById(R.id.listViewForBusList);
            // Only rows laid out as children are printed.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(ListOfBusesActivityTest.row(list, i));
            }
        } finally {
            // Stopping the server in finally frees the port even when the launch or the wait
            // fails.
            server.stop(0);
        }
    }
}
