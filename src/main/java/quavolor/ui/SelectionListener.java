package quavolor.ui;

import java.util.Map;

import product.ProductItem;

/** Told whenever the picked products or their counts change. */
public interface SelectionListener {
    void onSelectionChanged(Map<Long, ProductItem> selectedProducts);
}
