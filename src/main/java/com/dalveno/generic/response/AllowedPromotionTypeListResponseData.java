/*
 * A page of allowed promotion types; paging comes from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;

public class AllowedPromotionTypeListResponseData extends PageResponseData<AllowedPromotionTypeDTO> {
}
