/*
 * Binds the generic reply's data to chemists awaiting approval, one page.
 */
package com.dalveno.generic.response;

public class ChemistWaitingForApprovalListResponse extends BaseResponse<ChemistWaitingForApprovalListResponseData> {
}
