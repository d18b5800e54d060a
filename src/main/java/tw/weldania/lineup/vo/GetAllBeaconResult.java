/*
 * Holds the beacon, facility and site lists that come back together, and bases its hash on the
 * sites.
 */
package tw.weldania.lineup.vo;

import java.util.ArrayList;

public class GetAllBeaconResult {
    public ArrayList<BeaconInfo> beacons;
    public ArrayList<FacilityInfo> facility;
    public ArrayList<SiteInfo> site;

    /*
     * 以各 site id 相乘作為雜湊值
     * */
    public int hashCode() {
        // Starting at 1 means an empty site list hashes to 1. A zero id gives 0, and large
        // products wrap around.
        int hashCode = 1;
        for(int i = 0 ; i < site.size() ; i++) {
            hashCode *= site.get(i).getSiteId();
        }
        return hashCode;
    }
}
