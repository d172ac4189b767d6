/*
 * createURL puts SERVER_URL, "/" and the router name together, and adds "/" and the path only when
 * the path is not null.
 */
package com.syvoria.cdacproject1.cdacproject1.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void createURLJoinsRouterAndOptionalPath() {
        assertEquals(Constants.SERVER_URL + "/buses", Utils.createURL("buses", null));
        assertEquals(Constants.SERVER_URL + "/buses/2", Utils.createURL("buses", "2"));
    }
}
