package support;

import org.json.JSONObject;

/** Free-form config block of a server reply, kept as sent. */
public class ConfigPayload {
    private final JSONObject json;

    public ConfigPayload(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }
}
