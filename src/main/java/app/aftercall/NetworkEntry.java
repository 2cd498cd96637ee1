package app.aftercall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One network callback seen by AdLoadingJobService (debug log). toString() writes the form
 * NetworkModelList.parse() reads back.
 */
public class NetworkEntry {

    private final String id;
    private final String callbackType;
    private final String networkInfo;
    private final String additionalInfo;
    private final long timestamp;

    public NetworkEntry(String id, String callbackType, String networkInfo, String additionalInfo, long timestamp) {
        this.id = id;
        this.callbackType = callbackType;
        this.networkInfo = networkInfo;
        this.additionalInfo = additionalInfo;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public String getNetworkInfo() {
        return networkInfo;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String toDisplayString() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timestamp));
        StringBuilder sb = new StringBuilder();
        sb.append(time).append(" - ").append(callbackType);
        if (networkInfo != null) {
            sb.append("\n").append(networkInfo);
        }
        if (additionalInfo != null) {
            sb.append("\n").append(additionalInfo);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "NetworkModel{id='" + id + "', callbackType='" + callbackType + "', networkInfo='" + networkInfo
                + "', additionalInfo='" + additionalInfo + "', timestamp='" + timestamp + "'}";
    }
}
