/*
 * Reply envelope whose data part is a page of GalraToDTO items.
 */
package com.dalveno.generic.response;

public class GalraToListResponse extends BaseResponse<GalraToListResponseData> {
}
