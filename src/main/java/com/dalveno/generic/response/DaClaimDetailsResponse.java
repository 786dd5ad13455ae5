package com.dalveno.generic.response;

import com.dalveno.generic.dto.velvaNo.DaClaimSuggestionsDTO;

/** The reply to what a day's daily allowance claim would get. */
public class DaClaimDetailsResponse extends BaseResponse<DaClaimSuggestionsDTO> {
}
