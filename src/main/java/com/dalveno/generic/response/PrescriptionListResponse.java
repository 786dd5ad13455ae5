/*
 * Types the BaseResponse data as PrescriptionListResponseData, a page of prescriptions.
 */
package com.dalveno.generic.response;

public class PrescriptionListResponse extends BaseResponse<PrescriptionListResponseData> {
}
