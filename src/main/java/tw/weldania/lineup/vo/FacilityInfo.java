/*
 * Describes one facility, with most values kept as raw strings that the getters turn into numbers,
 * flags and dates. Several getters fall back to a default when the value is empty: 1 for the
 * reservation counts, 7 for advanceOpen, 0.0 for coordinates, and -1 for a missing restriction.
 * The two time getters combine today's date with a stored time-of-day string through
 * convertDateString, so their result depends on the day they are called.
 */
package tw.weldania.lineup.vo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class FacilityInfo {
    private Integer facilityId;
    private String facilityName;
    private String facilityType;
    private String picture;
    private String maxNumberOfReservation;
    private String introduction;
    private String minNumberOfReservation;
    /**
     * Restriction values keyed by "height", "age" or "pregnant". The map may be null, which the
     * has-methods treat as no restriction.
     */
    private HashMap<String, Integer> restrictionHashMap;
    private String map;
    private Boolean appShow;
    private String advanceOpen;
    private String latitude;
    private String longitude;
    private String remark;
    private String siteId;
    private String reservationTime;
    private String finialResTime;

    public int getSiteId() {
        // Integer.valueOf on the stored string, so a null or non-numeric siteId throws
        // NumberFormatException.
        return Integer.valueOf(siteId);
    }

    public int getFacilityId() {
        return facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getFacilityType() {
        return facilityType.toLowerCase();
    }

    public String getPicture() {
        return picture;
    }

    public int getMaxNumberOfReservation() {
        // An empty string gives 1; any other text is parsed, so non-numeric content throws
        // NumberFormatException.
        return (maxNumberOfReservation.isEmpty() ? 1 : Integer.parseInt(maxNumberOfReservation));
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMinNumberOfReservation() {
        return (minNumberOfReservation.isEmpty() ? 1 : Integer.parseInt(minNumberOfReservation));
    }

    public boolean hasRestrictionHeight() {
        return (restrictionHashMap != null && restrictionHashMap.containsKey("height"));
    }

    public int getRestrictionHeight() {
        // Returns -1 when the map is null or has no "height" key; getRestrictionAge follows the
        // same rule for "age".
        if (hasRestrictionHeight()) {
            return restrictionHashMap.get("height");
        }

        return -1;
    }

    public boolean hasRestrictionAge() {
        return (restrictionHashMap != null && restrictionHashMap.containsKey("age"));
    }

    public int getRestrictionAge() {
        if (hasRestrictionAge()) {
            return restrictionHashMap.get("age");
        }

        return -1;
    }

    public boolean hasRestrictionPregnant() {
        return (restrictionHashMap != null && restrictionHashMap.containsKey("pregnant"));
    }

    public String getMap() {
        return map;
    }

    public double getLatitude() {
        // A null or empty string gives 0.0 instead of throwing; other non-numeric text still
        // throws NumberFormatException.
        return (latitude != null && !latitude.isEmpty() ? Double.parseDouble(latitude) : 0.0);
    }

    public double getLongitude() {
        return (longitude != null && !longitude.isEmpty() ? Double.parseDouble(longitude) : 0.0);
    }

    public boolean getAppShow() {
        // Unboxes the Boolean, so a null appShow throws NullPointerException.
        return this.appShow;
    }

    public String getRemark() {
        return remark;
    }

    public Date getReservationTime() throws ParseException {
        return convertDateString(reservationTime);
    }

    public Date getFinialResTime() throws ParseException {
        return convertDateString(finialResTime);
    }

    public int getAdvanceOpen() {
        // An empty advanceOpen defaults to 7.
        return (advanceOpen.isEmpty() ? 7 : Integer.parseInt(advanceOpen));
    }

    @Override
    public int hashCode() {
        // Uses the facility id as the hash code; a null facilityId throws NullPointerException on
        // unboxing.
        return facilityId;
    }

    /*
     * 取得即日日期, 並與指定時分秒組合日期, 藉此, 設置可預約開始與結束的時分秒
     * */
    private Date convertDateString(String strTime) throws ParseException {
        // Formats today's date in the default time zone, appends strTime, then reparses the joined
        // text with the same formatter switched to the longer pattern. For example, "18:30:00"
        // gives today at 18:30:00. strTime must match HH:mm:ss: "18:30" or null makes parse throw
        // ParseException.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd");
        String dateString = sdFormat.format(Calendar.getInstance().getTime()) + " " + strTime;

        sdFormat.applyPattern("yyyy/MM/dd HH:mm:ss");
        return sdFormat.parse(dateString);
    }
}
