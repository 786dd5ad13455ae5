package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.ProductDTO;

/** How a product is named on screen. */
public class ProductDisplayUtils {

    public static String getProductName(Context context, ProductDTO product) {
        return product == null ? "" : product.getName();
    }
}
