/*
 * Pages ProductPriceListDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductPriceListDTO;

public class ProductPriceListListResponseData extends PageResponseData<ProductPriceListDTO> {
}
