package style;

/** Reads the count and the enabled flag of an entry. */
public interface PinClickListener {
    int getCount(Object entry);

    boolean isEnabled(Object entry);
}
