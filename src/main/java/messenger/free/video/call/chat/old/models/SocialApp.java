package messenger.free.video.call.chat.old.models;

/** A site of the Browse grid (table socialAPp). */
public class SocialApp {
    private int id;
    private String name;
    private String url;
    private String imageUrl;

    public SocialApp(String name, String url, String imageUrl) {
        this.name = name;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
