/*
 * Parcelable pair of a side id and an amount. It exposes no accessors; its two ints are set from a
 * Parcel and written back in the same order, sideId first.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SubOrderInfo implements Parcelable {
    private int sideId, amount;

    protected SubOrderInfo(Parcel in) {
        sideId = in.readInt();
        amount = in.readInt();
    }

    public static final Creator<SubOrderInfo> CREATOR = new Creator<SubOrderInfo>() {
        @Override
        public SubOrderInfo createFromParcel(Parcel in) {
            return new SubOrderInfo(in);
        }

        @Override
        public SubOrderInfo[] newArray(int size) {
            return new SubOrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sideId);
        parcel.writeInt(amount);
    }
}
