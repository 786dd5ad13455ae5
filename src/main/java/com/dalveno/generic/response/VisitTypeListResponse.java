/*
 * The server's reply wrapping one page of visit types in BaseResponse's envelope.
 */
package com.dalveno.generic.response;

public class VisitTypeListResponse extends BaseResponse<VisitTypeListResponseData> {
}
