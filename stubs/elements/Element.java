// Stand-in for the outside library's element type that WorkBundleHolder's element role is built
// from (that library is not in the build; nothing constructs the role).
package elements;

public class Element {
}
