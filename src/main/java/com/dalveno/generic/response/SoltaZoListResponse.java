/*
 * Types the BaseResponse data as SoltaZoListResponseData, a page of SoltaZo records.
 */
package com.dalveno.generic.response;

public class SoltaZoListResponse extends BaseResponse<SoltaZoListResponseData> {
}
