/*
 * Reply envelope whose data part holds one proposal detail.
 */
package com.dalveno.generic.response;

public class DoctorServiceProposalDetailsResponse extends BaseResponse<DoctorServiceProposalDetailsResponseContent> {
}
