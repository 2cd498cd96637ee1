/*
 * Holds one banner ad, parsed by Gson from JSON with app_name, description, app_package, ad_pos
 * and icon_url. The mapped fields are set once, by the constructor or by Gson, and are only read
 * afterwards; id is the only field with a setter.
 */
package messenger.free.video.call.chat.old.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerAd {
    /**
     * Has no JSON name and stays 0 until setId is called.
     */
    private int id;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("description")
    @Expose
    private String appDescription;
    @SerializedName("app_package")
    @Expose
    private String appPackageName;
    @SerializedName("ad_pos")
    @Expose
    private String position;
    @SerializedName("icon_url")
    @Expose
    private String appImageUrl;

    public BannerAd(String appName, String appDescription, String appPackageName, String position, String appImageUrl) {
        this.appName = appName;
        this.appDescription = appDescription;
        this.appPackageName = appPackageName;
        this.position = position;
        this.appImageUrl = appImageUrl;
    }

    public int getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /**
     * Returns the same field as getPosition.
     */
    public String getAdPosition() {
        return position;
    }


    public String getAppImageUrl() {
        return appImageUrl;
    }
}
