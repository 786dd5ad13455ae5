/*
 * Reply envelope whose data part is a page of DistributorDTO items.
 */
package com.dalveno.generic.response;

public class DistributorListResponse extends BaseResponse<DistributorListResponseData> {
}
