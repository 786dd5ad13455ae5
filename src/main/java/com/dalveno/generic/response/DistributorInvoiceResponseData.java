/*
 * Wraps one DistributorInvoiceDTO. The class has no setter, so the getter returns null until the
 * field is filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorInvoiceDTO;

/** One distributor invoice. */
public class DistributorInvoiceResponseData {

    private DistributorInvoiceDTO distributorInvoice;

    public DistributorInvoiceDTO getDistributorInvoice() {
        return distributorInvoice;
    }
}
