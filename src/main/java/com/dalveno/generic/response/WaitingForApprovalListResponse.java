package com.dalveno.generic.response;

/** The reply to a waiting-for-approval order list call. */
public class WaitingForApprovalListResponse extends BaseResponse<WaitingForApprovalListResponseData> {
}
