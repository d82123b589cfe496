/*
 * Carries a count and a list of PaymentResultItem records, which Gson fills from the "count" and
 * "list" keys, and sends them between Android components as a Parcelable. writeToParcel writes the
 * list first, then a presence byte and the count. The Parcel constructor reads them back in that
 * same order, so any change to one method must be made to the other as well.
 */
package com.teltario.ichannel.webservice.item.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetailListItem implements Parcelable {


    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. Each call hands the
     * Parcel to the protected constructor, so reading starts at this object's data.
     */
    public static final Creator<PaymentDetailListItem> CREATOR = new Creator<PaymentDetailListItem>() {
        @Override
        public PaymentDetailListItem createFromParcel(Parcel in) {
            return new PaymentDetailListItem(in);
        }

        @Override
        public PaymentDetailListItem[] newArray(int size) {
            return new PaymentDetailListItem[size];
        }
    };

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("list")
    @Expose
    private List<PaymentResultItem> list = null;

    protected PaymentDetailListItem(Parcel in) {
        list = in.createTypedArrayList(PaymentResultItem.CREATOR);
        // A zero byte means count was null and no int follows. For example, count 5 is written as
        // byte 1 and then int 5, and a null count is written as byte 0 alone.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
    }

    /**
     * @return The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * @param count The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @return The list
     */
    public List<PaymentResultItem> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    public void setList(List<PaymentResultItem> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
    }
}
