/*
 * Binds the generic reply's data to a page of AlriViaDTO.
 */
package com.dalveno.generic.response;

public class AlriViaListResponse extends BaseResponse<AlriViaListResponseData> {
}
