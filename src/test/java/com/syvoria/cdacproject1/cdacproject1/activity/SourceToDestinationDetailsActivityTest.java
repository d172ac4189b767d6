/*
 * Opens the stops screen with a Bus in the "BUS" extra and checks its header, its title, the stops
 * of a known bus, the toast and missing list for a bus without stops, and the up arrow. Every
 * intent goes through parcelled first, so the screen reads a Bus rebuilt from a Parcel.
 * ListOfBusesActivityTest reuses parcelled and assertHeader when it follows a tap into this
 * screen.
 */
package com.syvoria.cdacproject1.cdacproject1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.syvoria.cdacproject1.cdacproject1.R;
import com.syvoria.cdacproject1.cdacproject1.model.Bus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SourceToDestinationDetailsActivityTest {

    /** The intent as the next screen gets it: written to a Parcel and read back, as Android does. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; it must be rewound to 0 before the
        // same data can be read back.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to its pool only after the copy has been fully read out of it.
        parcel.recycle();
        return copy;
    }

    static SourceToDestinationDetailsActivity open(String number, String source, String destination) {
        Bus bus = new Bus();
        // No test checks the id; the cases differ only in number, source and destination.
        bus.setBusId(7);
        bus.setBusNumber(number);
        bus.setSourceName(source);
        bus.setDestinationName(destination);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SourceToDestinationDetailsActivity.class);
        intent.putExtra("BUS", bus);
        return Robolectric.buildActivity(SourceToDestinationDetailsActivity.class, parcelled(intent)).setup().get();
    }

    static void assertHeader(SourceToDestinationDetailsActivity activity, String number, String route) {
        assertEquals(number, ((TextView) activity.findViewById(R.id.textBusNumber)).getText().toString());
        assertEquals(route, ((TextView) activity.findViewById(R.id.textSourceToDestination)).getText().toString());
    }

    @Test
    public void showsTheStopsOfAKnownBusInOrder() {
        SourceToDestinationDetailsActivity activity = open("2", "Katraj", "ShivajiNagar");

        assertHeader(activity, " 2", "Katraj to ShivajiNagar");
        assertEquals("List Of Stops", activity.getSupportActionBar().getTitle().toString());
        ListView stops = activity.findViewById(R.id.listviewSourceToDestination);
        // Bus "2" has 14 stops. The checks at 0, 11 and 13 prove that the order runs from Katraj,
        // through Swargate, to ShivajiNagar last.
        assertEquals(14, stops.getAdapter().getCount());
        assertEquals("Katraj", stops.getAdapter().getItem(0));
        assertEquals("Swargate", stops.getAdapter().getItem(11));
        assertEquals("ShivajiNagar", stops.getAdapter().getItem(13));
    }

    @Test
    public void aBusWithoutStopsKeepsTheHeaderAndSaysSo() {
        SourceToDestinationDetailsActivity activity = open("99", "Hadapsar", "Kothrud");

        assertHeader(activity, " 99", "Hadapsar to Kothrud");
        // A bus without stops leaves the list with no adapter at all, not an empty one.
        assertNull(((ListView) activity.findViewById(R.id.listviewSourceToDestination)).getAdapter());
        assertEquals("Sorry BusStops Info Not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowClosesTheScreen() {
        // Any bus will do here; only the effect of the up arrow is checked.
        SourceToDestinationDetailsActivity activity = open("3", "Katraj", "ShivajiNagar");

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
