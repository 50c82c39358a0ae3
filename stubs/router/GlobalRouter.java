// Stand-in for androidx.mediarouter's global media router (mediarouter is not served): the route
// requested and the route selected, each with its controller.
package router;

import java.util.Collection;

public class GlobalRouter {
    public RouteController requestedController;
    public RouteRecord requestedRoute;
    public RouteController selectedController;
    public RouteRecord selectedRoute;

    public String assignRouteUniqueId(ProviderRecord provider, String routeId) {
        return provider + ":" + routeId;
    }

    public void selectRoute(GlobalRouter router, RouteRecord route, RouteController controller, int reason,
            RouteRecord requestedRoute, Collection dynamicRoutes) {
        selectedRoute = route;
        selectedController = controller;
    }

    public void updateRouteDescriptor(RouteRecord route, RouteDescriptor descriptor) {
        route.updateDescriptor(descriptor);
    }
}
