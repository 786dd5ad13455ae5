/*
 * Types the BaseResponse data as SiteListResponseData, a page of sites.
 */
package com.dalveno.generic.response;

public class SiteListResponse extends BaseResponse<SiteListResponseData> {
}
