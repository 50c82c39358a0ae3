// Stand-in for Firebase components (not served by any registry): supplies an instance on request.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
