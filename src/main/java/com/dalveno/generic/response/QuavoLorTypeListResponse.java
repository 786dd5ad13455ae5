/*
 * Types the BaseResponse data as QuavoLorTypeListResponseData, a page of QuavoLor types.
 */
package com.dalveno.generic.response;

public class QuavoLorTypeListResponse extends BaseResponse<QuavoLorTypeListResponseData> {
}
