/*
 * Mutable bean describing one reservation at a facility: date, open and close time strings, party
 * size, reservation time, status and two loosely typed times. Each is exposed through a plain
 * getter and setter. Nothing here validates or converts values, so callers read back exactly what
 * was set.
 */
package tw.weldania.lineup.vo;

public class ReservationInfo  {

    /**
     * The boxed Integer fields start as null rather than 0. Unboxing an unset getter result into
     * an int throws NullPointerException, so check for null first.
     */
    private Integer seqId;
    private Integer facilityId;
    private String reservationDate;
    private String openTime;
    private String closeTime;
    private Integer numberOfCustomers;
    private String reservationTime;
    private Integer status;
    /**
     * actualUseTime and cancelTime are typed Object, so they hold whatever value is assigned.
     * Callers must check the runtime type before casting or formatting them.
     */
    private Object actualUseTime;
    private Object cancelTime;

    public Integer getSeqId() {
        return seqId;
    }

    public void setSeqId(Integer seqId) {
        this.seqId = seqId;
    }

    public Integer getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public Integer getNumberOfCustomers() {
        return numberOfCustomers;
    }

    public void setNumberOfCustomers(Integer numberOfCustomers) {
        this.numberOfCustomers = numberOfCustomers;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getActualUseTime() {
        return actualUseTime;
    }

    public void setActualUseTime(Object actualUseTime) {
        this.actualUseTime = actualUseTime;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

}
