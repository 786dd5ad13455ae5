package com.dalveno.generic.response;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionDetailsDTO;

/** The reply to an MPO-wise payment collection's details. */
public class MpoWisePaymentCollectionDetailsResponse extends BaseResponse<MpoWisePaymentCollectionDetailsDTO> {
}
