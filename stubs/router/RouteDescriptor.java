// Stand-in for androidx.mediarouter's route descriptor (mediarouter is not served).
package router;

public class RouteDescriptor {
    public final String id;

    public RouteDescriptor(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
