package com.syvoria.cdacproject1.cdacproject1.utils;

public class Constants {
    /**
     * No trailing slash here; createURL inserts the separating slashes itself. The system
     * property server.url points it at another server.
     */
    public static final String SERVER_URL = System.getProperty("server.url", "http://203.0.113.10:8080/BusTracker");
    public static final String BUSINFORMATION = "buses";
    public static final String SELECTEDBUS ="bus";
    public static final String BUSINFORMATIONFORPERTICULARSOURCEANDDESTINATION="busFromSourceToDt";
}
