// Stand-in for androidx.webkit's boundary interface org.chromium.support_lib_boundary.StaticsBoundaryInterface
// (androidx.webkit is not served): the WebView APK's static entry points. The app calls none of its members.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
