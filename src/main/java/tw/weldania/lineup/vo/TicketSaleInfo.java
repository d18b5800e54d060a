/*
 * Sellable ticket entry that fills the MenuItem contract with id, name, picture, description,
 * price, display flag and status. It also holds a mutable amount that add and minus adjust.
 * Because writeToParcel and describeContents carry @Override while the class implements only
 * MenuItem, MenuItem must declare them. CREATOR lets a Parcel rebuild the item along with its
 * current amount.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketSaleInfo implements MenuItem {
    /**
     * Only amount is explicitly initialised. The public no-argument constructor leaves every other
     * field at 0 or null.
     */
    private int ticketsId, ticketType, price, appShow, status, amount = 0;
    private String name, picture, description, startDate, endDate;

    public TicketSaleInfo() {
    }

    /**
     * Reads the eleven fields in the exact order writeToParcel writes them, with amount last, so
     * the selected count survives passing through a Parcel.
     */
    protected TicketSaleInfo(Parcel in) {
        ticketsId = in.readInt();
        name = in.readString();
        ticketType = in.readInt();
        picture = in.readString();
        description = in.readString();
        price = in.readInt();
        appShow = in.readInt();
        status = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        amount = in.readInt();
    }

    public static final Parcelable.Creator<TicketSaleInfo> CREATOR = new Parcelable.Creator<TicketSaleInfo>() {
        @Override
        public TicketSaleInfo createFromParcel(Parcel in) {
            return new TicketSaleInfo(in);
        }

        @Override
        public TicketSaleInfo[] newArray(int size) {
            return new TicketSaleInfo[size];
        }
    };

    @Override
    public int getId() {
        return ticketsId;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getTicketType() {
        return ticketType;
    }

    @Override
    public String getPicture() {
        return picture;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public int getAppShow() {
        return appShow;
    }

    @Override
    public int getStatus() {
        return status;
    }


    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public void add() {
        // There is no upper bound: repeated calls keep increasing amount.
        amount++;
    }

    @Override
    public void minus() {
        // The guard keeps amount from going below 0: at 1 it becomes 0, and at 0 the call does
        // nothing.
        if (amount > 0) {
            amount--;
        }
    }

    @Override
    public String toString() {
        // Produces a JSON object fragment with a trailing comma; for example, ticketsId 7 and
        // amount 2 give {"ticketsId":7,"amount":2},. Joining several entries leaves one extra
        // comma at the end.
        return String.format("{\"ticketsId\":%d,\"amount\":%d},", ticketsId, amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ticketsId);
        parcel.writeString(name);
        parcel.writeInt(ticketType);
        parcel.writeString(picture);
        parcel.writeString(description);
        parcel.writeInt(price);
        parcel.writeInt(appShow);
        parcel.writeInt(status);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeInt(amount);
    }
}
