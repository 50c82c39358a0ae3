package tracking

/**
 * Screen-transition tracking; MediaUtils.trackScreenTransition logs through analytics.EventLogger.
 */
object TrackingHelper
