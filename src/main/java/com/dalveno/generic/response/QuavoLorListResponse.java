/*
 * Types the BaseResponse data as QuavoLorListResponseData, a page of QuavoLor records.
 */
package com.dalveno.generic.response;

public class QuavoLorListResponse extends BaseResponse<QuavoLorListResponseData> {
}
