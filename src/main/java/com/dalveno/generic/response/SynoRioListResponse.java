/*
 * Types the BaseResponse data as SynoRioListResponseData, a page of SynoRio records.
 */
package com.dalveno.generic.response;

public class SynoRioListResponse extends BaseResponse<SynoRioListResponseData> {
}
