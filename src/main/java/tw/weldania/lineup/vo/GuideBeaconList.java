/*
 * Mutable beacon record with a setter for every field. Unlike BeaconInfo, beaconType, siteId and
 * facilityIds stay raw strings, with facilityIds one String instead of a list, and range is a
 * boxed Integer that may be null.
 */
package tw.weldania.lineup.vo;

public class GuideBeaconList {
    private String uuid;
    private String beaconType;
    private String siteId;
    private Integer range;
    private String facilityIds;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBeaconType() {
        return beaconType;
    }

    public void setBeaconType(String beaconType) {
        this.beaconType = beaconType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Integer getRange() {
        return range;
    }

    public void setRange(Integer range) {
        this.range = range;
    }

    public String getFacilityIds() {
        return facilityIds;
    }

    public void setFacilityIds(String facilityIds) {
        this.facilityIds = facilityIds;
    }
}
