/*
 * Read-only batch record holding an id, a date and open and close times as raw strings, and a
 * vacancy count; fields are package-private with getters only.
 */
package tw.weldania.lineup.vo;

/**
 * 可預約梯別資訊
 */
public class MatsuBatch {
    int batchId;
    String reservationDate;
    String openTime;
    String closeTime;
    int vacancy;

    public int getBatchId() {
        return batchId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public int getVacancy() {
        return vacancy;
    }
}
