/*
 * Pages ProductAndCompetitorProductDto records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductAndCompetitorProductDto;

public class ProductAndCompetitorProductListResponseData extends PageResponseData<ProductAndCompetitorProductDto> {
}
