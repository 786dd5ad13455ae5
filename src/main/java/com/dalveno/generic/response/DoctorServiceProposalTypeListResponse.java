/*
 * Reply envelope whose data part is a list of proposal types.
 */
package com.dalveno.generic.response;

public class DoctorServiceProposalTypeListResponse extends BaseResponse<DoctorServiceProposalTypeListResponseData> {
}
