/*
 * Wraps ZaltaRoListV2ResponseData, the info-plus-approvals shape, in BaseResponse's envelope.
 */
package com.dalveno.generic.response;

public class ZaltaRoListV2Response extends BaseResponse<ZaltaRoListV2ResponseData> {
}
