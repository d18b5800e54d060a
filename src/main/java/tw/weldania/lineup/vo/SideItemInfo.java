/*
 * Parcelable side option with an id, a display name and a default flag, each changeable through a
 * setter.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SideItemInfo implements Parcelable {
    private int sideId;
    private String sideName;
    private boolean defaults;

    /**
     * The field order (int, string, byte) must mirror writeToParcel exactly.
     */
    protected SideItemInfo(Parcel in) {
        sideId = in.readInt();
        sideName = in.readString();
        // The boolean travels as one byte. writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        defaults = in.readByte() != 0;
    }

    public static final Creator<SideItemInfo> CREATOR = new Creator<SideItemInfo>() {
        @Override
        public SideItemInfo createFromParcel(Parcel in) {
            return new SideItemInfo(in);
        }

        @Override
        public SideItemInfo[] newArray(int size) {
            return new SideItemInfo[size];
        }
    };

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public String getSideName() {
        return sideName;
    }

    public void setSideName(String sideName) {
        this.sideName = sideName;
    }

    public boolean isDefaults() {
        return defaults;
    }

    public void setDefaults(boolean defaults) {
        this.defaults = defaults;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sideId);
        parcel.writeString(sideName);
        parcel.writeByte((byte) (defaults ? 1 : 0));
    }
}
