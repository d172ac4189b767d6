package com.syvoria.cdacproject1.cdacproject1.utils;

public class Utils {

    /*
    method  : createURL
    params  : String router, String path
    return  : String URL
    purpose : to create a dynamic URL according to the requirent
     */
    public static String createURL(String router, String path) {
        // A null path drops that segment, so "buses" gives SERVER_URL/buses; an empty path leaves
        // a trailing slash.
        if (path == null)
            return String.format("%s/%s", Constants.SERVER_URL, router);
        else
            return String.format("%s/%s/%s", Constants.SERVER_URL, router, path);
    }
}
