/*
 * Types the BaseResponse data as SpecialDayListResponseData, a page of special days.
 */
package com.dalveno.generic.response;

public class SpecialDayListResponse extends BaseResponse<SpecialDayListResponseData> {
}
