package endicon;

/** Remembers whether its dropdown popup is active. */
public final class PopupHolder {
    public boolean active;

    public final void setActive(boolean active) {
        this.active = active;
    }
}
