package tw.weldania.lineup.vo;

/**
 * One language of a guide: type is the label shown on its button ("中文", "English", "日本語",
 * "한국어"), with that language's title and file URL.
 */
public class GuideLanguage {
    private String type;
    private String title;
    private String url;

    public GuideLanguage(String type, String title, String url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
