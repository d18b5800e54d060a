/*
 * Read-only beacon record; the TYPE_ constants 0 to 4 are the codes that getBeaconType is compared
 * against, and facilityIds holds the facility ids this beacon carries.
 */
package tw.weldania.lineup.vo;

import java.util.ArrayList;

public class BeaconInfo {
    public static final int TYPE_ENTRANCE = 0;
    public static final int TYPE_LINEUP = 1;
    public static final int TYPE_ENTER = 2;
    public static final int TYPE_ADS = 3;
    public static final int TYPE_CHECK_IN = 4;

    private String uuid;
    private String beaconType;
    private int siteId;
    private int range;
    private ArrayList<Integer> facilityIds;

    public String getUuid() {
        return uuid;
    }

    public int getBeaconType() {
        // Parses the stored string, so a null or non-numeric beaconType throws
        // NumberFormatException.
        return Integer.valueOf(beaconType);
    }

    public int getSiteId() {
        return siteId;
    }

    public int getRange() {
        return range;
    }

    public ArrayList<Integer> getFacilityIds() {
        return facilityIds;
    }
}
