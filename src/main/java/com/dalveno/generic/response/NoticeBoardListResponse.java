/*
 * Types the BaseResponse data as NoticeBoardListResponseData, a page of notices.
 */
package com.dalveno.generic.response;

public class NoticeBoardListResponse extends BaseResponse<NoticeBoardListResponseData> {
}
