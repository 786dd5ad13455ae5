/*
 * Types the BaseResponse data as PrescriptionTypeListResponseData, a page of prescription types.
 */
package com.dalveno.generic.response;

public class PrescriptionTypeListResponse extends BaseResponse<PrescriptionTypeListResponseData> {
}
