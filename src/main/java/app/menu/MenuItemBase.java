/*
 * Holds a menu entry's title and icon resource ids and a text label, and writes them to a Parcel
 * as two ints followed by a string.
 */
package app.menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link MenuAdapter} 專屬的 base MenuItem model
 * 選單內容由本 class 的 implement 產生
 *
 */
public abstract class MenuItemBase implements Parcelable{
    private int titleRes;
    private int iconRes;
    private String label;


    public MenuItemBase(int titleRes, int iconRes, String label){
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.label = label;
    }

    public String getLabel(){
        return label;
    }

    public int getIconRes(){
        return iconRes;
    }

    public int describeContents() {
        return 0;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * The write order must match MenuItem2.CREATOR, which reads the same three values back in this
     * order.
     */
    public void writeToParcel(Parcel out, int paramInt) {
        out.writeInt(titleRes);
        out.writeInt(iconRes);
        out.writeString(label);
    }
}
