/*
 * Read-only view of a queue or reservation ticket: facility details, seat, device, batch,
 * reservation and estimated-use times, and several uuid strings. Only getters are declared and no
 * constructor assigns fields, so values are filled from outside this class. Several getters parse
 * or normalise stored strings on each call.
 */
package tw.weldania.lineup.vo;

public class TicketInfo {
    private int seqId;
    private int facilityId;
    private int openHoursId;
    private int numberOfCustomers;
    private long reservationTime;
    private String reservationDate, estUseStartTime, estUesEndTime;
    private String actualUseTime, actualPickupTime, cancelTime;
    /**
     * Only map gets an initial value on this line (""), so getMap returns "" rather than null when
     * map is never assigned. The other strings declared here start as null.
     */
    private String facilityName, introduction, picture, facilityType, ticketStatus, reminder, map = "";
    private boolean isClose;
    private String uuidLineUp;
    private String uuidGet;
    /**
     * uuidArrive also starts as "", while uuidLineUp and uuidGet start as null.
     */
    private String uuidArrive = "";
    private int deviceId, seatId, ticketNumber, batch;

    public int getDeviceId() {
        return deviceId;
    }

    public int getFacilityId() {
        return facilityId;
    }

    public int getOpenHoursId() {
        return openHoursId;
    }

    public int getNumberOfCustomers() {
        return numberOfCustomers;
    }

    public long getReservationTime() {
        return reservationTime;
    }

    public int getSeqId() {
        return seqId;
    }

    public int getSeatId() {
        return seatId;
    }

    public int getTicketNumber() {
        return ticketNumber;
    }

    public int getBatch() {
        return batch;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getEstUseStartTime() {
        return estUseStartTime;
    }

    /**
     * Returns the field spelled estUesEndTime.
     */
    public String getEstUseEndTime() {
        return estUesEndTime;
    }

    /**
     * There is no empty check here. "1500" gives 1500L, but a null, empty or non-numeric string
     * makes Long.parseLong throw NumberFormatException. getCancelTime and getActualPickupTime
     * behave the same way.
     */
    public long getActualUseTime() {
        return Long.parseLong(actualUseTime);
    }

    public long getCancelTime() {
        return Long.parseLong(cancelTime);
    }

    public long getActualPickupTime() {
        return Long.parseLong(actualPickupTime);
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getUuidLineUp() {
        return uuidLineUp;
    }

    public String getUuidGet() {
        return uuidGet;
    }

    /**
     * Empty text gives 0 and "15" gives 15. reminder must be non-null, because isEmpty() is called
     * on it.
     */
    public int getReminder() {
        return reminder.isEmpty() ? 0 : Integer.parseInt(reminder);
    }

    public String getPicture() {
        return picture;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public boolean isClose() {
        return isClose;
    }

    public String getUuidArrive() {
        return uuidArrive;
    }

    /**
     * Lower-cases the value on every call using the default locale, so "ABC" becomes "abc".
     * facilityType must be non-null.
     */
    public String getFacilityType() {
        return facilityType.toLowerCase();
    }


    public String getMap() {
        return map;
    }
}
