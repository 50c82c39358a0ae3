// Stand-in for Firebase Crashlytics (not served by any registry): takes one breadcrumb line.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
