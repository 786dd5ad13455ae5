/*
 * Types the BaseResponse data as TourTypeListResponseData, a page of tour types.
 */
package com.dalveno.generic.response;

public class TourTypeListResponse extends BaseResponse<TourTypeListResponseData> {
}
