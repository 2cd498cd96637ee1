package com.elnezo.cuebiqsdk.model.wrapper;

public class Auth {

    private String appKey;
    private String appVersion;
    private String customPublisherID;
    private String appPackageName;
    private String googleAdvertiserID;

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCustomPublisherID() {
        return customPublisherID;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getGoogleAdvertiserID() {
        return googleAdvertiserID;
    }

    public static class Builder {

        private final Auth auth = new Auth();

        public Builder fromAuth(Auth other) {
            if (other != null) {
                withAppKey(other.appKey).withAppVersion(other.appVersion).withCustomPublisherID(other.customPublisherID)
                        .withAppPackageName(other.appPackageName).withGoogleAdvertiserID(other.googleAdvertiserID);
            }
            return this;
        }

        public Builder withAppKey(String appKey) {
            auth.appKey = appKey;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            auth.appVersion = appVersion;
            return this;
        }

        public Builder withCustomPublisherID(String customPublisherID) {
            auth.customPublisherID = customPublisherID;
            return this;
        }

        public Builder withAppPackageName(String appPackageName) {
            auth.appPackageName = appPackageName;
            return this;
        }

        public Builder withGoogleAdvertiserID(String googleAdvertiserID) {
            auth.googleAdvertiserID = googleAdvertiserID;
            return this;
        }

        public Auth build() {
            return new Builder().fromAuth(auth).auth;
        }
    }
}
