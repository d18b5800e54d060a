/*
 * Declares what a queue list item needs from its host: an entry time looked up by type, and ways
 * to open the queue, map or detail screen for a facility.
 */
package tw.weldania.lineup.detection;

import tw.weldania.lineup.vo.EnterTime;
import tw.weldania.lineup.vo.FacilityInfo;

public interface LineupQueueViewCallback {
    EnterTime getEnterTime(int enterType);
    void goQueue(FacilityInfo facilityInfo);
    void showFacilityMap(FacilityInfo facilityInfo);
    void showFacilityDetail(FacilityInfo facilityInfo);
}
