/*
 * Reply envelope whose data part is a page of IxteBexDTO items.
 */
package com.dalveno.generic.response;

public class IxteBexListResponse extends BaseResponse<IxteBexListResponseData> {
}
