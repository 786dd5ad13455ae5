/*
 * Pages ProductBrandOrRxDcrCalendarDTO records for the product brand DCR calendar.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;

public class ProductBrandDcrCalendarListResponseData extends PageResponseData<ProductBrandOrRxDcrCalendarDTO> {
}
