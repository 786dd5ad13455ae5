/*
 * Types the BaseResponse data as PrimaryOrderListResponseData, the primary order list.
 */
package com.dalveno.generic.response;

public class PrimaryOrderListResponse extends BaseResponse<PrimaryOrderListResponseData> {
}
