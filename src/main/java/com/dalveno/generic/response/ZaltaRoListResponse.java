/*
 * Wraps one page of ZaltaRoListResponseData in BaseResponse's status envelope.
 */
package com.dalveno.generic.response;

public class ZaltaRoListResponse extends BaseResponse<ZaltaRoListResponseData> {
}
