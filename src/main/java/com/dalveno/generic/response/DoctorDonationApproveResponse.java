/*
 * Reply envelope whose data part carries the approval's success flag.
 */
package com.dalveno.generic.response;

public class DoctorDonationApproveResponse extends BaseResponse<DoctorDonationApproveResponseData> {
}
