/*
 * Types the BaseResponse data as SubSegmentListResponseData, a page of sub-segments.
 */
package com.dalveno.generic.response;

public class SubSegmentListResponse extends BaseResponse<SubSegmentListResponseData> {
}
