/*
 * Binds the generic reply's data to a page of chemist types.
 */
package com.dalveno.generic.response;

public class ChemistTypeListResponse extends BaseResponse<ChemistTypeListResponseData> {
}
