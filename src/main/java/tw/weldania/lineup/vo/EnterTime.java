/*
 * Keeps entry-time values as strings and parses facilityId, status and release to int on read.
 * release defaults to "0", while a null facilityId or status makes parseInt throw.
 */
package tw.weldania.lineup.vo;

public class EnterTime {
    private String facilityId;
    private String start = "";
    private String end = "";
    private String status;
    private String release= "0";

    public int getFacilityId() {
        return Integer.parseInt(facilityId);
    }

    public int getStatus() {
        return Integer.parseInt(status);
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public int getRelease() {
        return Integer.parseInt(release);
    }
}
