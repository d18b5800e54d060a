/*
 * Holds one attraction as fields with getters, and attractionType is the only value a caller can
 * change after loading. Its ticket types are a nested Parcelable bean, so a list of them can
 * travel in a Bundle or Intent apart from the Attraction, which is not Parcelable itself. The
 * picked count travels with each bean.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A reservable or ticketed attraction from getAttractions. attractionType 1 sells tickets, 2 takes
 * reservations and 3 does both. latitude and longitude are null when the server sends none.
 */
public class Attraction {
    private Integer attractionId;
    private String attractionName;
    /**
     * Test against the combined code as well: a check for ticket sales must accept both 1 and 3,
     * and a check for reservations both 2 and 3.
     */
    private int attractionType;
    private int advanceOpen;
    private int maxNumber;
    /**
     * The getter hands out this list itself, so setCount on its beans changes the counts this
     * Attraction holds.
     */
    private ArrayList<TicketInfoBean> ticketInfo;
    /**
     * Boxed so a missing coordinate stays null; unboxing it into a double without a check throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String picture;
    private String introduction;
    private String remark;

    public Integer getAttractionId() {
        return attractionId;
    }

    public String getAttractionName() {
        return attractionName;
    }

    public int getAttractionType() {
        return attractionType;
    }

    public void setAttractionType(int attractionType) {
        this.attractionType = attractionType;
    }

    public int getAdvanceOpen() {
        return advanceOpen;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public ArrayList<TicketInfoBean> getTicketInfo() {
        return ticketInfo;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPicture() {
        return picture;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * One ticket type of the attraction. count is the quantity picked on the selection screen; it
     * starts at 0 and is never read from the server.
     */
    public static class TicketInfoBean implements Parcelable {
        private int ticketId;
        private String name;
        private int price;
        /**
         * transient does not keep count out of the Parcel: writeToParcel writes it and the Parcel
         * constructor reads it back, so a picked quantity survives the hand-off.
         */
        private transient int count;

        /**
         * Fields are read in the same order writeToParcel writes them; changing one side alone
         * shifts every later value.
         */
        protected TicketInfoBean(Parcel in) {
            ticketId = in.readInt();
            name = in.readString();
            price = in.readInt();
            count = in.readInt();
        }

        public static final Creator<TicketInfoBean> CREATOR = new Creator<TicketInfoBean>() {
            @Override
            public TicketInfoBean createFromParcel(Parcel in) {
                return new TicketInfoBean(in);
            }

            @Override
            public TicketInfoBean[] newArray(int size) {
                return new TicketInfoBean[size];
            }
        };

        public int getTicketId() {
            return ticketId;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(ticketId);
            parcel.writeString(name);
            parcel.writeInt(price);
            parcel.writeInt(count);
        }
    }
}
