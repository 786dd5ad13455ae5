/*
 * Reply envelope whose data part is a page of LantaTorDTO items.
 */
package com.dalveno.generic.response;

public class LantaTorListResponse extends BaseResponse<LantaTorListResponseData> {
}
