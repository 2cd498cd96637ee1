/*
 * Holds one app entry, either parsed by Gson from JSON carrying icon_url, app_name and
 * app_package, or built locally from a name, package, open count and image id. The other fields
 * have no JSON names and are filled only through the constructors and setters.
 */
package messenger.free.video.call.chat.old.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppModel {
        private int id;

        @Expose
        @SerializedName("icon_url")
        private String imageUrl;

        @Expose
        @SerializedName("app_name")
        private String name;
        @Expose
        @SerializedName("app_package")
        private String packageName;
        /**
         * Counts openings; the no-argument constructor starts it at 0 and the other constructor
         * takes it from the caller.
         */
        private int openTimes;
        /**
         * Boxed Booleans, so they hold null if a caller passes null to setAd or
         * setShowHighLighter; both constructors start them at false.
         */
        private Boolean isAd, showHighLighter;

        private String imageId;

        /**
         * Gson uses this no-argument constructor when parsing, so parsed entries start with zero
         * opens and both flags false.
         */
        public AppModel() {
            openTimes = 0;
            isAd = false;
            showHighLighter = false;
        }

        /**
         * Leaves imageUrl null and id 0, since neither is a parameter here.
         */
        public AppModel(String name, String packageName, int openTimes,String imageId) {
            isAd = false;
            showHighLighter = false;
            this.name = name;
            this.packageName = packageName;
            this.openTimes = openTimes;
            this.imageId = imageId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setAd(Boolean ad) {
            isAd = ad;
        }

        /**
         * Returns the boxed value, so a null stored through setAd throws if the caller unboxes it.
         */
        public Boolean isAd() {
            return isAd;
        }

        public Boolean getShowHighLighter() {
            return showHighLighter;
        }

        public void setShowHighLighter(Boolean showHighLighter) {
            this.showHighLighter = showHighLighter;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getOpenTimes() {
            return openTimes;
        }

        public void setOpenTimes(int openTimes) {
            this.openTimes = openTimes;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }
    }
