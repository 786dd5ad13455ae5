/*
 * Fills BaseListStatResponseData with PrimaryOrderDTO records, unlike the PageResponseData lists
 * here.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;

public class PrimaryOrderListResponseData extends BaseListStatResponseData<PrimaryOrderDTO> {
}
