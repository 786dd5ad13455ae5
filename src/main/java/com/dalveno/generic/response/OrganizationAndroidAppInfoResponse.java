/*
 * Types the BaseResponse data as OrganizationAndroidAppInfoResponseData, the organization's app
 * info.
 */
package com.dalveno.generic.response;

public class OrganizationAndroidAppInfoResponse extends BaseResponse<OrganizationAndroidAppInfoResponseData> {
}
