/*
 * Read-only Parcelable record of a purchased theme ticket: order and ticket ids, price, status,
 * type, site, date strings, and payment, use and cancel times. Ints and strings are interleaved in
 * a fixed sequence that the Parcel constructor and writeToParcel share. The getters parse the time
 * strings to longs, replace null dates with an empty string, and turn the refund status string
 * into an int that defaults to 1.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeTicketInfo implements Parcelable {
    private int orderId, ticketsId, ticketStatus, orderNumber, orderDetailId, ticketType, totalPrice, siteId;
    private String searchNumber, picture, orderLicence, payTime, name, startDate, endDate, usedTime, cancelTime, siteName, refundStatus;

    /**
     * The read sequence is orderId, orderNumber and ticketsId, then three strings, three ints,
     * four strings, ticketType, two strings, siteId and two strings. orderNumber is read before
     * ticketsId even though the fields are declared the other way round, so follow writeToParcel,
     * not the declarations, when adding a field.
     */
    protected ThemeTicketInfo(Parcel in) {
        orderId = in.readInt();
        orderNumber = in.readInt();
        ticketsId = in.readInt();
        picture = in.readString();
        searchNumber = in.readString();
        orderLicence = in.readString();
        orderDetailId = in.readInt();
        totalPrice = in.readInt();
        ticketStatus = in.readInt();
        payTime = in.readString();
        usedTime = in.readString();
        cancelTime = in.readString();
        name = in.readString();
        ticketType = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        siteId = in.readInt();
        siteName = in.readString();
        refundStatus = in.readString();
    }

    public static final Creator<ThemeTicketInfo> CREATOR = new Creator<ThemeTicketInfo>() {
        @Override
        public ThemeTicketInfo createFromParcel(Parcel in) {
            return new ThemeTicketInfo(in);
        }

        @Override
        public ThemeTicketInfo[] newArray(int size) {
            return new ThemeTicketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(orderId);
        parcel.writeInt(orderNumber);
        parcel.writeInt(ticketsId);
        parcel.writeString(picture);
        parcel.writeString(searchNumber);
        parcel.writeString(orderLicence);
        parcel.writeInt(orderDetailId);
        parcel.writeInt(totalPrice);
        parcel.writeInt(ticketStatus);
        parcel.writeString(payTime);
        parcel.writeString(usedTime);
        parcel.writeString(cancelTime);
        parcel.writeString(name);
        parcel.writeInt(ticketType);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeInt(siteId);
        parcel.writeString(siteName);
        parcel.writeString(refundStatus);
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getTicketsId() {
        return ticketsId;
    }

    public String getPicture() {
        return picture;
    }

    public String getSearchNumber() {
        return searchNumber;
    }

    public String getOrderLicence() {
        return orderLicence;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    /**
     * Only the empty string maps to 0, so payTime is expected to be non-null because length() is
     * called on it. "1500" gives 1500L, and non-numeric text throws NumberFormatException.
     * getUsedTime and getCancelTime follow the same rule.
     */
    public long getPayTime() {
        return payTime.length() == 0 ? 0 : Long.parseLong(payTime);
    }

    public long getUsedTime() {
        return usedTime.length() == 0 ? 0 : Long.parseLong(usedTime);
    }

    public long getCancelTime() {
        return cancelTime.length() == 0 ? 0 : Long.parseLong(cancelTime);
    }

    public String getName() {
        return name;
    }

    public int getTicketType() {
        return ticketType;
    }

    /**
     * Null becomes "" so callers can use the result without a null check; any other string, empty
     * included, is returned unchanged. getEndDate does the same.
     */
    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    public String getEndDate() {
        return endDate == null ? "" : endDate;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    /**
     * Uses the same rule as OrderHistory.getRefundStatus: null or empty gives 1, "2" gives 2, and
     * non-numeric text throws NumberFormatException.
     */
    public int getRefundStatus() {
        int status = 1;
        if (refundStatus != null && !refundStatus.isEmpty()) {
            status = Integer.parseInt(refundStatus);
        }
        return status;
    }
}
