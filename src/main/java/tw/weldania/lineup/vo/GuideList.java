/*
 * Plain holder for one guide entry, with getters for every field. Setters exist only for the four
 * URLs and the expanded flag, so a caller can replace each language's URL after the entry is
 * loaded.
 */
package tw.weldania.lineup.vo;

/**
 * One entry of the audio guide list. It carries GuideInfo's fields plus display and order. type
 * may be null; expanded is list state only and never comes from the server.
 */
public class GuideList {
    /**
     * Boxed like type, so it can be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer guideId;
    private String title;
    private String titleEn;
    private String titleJp;
    private String titleKr;
    private Integer type;
    private String url;
    private String urlEn;
    private String urlJp;
    private String urlKr;
    private boolean display;
    private int order;
    /**
     * Starts false on each new instance, since only setExpanded assigns it; transient also keeps
     * it out of Java serialization.
     */
    private transient boolean expanded;

    public Integer getGuideId() {
        return guideId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleJp() {
        return titleJp;
    }

    public String getTitleKr() {
        return titleKr;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlEn() {
        return urlEn;
    }

    public void setUrlEn(String urlEn) {
        this.urlEn = urlEn;
    }

    public String getUrlJp() {
        return urlJp;
    }

    public void setUrlJp(String urlJp) {
        this.urlJp = urlJp;
    }

    public String getUrlKr() {
        return urlKr;
    }

    public void setUrlKr(String urlKr) {
        this.urlKr = urlKr;
    }

    public boolean getDisplay() {
        return display;
    }

    public int getOrder() {
        return order;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
