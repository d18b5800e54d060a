/*
 * Parcelable record of a set id, an amount and an int array of sides, written and read in that
 * order.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfo implements Parcelable {
    private int setId, amount, sides[];

    public OrderInfo(int size) {
    }

    /**
     * sides is read third, after the two ints, mirroring writeToParcel. createIntArray pairs with
     * writeIntArray and gives back null if null was written.
     */
    protected OrderInfo(Parcel in) {
        setId = in.readInt();
        amount = in.readInt();
        sides = in.createIntArray();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(setId);
        parcel.writeInt(amount);
        parcel.writeIntArray(sides);
    }
}
