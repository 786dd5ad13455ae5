/*
 * Reply envelope whose data part is a page of InstituteDepartmentDTO items.
 */
package com.dalveno.generic.response;

public class InstituteDepartmentListResponse extends BaseResponse<InstituteDepartmentListResponseData> {
}
