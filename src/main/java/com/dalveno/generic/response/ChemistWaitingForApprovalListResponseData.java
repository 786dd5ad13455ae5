/*
 * A page of chemists waiting for approval, typed over PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalDTO;

public class ChemistWaitingForApprovalListResponseData extends PageResponseData<ChemistWaitingForApprovalDTO> {
}
