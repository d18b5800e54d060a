/*
 * Holds a batch's estimated use window and a list of overlap entries, each with a facility name
 * and its own window. Fields are package-private with getters only. Every time getter, here and in
 * Overlap, passes the stored HH:mm:ss text to DateConvertUtil.ConvertDateString with an HH:mm
 * target pattern.
 */
package tw.weldania.lineup.vo;

import java.util.ArrayList;

import tw.weldania.lineup.tools.DateConvertUtil;

/*
 * 梯別預估使用時段資訊
 * */
public class LineupBatch {
    ArrayList<Overlap> overlap;
    String seqId;
    String estUesEndTime;
    String estUseStartTime;
    Boolean status;

    public String getEstUseStartTime() {
        return DateConvertUtil.ConvertDateString("HH:mm:ss", "HH:mm", this.estUseStartTime);
    }

    public String getEstUseEndTime() {
        // Reads the field spelled estUesEndTime.
        return DateConvertUtil.ConvertDateString("HH:mm:ss", "HH:mm", this.estUesEndTime);
    }

    public String getSeqId() {
        return seqId;
    }

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<Overlap> getOverlap() { return overlap; }

    /**
     * 與這梯別有重疊的設施資訊
     */
    public class Overlap {
        /**
         * Overlap is a non-static inner class, so each instance needs an enclosing LineupBatch.
         */
        String FacilityName;
        String estUseStartTime;
        String estUesEndTime;

        public String getFacilityName() {
            return FacilityName;
        }

        public String getEstUseStartTime() {
            return DateConvertUtil.ConvertDateString("HH:mm:ss", "HH:mm", estUseStartTime);
        }

        public String getEstUseEndTime() {
            return DateConvertUtil.ConvertDateString("HH:mm:ss", "HH:mm", estUesEndTime);
        }
    }
}
