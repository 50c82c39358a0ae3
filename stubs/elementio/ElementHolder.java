// Stand-in for the outside library's holder of one element (that library is not in the build).
package elementio;

import elements.Element;

public final class ElementHolder {
    public final Element element;

    public ElementHolder(Element element) {
        this.element = element;
    }
}
