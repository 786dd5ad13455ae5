package com.dalveno.generic.response;

/** The reply to the MPO-wise payment collection list. */
public class MpoWisePaymentCollectionListResponse extends BaseResponse<MpoWisePaymentCollectionListResponseData> {
}
