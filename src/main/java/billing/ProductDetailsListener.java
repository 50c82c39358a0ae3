package billing;

import java.util.ArrayList;

/** Receives the in-app product details. */
public interface ProductDetailsListener {
    void onProductDetailsLoaded(ArrayList productDetails);
}
