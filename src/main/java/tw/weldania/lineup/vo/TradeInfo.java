/*
 * Carries one trade and its ticket lines between screens as a Parcelable, with each ticket line
 * written as a typed list inside the parent. Every field has a getter and none has a setter, and
 * the Parcel constructors are the only code here that assign them. Boxed and primitive fields are
 * written differently, so each pair of constructor and writeToParcel must agree on type as well as
 * order.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One paid trade from tradeList or buyTicket. tradeId links it to the Appointment that carries the
 * same id; payTime and tradeTime are epoch milliseconds. paymentType: 1 card, 2 Google Pay, 4 LINE
 * Pay.
 */
public class TradeInfo implements Parcelable {
    /**
     * Boxed fields go through writeValue and readValue, which write a type tag first, so null
     * round-trips as null; primitives use writeInt and writeLong and always carry a value.
     */
    private Integer tradeId;
    private String tradeNumber;
    private int paymentType;
    private long payTime;
    private long tradeTime;
    private int totalPrice;
    private ArrayList<TicketsInfo> tickets;

    /**
     * Reads in writeToParcel order; both sides must change together.
     */
    protected TradeInfo(Parcel in) {
        tradeId = (Integer) in.readValue(Integer.class.getClassLoader());
        tradeNumber = in.readString();
        paymentType = in.readInt();
        payTime = in.readLong();
        tradeTime = in.readLong();
        totalPrice = in.readInt();
        // A null tickets list written by writeTypedList comes back as null here, not as an empty
        // list, so callers of getTickets must check for null.
        tickets = in.createTypedArrayList(TicketsInfo.CREATOR);
    }

    public static final Creator<TradeInfo> CREATOR = new Creator<TradeInfo>() {
        @Override
        public TradeInfo createFromParcel(Parcel in) {
            return new TradeInfo(in);
        }

        @Override
        public TradeInfo[] newArray(int size) {
            return new TradeInfo[size];
        }
    };

    public Integer getTradeId() {
        return tradeId;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * Returns the field itself, so a caller that changes the list changes this trade.
     */
    public ArrayList<TicketsInfo> getTickets() {
        return tickets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor exactly: tradeId, tradeNumber, paymentType,
        // payTime, tradeTime, totalPrice, tickets.
        parcel.writeValue(tradeId);
        parcel.writeString(tradeNumber);
        parcel.writeInt(paymentType);
        parcel.writeLong(payTime);
        parcel.writeLong(tradeTime);
        parcel.writeInt(totalPrice);
        parcel.writeTypedList(tickets);
    }

    /**
     * One ticket type of the trade: name, unit price and how many were bought.
     */
    public static class TicketsInfo implements Parcelable {
        /**
         * Boxed, so a missing value stays null; unboxing price or amount into an int without a
         * check throws NullPointerException.
         */
        private String name;
        private Integer price;
        private Integer amount;

        protected TicketsInfo(Parcel in) {
            name = in.readString();
            price = (Integer) in.readValue(Integer.class.getClassLoader());
            amount = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<TicketsInfo> CREATOR = new Creator<TicketsInfo>() {
            @Override
            public TicketsInfo createFromParcel(Parcel in) {
                return new TicketsInfo(in);
            }

            @Override
            public TicketsInfo[] newArray(int size) {
                return new TicketsInfo[size];
            }
        };

        public String getName() {
            return name;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getAmount() {
            return amount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeValue(price);
            parcel.writeValue(amount);
        }
    }
}
