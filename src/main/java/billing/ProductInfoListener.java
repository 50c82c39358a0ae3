package billing;

import java.util.ArrayList;

/** Receives the subscription product details. */
public interface ProductInfoListener {
    void onProductDetailsResponse(ArrayList productDetails);
}
