/*
 * Describes a site with its name, address, picture, notices and payment flag. Latitude, longitude
 * and radius are kept as strings and parsed to doubles when read, and getLocation builds an
 * android.location.Location from the parsed coordinates.
 */
package tw.weldania.lineup.vo;

import android.location.Location;

public class SiteInfo {
    private int siteId;
    private String siteName, address, picture;
    private String radius, longitude, latitude, ticketNotice, setNotice;
    private int linePay;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getAddress() {
        return address;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Null or empty text gives 0.0, "25.03" gives 25.03, and unparseable text throws
     * NumberFormatException. getLongitude applies the same rule.
     */
    public double getLatitude() {
        return latitude != null && !latitude.isEmpty() ? Double.parseDouble(latitude) : 0;
    }

    public double getLongitude() {
        return longitude != null && !longitude.isEmpty() ? Double.parseDouble(longitude) : 0;
    }

    /**
     * A null or empty radius gives 0. Any other value is parsed as a double.
     */
    public double getRadius() {
        return radius != null && !radius.isEmpty() ? Double.parseDouble(radius) : 0;
    }

    public String getTicketNotice() {
        return ticketNotice;
    }

    public String getSetNotice() {
        return setNotice;
    }

    /**
     * Only the exact value 1 counts as support; 0, 2 or any other number reads as false.
     */
    public boolean supportLinePay() {
        return linePay == 1;
    }

    /**
     * siteName is passed as the Location provider string. A missing coordinate arrives as 0.0
     * through the getters.
     */
    public Location getLocation() {
        Location location = new Location(siteName);
        location.setLatitude(getLatitude());
        location.setLongitude(getLongitude());
        return location;
    }
}
