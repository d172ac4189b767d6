/*
 * Checks only that ShowBusesBetweenTwoStationsActivity starts under Robolectric and puts exactly
 * one root view into the content frame.
 */
package com.syvoria.cdacproject1.cdacproject1.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowBusesBetweenTwoStationsActivityTest {

    @Test
    public void opensWithItsLayout() {
        ShowBusesBetweenTwoStationsActivity activity =
                Robolectric.buildActivity(ShowBusesBetweenTwoStationsActivity.class).setup().get();

        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
