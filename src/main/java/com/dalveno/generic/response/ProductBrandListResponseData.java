/*
 * Pages ProductBrandDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandDTO;

public class ProductBrandListResponseData extends PageResponseData<ProductBrandDTO> {
}
