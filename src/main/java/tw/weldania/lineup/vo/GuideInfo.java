/*
 * Mutable record for one guide entry: an id, a type, a uuid, a timing value, a showed flag, and a
 * title and url each in a base form plus En, Kr and Jp variants. Every field has a plain getter
 * and setter with no checks. Three constructors let a caller start empty, from an id and title, or
 * from a uuid alone, leaving everything else to the setters.
 */
package tw.weldania.lineup.vo;

public class GuideInfo {
    private Integer guideId;
    private String title;
    private Integer type;
    private String url;
    /**
     * No constructor assigns showed or timing, so they start at false and 0.
     */
    private boolean showed;
    private String uuid;
    private String titleEn;
    private String titleKr;
    private String titleJp;
    private String urlEn;
    private String urlKr;
    private String urlJp;
    private int timing;


    public GuideInfo(){}

    /*
     * 建構方法
     * */
    public GuideInfo(Integer guideId, String title) {
        // Only guideId and title are set; uuid, type, the urls and all variants stay null.
        this.guideId = guideId;
        this.title = title;
    }

    /*
     * 以 uuid 建構
     * */
    public GuideInfo(String uuid) {
        // Only uuid is set, so getGuideId and getType return null until their setters run.
        this.uuid = uuid;
    }


    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleKr() {
        return titleKr;
    }

    public void setTitleKr(String titleKr) {
        this.titleKr = titleKr;
    }

    public String getTitleJp() {
        return titleJp;
    }

    public void setTitleJp(String titleJp) {
        this.titleJp = titleJp;
    }

    public String getUrlEn() {
        return urlEn;
    }

    public void setUrlEn(String urlEn) {
        this.urlEn = urlEn;
    }

    public String getUrlKr() {
        return urlKr;
    }

    public void setUrlKr(String urlKr) {
        this.urlKr = urlKr;
    }

    public String getUrlJp() {
        return urlJp;
    }

    public void setUrlJp(String urlJp) {
        this.urlJp = urlJp;
    }

    public int getTiming() {
        return timing;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }
}
