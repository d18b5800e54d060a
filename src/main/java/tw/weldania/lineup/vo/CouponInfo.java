/*
 * Read-only coupon record with an id, type, url, title, start and end date strings and a uuid
 * list. adType starts at 1 unless something overwrites it.
 */
package tw.weldania.lineup.vo;

import java.util.ArrayList;

/*
 * 優惠券資訊
 * */
public class CouponInfo {
    private int adId;
    private int adType = 1;
    private String adUrl;
    private String title;
    private String startDate;
    private String endDate;
    private ArrayList<String> uuid;

    public int getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public ArrayList<String> getUuid() {
        return uuid;
    }
}
