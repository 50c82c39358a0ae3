package app.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A service filter as an addServiceFilter caller sends it: a map of string parameters. "Sid" names
 * the service, "Channels" the comma-separated channels (routes) to match, "IncludeCloud" and
 * "SameAccountOnly" the account rule, and "TimedSearch" asks for a timed search. Two filters with
 * the same parameters are equal, so a filter is a map key.
 */
public final class DescriptionFilter {
    public static final String SID = "Sid";
    public static final String CHANNELS = "Channels";
    public static final String INCLUDE_CLOUD = "IncludeCloud";
    public static final String SAME_ACCOUNT_ONLY = "SameAccountOnly";
    public static final String TIMED_SEARCH = "TimedSearch";

    /** Channels found by listening (mDNS, cloud) rather than by an active search. */
    public static final List PASSIVE_CHANNELS = Collections.unmodifiableList(Arrays.asList("inet", "cloud"));

    public final Map<String, String> params;
    public final Boolean includeCloud;
    public final Boolean sameAccountOnly;

    public DescriptionFilter(HashMap filter) {
        this.params = Collections.unmodifiableMap(new HashMap<String, String>(filter));
        this.includeCloud = Boolean.valueOf(this.params.get(INCLUDE_CLOUD));
        this.sameAccountOnly = Boolean.valueOf(this.params.get(SAME_ACCOUNT_ONLY));
    }

    public String getSid() {
        return this.params.get(SID);
    }

    public boolean isTimedSearch() {
        return Boolean.parseBoolean(this.params.get(TIMED_SEARCH));
    }

    /** The requested channels that are not passive, in order: those need an active search. */
    public List getActiveTransports() {
        List channels = parseChannels(this.params.get(CHANNELS));
        channels.removeAll(PASSIVE_CHANNELS);
        return channels;
    }

    /** A new, modifiable list of the comma-separated channels; empty for null or "". */
    public static List parseChannels(String channels) {
        ArrayList list = new ArrayList();
        if (channels != null) {
            for (String channel : channels.split(",")) {
                String trimmed = channel.trim();
                if (!trimmed.isEmpty() && !list.contains(trimmed)) {
                    list.add(trimmed);
                }
            }
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DescriptionFilter && this.params.equals(((DescriptionFilter) o).params);
    }

    @Override
    public int hashCode() {
        return this.params.hashCode();
    }

    @Override
    public String toString() {
        return "DescriptionFilter" + this.params;
    }
}
