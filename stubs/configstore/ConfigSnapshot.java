// Stand-in for Firebase Remote Config's ConfigContainer (not served by a registry): one set of
// config values with its fetch time and metadata, kept as JSON.
package configstore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigSnapshot {
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);

    private final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;
    public final long templateVersionNumber;
    public final JSONArray rolloutMetadata;

    public ConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
            JSONObject personalizationMetadata, long templateVersionNumber, JSONArray rolloutMetadata)
            throws JSONException {
        // A copy, so later changes to the caller's object don't reach the stored values.
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        this.templateVersionNumber = templateVersionNumber;
        this.rolloutMetadata = rolloutMetadata;
    }

    public JSONObject getConfigs() {
        return configs;
    }
}
