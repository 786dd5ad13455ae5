/*
 * Types the BaseResponse data as SpecialityListResponseData, a page of specialities.
 */
package com.dalveno.generic.response;

public class SpecialityListResponse extends BaseResponse<SpecialityListResponseData> {
}
