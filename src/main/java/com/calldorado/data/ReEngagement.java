package com.calldorado.data;

import org.json.JSONObject;

/** Reply element: one re-engagement message (name, url, message, image id, start and end date). */
public class ReEngagement {
    private String name, url, message, imageId, startDate, endDate;

    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getMessage() { return message; }
    public String getImageId() { return imageId; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }

    public ReEngagement(String name, String url, String message, String imageId, String startDate, String endDate) {
        this.name = name; this.url = url; this.message = message; this.imageId = imageId; this.startDate = startDate; this.endDate = endDate;
    }

    public static ReEngagement fromJson(JSONObject o) {
        return new ReEngagement(o.optString("name", null), o.optString("url", null), o.optString("message", null),
                o.optString("image_id", null), o.optString("start_date", null), o.optString("end_date", null));
    }

    @Override
    public String toString() {
        return "ReEngagement{name='" + name + "', url='" + url + "', message='" + message + "', imageId='" + imageId
                + "', startDate='" + startDate + "', endDate='" + endDate + "'}";
    }
}
