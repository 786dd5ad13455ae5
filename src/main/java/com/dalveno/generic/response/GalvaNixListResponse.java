/*
 * Reply envelope whose data part is a page of GalvaNixDTO items.
 */
package com.dalveno.generic.response;

public class GalvaNixListResponse extends BaseResponse<GalvaNixListResponseData> {
}
