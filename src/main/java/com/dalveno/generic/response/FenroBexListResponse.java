/*
 * Reply envelope whose data part is a FenroBexListResponseData list.
 */
package com.dalveno.generic.response;

public class FenroBexListResponse extends BaseResponse<FenroBexListResponseData> {
}
