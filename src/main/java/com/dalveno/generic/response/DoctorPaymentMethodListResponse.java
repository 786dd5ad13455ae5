/*
 * Reply envelope whose data part is a list of payment methods.
 */
package com.dalveno.generic.response;

public class DoctorPaymentMethodListResponse extends BaseResponse<DoctorPaymentMethodListResponseData> {
}
