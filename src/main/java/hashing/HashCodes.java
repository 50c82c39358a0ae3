package hashing;

/**
 * One step of a data class's hashCode: adds the field's hash to the running value, then multiplies.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
