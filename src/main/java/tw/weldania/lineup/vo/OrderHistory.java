/*
 * Holds one past order for a facility (ids, total price, payment type, status, time strings,
 * remark, picture and a list of SetInfo lines) and carries it between Android components as a
 * Parcelable. The Parcel constructor is the only constructor and no setters exist, so it and
 * writeToParcel must handle the same fields in the same order, because Parcel data carries no
 * field names. The time and refund getters turn stored strings into numbers on each call and use
 * defaults when the text is missing.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderHistory implements Parcelable {
    private String facilityName, picture, refundStatus;
    private int facilityId, orderId, orderStatus, totalPrice, paymentType, orderNumber;
    private String payTime, cancelTime, pickupTime, bookingTime, searchNumber;
    private String remark;
    private ArrayList<SetInfo> orderList;

    /**
     * Reads six ints, then nine strings, then the typed list, step for step as writeToParcel
     * writes them. Swapping two reads of the same kind silently puts values in the wrong fields.
     * Moving an int past a string misaligns every later read.
     */
    protected OrderHistory(Parcel parcel) {
        facilityId = parcel.readInt();
        totalPrice = parcel.readInt();
        paymentType = parcel.readInt();
        orderNumber = parcel.readInt();
        orderStatus = parcel.readInt();
        orderId = parcel.readInt();
        payTime = parcel.readString();
        pickupTime = parcel.readString();
        bookingTime = parcel.readString();
        cancelTime = parcel.readString();
        remark = parcel.readString();
        facilityName = parcel.readString();
        picture = parcel.readString();
        searchNumber = parcel.readString();
        refundStatus = parcel.readString();
        // createTypedArrayList rebuilds each element through SetInfo.CREATOR, so it pairs with
        // writeTypedList at the end of writeToParcel.
        orderList = parcel.createTypedArrayList(SetInfo.CREATOR);
    }

    public static final Creator<OrderHistory> CREATOR = new Creator<OrderHistory>() {
        @Override
        public OrderHistory createFromParcel(Parcel in) {
            return new OrderHistory(in);
        }

        @Override
        public OrderHistory[] newArray(int size) {
            return new OrderHistory[size];
        }
    };

    public int getFacilityId() {
        return facilityId;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Times are kept as decimal strings and parsed on each call. Null or "" gives 0, "1500" gives
     * 1500L, and non-numeric text makes Long.parseLong throw NumberFormatException. The next three
     * getters follow the same rule.
     */
    public long getPayTime() {
        return payTime != null && !payTime.isEmpty() ? Long.parseLong(payTime) : 0;
    }

    public long getPickupTime() {
        return pickupTime != null && !pickupTime.isEmpty() ? Long.parseLong(pickupTime) : 0;
    }

    public long getBookingTime() {
        return bookingTime != null && !bookingTime.isEmpty() ? Long.parseLong(bookingTime) : 0;
    }

    public long getCancelTime() {
        return cancelTime != null && !cancelTime.isEmpty() ? Long.parseLong(cancelTime) : 0;
    }

    public String getRemark() {
        return remark;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getPicture() {
        return picture;
    }

    public ArrayList<SetInfo> getOrderList() {
        return orderList;
    }

    public String getSearchNumber() {
        return searchNumber;
    }

    /**
     * A missing refund status (null or empty) counts as 1, not 0. "3" gives 3, and non-numeric
     * text throws NumberFormatException.
     */
    public int getRefundStatus() {
        int status = 1;
        if (refundStatus != null && !refundStatus.isEmpty()) {
            status = Integer.parseInt(refundStatus);
        }
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(facilityId);
        parcel.writeInt(totalPrice);
        parcel.writeInt(paymentType);
        parcel.writeInt(orderNumber);
        parcel.writeInt(orderStatus);
        parcel.writeInt(orderId);
        parcel.writeString(payTime);
        parcel.writeString(pickupTime);
        parcel.writeString(bookingTime);
        parcel.writeString(cancelTime);
        parcel.writeString(remark);
        parcel.writeString(facilityName);
        parcel.writeString(picture);
        parcel.writeString(searchNumber);
        parcel.writeString(refundStatus);
        parcel.writeTypedList(orderList);
    }
}
