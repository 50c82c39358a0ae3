package model;

public final class NameDatePair {

    public final String date;

    public final String name;

    public NameDatePair(String name, String date) {
        this.date = date;
        this.name = name;
    }
}
