/*
 * Types the BaseResponse data as SegmentListResponseData, a page of segments.
 */
package com.dalveno.generic.response;

public class SegmentListResponse extends BaseResponse<SegmentListResponseData> {
}
