/*
 * Types the BaseResponse data as SolteTorListResponseData, a page of SolteTor records.
 */
package com.dalveno.generic.response;

public class SolteTorListResponse extends BaseResponse<SolteTorListResponseData> {
}
