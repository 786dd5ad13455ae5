/*
 * Holds a plain list of DoctorServiceProposalListDto with no paging fields. Callers get the whole
 * list or null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalListDto;

import java.util.List;

public class DoctorServiceProposalListResponseData {

    private List<DoctorServiceProposalListDto> list;

    public List<DoctorServiceProposalListDto> getList() {
        return list;
    }
}
