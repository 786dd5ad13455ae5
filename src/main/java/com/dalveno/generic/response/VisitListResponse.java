/*
 * The server's reply wrapping one page of visits in BaseResponse's envelope.
 */
package com.dalveno.generic.response;

public class VisitListResponse extends BaseResponse<VisitListResponseData> {
}
