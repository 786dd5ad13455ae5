package com.dalveno.generic.response;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;

/** One page of MPO-wise payment collections. */
public class MpoWisePaymentCollectionListResponseData extends PageResponseData<MpoWisePaymentCollectionListDTO> {
}
