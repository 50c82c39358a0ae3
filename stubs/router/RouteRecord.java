// Stand-in for androidx.mediarouter's route info (mediarouter is not served): a route of a
// provider with its descriptor and its dynamic descriptors.
package router;

import java.util.Collection;

public class RouteRecord {
    public final ProviderRecord provider;
    public final String descriptorId;
    public final String uniqueId;
    public RouteDescriptor descriptor;
    public Collection dynamicDescriptors;

    public RouteRecord(ProviderRecord provider, String descriptorId, String uniqueId) {
        this.provider = provider;
        this.descriptorId = descriptorId;
        this.uniqueId = uniqueId;
    }

    public void updateDescriptor(RouteDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void updateDynamicDescriptors(Collection dynamicDescriptors) {
        this.dynamicDescriptors = dynamicDescriptors;
    }
}
