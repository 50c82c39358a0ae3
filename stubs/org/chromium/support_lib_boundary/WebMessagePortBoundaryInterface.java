// Stand-in for androidx.webkit's boundary interface org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
// (androidx.webkit is not served): one web message port handed across the WebView boundary. The app calls none of its members.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
