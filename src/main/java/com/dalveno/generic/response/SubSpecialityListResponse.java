/*
 * Types the BaseResponse data as SubSpecialityListResponseData, a page of sub-specialities.
 */
package com.dalveno.generic.response;

public class SubSpecialityListResponse extends BaseResponse<SubSpecialityListResponseData> {
}
