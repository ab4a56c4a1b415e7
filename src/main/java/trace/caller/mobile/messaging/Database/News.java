/*
 * Holds one pushed item's title, message, link and image as text. The fields are set only by the
 * constructor. DatabaseHandler.addNews copies them into a database row through the getters.
 */
package trace.caller.mobile.messaging.Database;

/**
 * A news item that came with a push notification.
 */
public class News {
    private String title;
    private String msg;
    private String link;
    private String image;

    public News(String title, String msg, String link, String image) {
        this.title = title;
        this.msg = msg;
        this.link = link;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
