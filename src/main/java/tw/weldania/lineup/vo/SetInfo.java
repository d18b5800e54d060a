/*
 * Read-only Parcelable line item of an order (set name, side name, amount and price), used as the
 * element type of OrderHistory's order list.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SetInfo implements Parcelable {
    private String setName, sideName;
    private int amount, price;

    /**
     * Reads two strings, then two ints, the same order writeToParcel uses. This is the only
     * constructor, so instances are rebuilt from a Parcel through CREATOR.
     */
    protected SetInfo(Parcel in) {
        setName = in.readString();
        sideName = in.readString();
        amount = in.readInt();
        price = in.readInt();
    }

    public static final Creator<SetInfo> CREATOR = new Creator<SetInfo>() {
        @Override
        public SetInfo createFromParcel(Parcel in) {
            return new SetInfo(in);
        }

        @Override
        public SetInfo[] newArray(int size) {
            return new SetInfo[size];
        }
    };

    public String getSetName() {
        return setName;
    }

    public String getSideName() {
        return sideName;
    }

    public int getAmount() {
        return amount;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(setName);
        parcel.writeString(sideName);
        parcel.writeInt(amount);
        parcel.writeInt(price);
    }
}
