package model;

public final class NameDatePair {

    public final String date;

    public final String name;

    public NameDatePair(String name, String date) {
        this.date = date;
        this.name = name;
    }

    /**
     * One saved link is one entry: two pairs with the same link are equal whatever their dates.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof NameDatePair && java.util.Objects.equals(name, ((NameDatePair) other).name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }
}
