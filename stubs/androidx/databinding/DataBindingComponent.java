// Stand-in for androidx.databinding:databinding-runtime DataBindingComponent (not served by a registry).
// The app's layouts use no binding adapters, so the component holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
