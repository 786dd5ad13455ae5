/*
 * Reply envelope whose data part is a list of proposals.
 */
package com.dalveno.generic.response;

public class DoctorServiceProposalListResponse extends BaseResponse<DoctorServiceProposalListResponseData> {
}
