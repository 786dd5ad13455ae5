/*
 * A page of product stock entries, typed over PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductStockDTO;

public class CurrentStockOfProductsListResponseData extends PageResponseData<ProductStockDTO> {
}
