/*
 * Holds a plain list of DoctorPaymentMethodDto with no paging fields, unlike the PageResponseData
 * lists; the getter returns null if unset.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.doctorDonation.DoctorPaymentMethodDto;

import java.util.List;

public class DoctorPaymentMethodListResponseData {

    private List<DoctorPaymentMethodDto> list;

    public List<DoctorPaymentMethodDto> getList() {
        return list;
    }
}
