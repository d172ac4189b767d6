/*
 * Carries one bus's id, number, source and destination between screens by writing the four fields
 * to a Parcel and reading them back in the same order. It also serves as the plain bean the list
 * screen fills through the setters.
 */
package com.syvoria.cdacproject1.cdacproject1.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bus from the "buses" endpoint. Parcelable so that it can be passed to the stop-list screen
 * as the "BUS" extra.
 */
public class Bus implements Parcelable {

    int busId;
    String busNumber;
    String sourceName;
    String destinationName;

    public Bus() {
    }

    protected Bus(Parcel in) {
        // Read in the same order as writeToParcel writes.
        busId = in.readInt();
        busNumber = in.readString();
        sourceName = in.readString();
        destinationName = in.readString();
    }

    /**
     * Android finds this field by its name, CREATOR, when it rebuilds a Bus from an intent extra.
     * Its createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<Bus> CREATOR = new Creator<Bus>() {
        @Override
        public Bus createFromParcel(Parcel in) {
            return new Bus(in);
        }

        @Override
        public Bus[] newArray(int size) {
            return new Bus[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is one int, then number, source, destination. The constructor must read in
        // exactly this order, or the strings shift, so that the source would be read back as
        // busNumber. Parcel accepts null strings and gives them back as null.
        dest.writeInt(busId);
        dest.writeString(busNumber);
        dest.writeString(sourceName);
        dest.writeString(destinationName);
    }

    public void setBusId(int busId) {
        this.busId = busId;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }
}
