/*
 * Pages ProductDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;

public class ProductListResponseData extends PageResponseData<ProductDTO> {
}
