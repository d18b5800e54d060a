/*
 * Holds one reservation's schedule, head count, status and timing, plus contact and ticket data.
 * The public constructor fills only the schedule fields. The rest arrive through setters or
 * through the Parcel constructor, which CREATOR calls when Android rebuilds an object from a
 * Parcel. writeToParcel and the Parcel constructor share one fixed field sequence. Several getters
 * reshape stored values: the open and close times are cut to five characters, the reservation time
 * is wrapped in a Date, and the actual use time is scaled by 1000.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Appointment implements Parcelable {
    /**
     * The int getters unbox these Integer fields, and so does writeInt in writeToParcel, so a null
     * one throws NullPointerException at that point.
     */
    private Integer seqId;
    private Integer attractionId;
    private Integer batchId;
    private String reservationDate;
    private String openTime;
    private String closeTime;
    private Integer numberOfCustomers;
    private long reservationTime;
    private Integer status;
    private long actualUseTime;
    private long cancelTime;
    private String name;
    private String phone;
    private String email;
    private String remark;
    private Integer ticketNumber;
    private Integer tradeId;

    public Appointment(int seqId, int attractionId, int batchId,
        String reservationDate, String openTime, String closeTime,
        int numberOfCustomers, long reservationTime, int status, long actualUseTime,
        long cancelTime) {
        // ticketNumber and tradeId can be filled later by their setters. name, phone, email and
        // remark are filled only by the Parcel constructor, so after this constructor they stay
        // null.
        this.seqId = seqId;
        this.attractionId = attractionId;
        this.batchId = batchId;
        this.reservationDate = reservationDate;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.numberOfCustomers = numberOfCustomers;
        this.reservationTime = reservationTime;
        this.status = status;
        this.actualUseTime = actualUseTime;
        this.cancelTime = cancelTime;
    }

    public int getSeqId() {
        return seqId;
    }

    public int getAttractionId() {
        return attractionId;
    }

    public int getBatchId() {
        return batchId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getOpenTime() {
        // Keeps the first five characters, e.g. "09:30:00" gives "09:30". The stored string must
        // be at least five characters long, or substring throws.
        return openTime.substring(0, 5);
    }

    public String getCloseTime() {
        return closeTime.substring(0, 5);
    }

    public int getNumberOfCustomers() {
        return numberOfCustomers;
    }

    public Date getReservationTime() {
        // Treats the stored long as milliseconds since the epoch and returns a new Date on each
        // call.
        return new Date(reservationTime);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getActualUseTime() {
        // Multiplies the stored value by 1000, e.g. 1500 becomes 1500000. getCancelTime returns
        // its value unscaled.
        return actualUseTime * 1000;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public Integer getTradeId() {
        return tradeId;
    }

    public void setTradeId(Integer tradeId) {
        this.tradeId = tradeId;
    }

    public void setTicketNumber(Integer ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /*
     * 物件序列化建構, 由 Parcel 還原
     * */
    protected Appointment(Parcel in) {
        // Reads seventeen values in the same positions writeToParcel writes them. A restored
        // object therefore has every Integer field non-null, including ticketNumber and tradeId.
        seqId = in.readInt();
        attractionId = in.readInt();
        batchId = in.readInt();
        numberOfCustomers = in.readInt();
        reservationTime = in.readLong();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        remark = in.readString();
        ticketNumber = in.readInt();
        status = in.readInt();
        actualUseTime = in.readLong();
        cancelTime = in.readLong();
        reservationDate = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
        tradeId = in.readInt();
    }

    /*
     * 物件序列化, 儲存值至 Parcel (順序需與讀取一致)
     * */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Adding, removing or reordering a write here without the same change in the Parcel
        // constructor shifts every later read onto the wrong value.
        parcel.writeInt(seqId);
        parcel.writeInt(attractionId);
        parcel.writeInt(batchId);
        parcel.writeInt(numberOfCustomers);
        parcel.writeLong(reservationTime);
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(email);
        parcel.writeString(remark);
        parcel.writeInt(ticketNumber);
        parcel.writeInt(status);
        parcel.writeLong(actualUseTime);
        parcel.writeLong(cancelTime);
        parcel.writeString(reservationDate);
        parcel.writeString(openTime);
        parcel.writeString(closeTime);
        parcel.writeInt(tradeId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild single Appointment
     * objects and arrays of them from a Parcel.
     */
    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };
}
