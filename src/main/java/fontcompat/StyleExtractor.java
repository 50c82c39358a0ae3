package fontcompat;

/** Reads the weight and slant of a font entry, to pick the closest match for a style. */
public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
