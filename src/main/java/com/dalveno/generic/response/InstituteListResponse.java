/*
 * Reply envelope whose data part is a page of InstituteDTO items.
 */
package com.dalveno.generic.response;

public class InstituteListResponse extends BaseResponse<InstituteListResponseData> {
}
