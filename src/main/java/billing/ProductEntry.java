package billing;

/**
 * One product to ask about: its id and type ("inapp" or "subs").
 */
public final class ProductEntry {
    public final String productId;
    public final String productType;

    public ProductEntry(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
