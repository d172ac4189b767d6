/*
 * Drives the app's launch screen under Robolectric against a local HTTP server that turns a
 * temporary CSV file into the buses JSON. The tests check the rows shown, the progress dialog, the
 * empty list after a failed download, the list ending at a bus that lacks keys, the tap into the
 * stops screen and the up arrow. All tests share the class-wide server and data file. Each test
 * rewrites or deletes the file before it launches, and the one test that replaces the server
 * starts it again in finally. StartApp reuses launch, waitForDownload and row.
 */
package com.syvoria.cdacproject1.cdacproject1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvoria.cdacproject1.cdacproject1.R;
import com.syvoria.cdacproject1.cdacproject1.model.Bus;
import com.syvoria.cdacproject1.cdacproject1.utils.Constants;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListOfBusesActivityTest {

    /**
     * The server reads this file again on every request, so a test changes the response just by
     * rewriting the file.
     */
    static Path data;
    static HttpServer server;

    /** Starts stubs/BusTrackerServer (a default-package class) on the port of Constants.SERVER_URL. */
    static HttpServer startServer(Path data) throws Exception {
        // Reflection is needed because a class in the default package cannot be imported from a
        // named package. The port comes from SERVER_URL, so the app's requests reach this server.
        // SERVER_URL must name its port explicitly, because getPort gives -1 otherwise.
        return (HttpServer) Class.forName("BusTrackerServer").getMethod("start", int.class, Path.class)
                .invoke(null, new URL(Constants.SERVER_URL).getPort(), data);
    }

    /** Starts the app as Android does: the package's launch intent, then create, start, resume. */
    static AppCompatActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Takes the launcher activity from the manifest rather than naming it, so that the test at
        // 176 proves which screen the app opens first.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (AppCompatActivity) Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the download finish and its result reach the screen: the dialog goes once it has. */
    static void waitForDownload() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls at most 200 times, 50 ms apart, which is about 10 seconds. Each pass idles the
        // main looper so that whatever has been posted to it can run and the screen can react to
        // the result.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    /** The three texts of the i-th row that the list shows. */
    static String row(ListView list, int i) {
        // getChildAt counts only rows that have been laid out, which is enough for the short lists
        // used here.
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.textBusNumber)).getText() + " | "
                + ((TextView) row.findViewById(R.id.textSourceName)).getText() + " | "
                + ((TextView) row.findViewById(R.id.textDestinationName)).getText();
    }

    @BeforeClass
    public static void serveTestData() throws Exception {
        // Created empty; each test writes its own lines before launching.
        data = Files.createTempFile("buses", ".csv");
        server = startServer(data);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
        Files.deleteIfExists(data);
    }

    @Test
    public void showsTheServersBusesInOrder() throws Exception {
        // Two lines give two JSON buses. A row shows number, source and destination but not the
        // id, so 1 and 5 never appear.
        Files.write(data, "1,2,Katraj,ShivajiNagar\n5,99,Hadapsar,Kothrud\n".getBytes());

        AppCompatActivity activity = launch();
        assertTrue(activity instanceof ListOfBusesActivity);
        assertEquals("List of Buses", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Please wait.. app is downloading buses.",
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        waitForDownload();

        ListView list = activity.findViewById(R.id.listViewForBusList);
        assertEquals(2, list.getChildCount());
        // The leading space in " 2" comes from the screen's own number text.
        assertEquals(" 2 | Katraj | ShivajiNagar", row(list, 0));
        assertEquals(" 99 | Hadapsar | Kothrud", row(list, 1));
    }

    @Test
    public void aFailedDownloadLeavesTheListEmpty() throws Exception {
        // With the file gone, the server cannot read it and answers 500. The screen must stay open
        // with an empty adapter.
        Files.delete(data);

        AppCompatActivity activity = launch();
        waitForDownload();

        assertEquals(0, ((ListView) activity.findViewById(R.id.listViewForBusList)).getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aBusLackingAKeyEndsTheListAfterTheBusesBeforeIt() throws Exception {
        // The second object has only id and busNumber; source and destination are absent.
        byte[] body = ("[{\"id\":1,\"busNumber\":\"2\",\"source\":\"Katraj\",\"destination\":\"ShivajiNagar\"},"
                + "{\"id\":3,\"busNumber\":\"5A\"}]").getBytes();
        // The shared server must stop first to free the port the app calls.
        server.stop(0);
        HttpServer oneBusLacksKeys = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(Constants.SERVER_URL).getPort()), 0);
        oneBusLacksKeys.createContext("/BusTracker/buses", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        oneBusLacksKeys.start();
        try {
            AppCompatActivity activity = launch();
            waitForDownload();

            ListView list = activity.findViewById(R.id.listViewForBusList);
            // Only the complete bus before the bad one is shown.
            assertEquals(1, list.getChildCount());
            assertEquals(" 2 | Katraj | ShivajiNagar", row(list, 0));
        } finally {
            oneBusLacksKeys.stop(0);
            // Starts again on the same file so later tests have a server. Reassigning the field
            // also lets stopServer stop the new server.
            server = startServer(data);
        }
    }

    @Test
    public void tappingABusOpensItsStops() throws Exception {
        Files.write(data, "1,2,Katraj,ShivajiNagar\n3,5A,Swargate,UraliKanchan\n".getBytes());
        AppCompatActivity activity = launch();
        waitForDownload();

        ListView list = activity.findViewById(R.id.listViewForBusList);
        // Position 1 is the second row, bus 5A.
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceToDestinationDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5A", started.<Bus>getParcelableExtra("BUS").getBusNumber());
        // Passing the intent through parcelled makes the stops screen read the Bus from a Parcel,
        // as it would on a device.
        SourceToDestinationDetailsActivity stops = Robolectric.buildActivity(
                SourceToDestinationDetailsActivity.class, SourceToDestinationDetailsActivityTest.parcelled(started)).setup().get();
        SourceToDestinationDetailsActivityTest.assertHeader(stops, " 5A", "Swargate to UraliKanchan");
    }

    @Test
    public void upArrowClosesTheScreen() throws Exception {
        AppCompatActivity activity = launch();

        // android.R.id.home is the item id the up arrow delivers.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
