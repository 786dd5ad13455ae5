/*
 * Binds the generic reply's data to a page of academic degrees.
 */
package com.dalveno.generic.response;

public class DegreeListResponse extends BaseResponse<DegreeListResponseData> {
}
