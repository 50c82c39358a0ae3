package billing;

import java.util.List;

/**
 * A product's details from the store: id, type, formatted price and, for subscriptions, its offers.
 */
public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final String formattedPrice;
    public final List subscriptionOffers;

    public ProductInfo(String productId, String productType, String formattedPrice, List subscriptionOffers) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
        this.subscriptionOffers = subscriptionOffers;
    }
}
