/*
 * Types the BaseResponse data as OrganizationSettingsListResponseData, a page of settings.
 */
package com.dalveno.generic.response;

public class OrganizationSettingsListResponse extends BaseResponse<OrganizationSettingsListResponseData> {
}
