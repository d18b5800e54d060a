/*
 * Mutable bean for one ticket reservation: device key, attraction and batch ids, party size,
 * reservation and use times, status, contact details, remark, ticket number and who cancelled.
 * Every field has a matching getter and setter with no checks or conversion, so what is set is
 * exactly what is read back.
 */
package tw.weldania.lineup.vo;

public class TicketReserveInfo {

    /**
     * All numeric fields are boxed Integers that start as null. Unboxing an unset value into an
     * int throws NullPointerException, so check for null first.
     */
    private Integer seqId;
    private String deviceKey;
    private Integer attractionId;
    private Integer batchId;
    private Integer numberOfCustomers;
    private String reservationTime;
    private Integer status;
    /**
     * actualUseTime is a String here, unlike ReservationInfo, while cancelTime and cancelBy are
     * typed Object and may hold any runtime type. Callers must inspect the runtime type before
     * casting.
     */
    private String actualUseTime;
    private Object cancelTime;
    private String name;
    /**
     * name, phone and email are stored as raw strings with no format checks.
     */
    private String phone;
    private String email;
    private String remark;
    private Integer ticketNumber;
    private Object cancelBy;

    public Integer getSeqId() {
        return seqId;
    }

    public void setSeqId(Integer seqId) {
        this.seqId = seqId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public Integer getAttractionId() {
        return attractionId;
    }

    public void setAttractionId(Integer attractionId) {
        this.attractionId = attractionId;
    }

    public Integer getBatchId() {
        return batchId;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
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

    public String getActualUseTime() {
        return actualUseTime;
    }

    public void setActualUseTime(String actualUseTime) {
        this.actualUseTime = actualUseTime;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(Integer ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public Object getCancelBy() {
        return cancelBy;
    }

    public void setCancelBy(Object cancelBy) {
        this.cancelBy = cancelBy;
    }

}
