/*
 * An immutable shop record with id, name, address and coordinates that can travel inside an Intent
 * or Bundle. Coordinates arrive as strings and are parsed to doubles. writeToParcel writes five
 * strings, and CREATOR feeds them back into the same constructor, so the write order must match
 * the constructor's parameter order.
 */
package com.teltario.ichannel.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class Shop implements Parcelable {

    private String mShopId;
    private String mShopName;
    private String mAddr;

    private double mLatitude;
    private double mLongitude;

    public Shop(String shop_id, String shop_name, String shop_addr, String Latitude, String Longitude) {

        this.mShopId = shop_id;
        this.mShopName = shop_name;
        this.mAddr = shop_addr;
        this.mLatitude = parseString(Latitude);
        this.mLongitude = parseString(Longitude);

    }

    /**
     * Returns 0 for null or for anything that is not a plain signed decimal. For example, "25.03"
     * gives 25.03 and "-121.5" gives -121.5, but "25.", " 25.0" and "1e5" all give 0.
     */
    private double parseString(String latLng)
    {
        if(latLng == null)
            return 0;

        double ret = 0;
        if (latLng.matches("[-+]?\\d*\\.?\\d+"))
        {
            ret = Double.valueOf(latLng);
        }
        return ret;
    }
    public String getShopId() {
        return mShopId;
    }

    public String getShopName() {
        return mShopName;
    }

    public String getShopAddr() { return mAddr; }

    public double getShopLatitude() {
        return mLatitude;
    }

    public double getShopLongitude() {
        return mLongitude;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mShopId);
        parcel.writeString(mShopName);
        parcel.writeString(mAddr);
        // The doubles go out as strings so that createFromParcel can reuse the string-parsing
        // constructor; for example, 25.03 is written as "25.03".
        parcel.writeString("" + mLatitude);
        parcel.writeString("" + mLongitude);
    }

    public static final Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel parcel) {
            // Reads the five strings in write order: id, name, address, latitude, longitude.
            return new Shop(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Shop[] newArray(int i) {
            return new Shop[i];
        }
    };
}
