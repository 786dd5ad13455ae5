package z2;

import model.ProductType;

/** The sample stock list's filter: the product type picked. */
public class ProductTypeFilter extends ProductType {

    public ProductTypeFilter(String name) {
        super(name);
    }
}
