/*
 * Holds an unpaged list of DoctorServiceProposalTypeDto. The getter returns null when the reply
 * carried no list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalTypeDto;

import java.util.List;

public class DoctorServiceProposalTypeListResponseData {

    private List<DoctorServiceProposalTypeDto> list;

    public List<DoctorServiceProposalTypeDto> getList() {
        return list;
    }
}
