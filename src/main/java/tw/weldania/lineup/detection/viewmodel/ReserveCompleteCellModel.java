package tw.weldania.lineup.detection.viewmodel;

/**
 * One row of the completion summary: a title on the left and its content on the right.
 */
public class ReserveCompleteCellModel {
    private final String title;
    private final String content;

    public ReserveCompleteCellModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
