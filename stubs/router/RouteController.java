// Stand-in for androidx.mediarouter's route controller (mediarouter is not served).
package router;

public class RouteController {
}
