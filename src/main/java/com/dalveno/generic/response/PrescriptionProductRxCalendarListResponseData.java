/*
 * Pages ProductDcrOrRxCalendarDTO records for the prescription product Rx calendar.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;

public class PrescriptionProductRxCalendarListResponseData extends PageResponseData<ProductDcrOrRxCalendarDTO> {
}
