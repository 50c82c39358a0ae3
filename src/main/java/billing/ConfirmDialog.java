package billing;

import app.network.ContentHandler;

/**
 * The parameters of a product details query: the product list that the handler holds.
 */
public final class ConfirmDialog {
    public final ContentHandler productList;

    public ConfirmDialog(ContentHandler productList) {
        this.productList = productList;
    }
}
