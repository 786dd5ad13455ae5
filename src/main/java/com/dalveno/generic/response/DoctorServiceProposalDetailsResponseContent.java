/*
 * Wraps one DoctorServiceProposalDetailDto under the name proposal. The class has no setter, and
 * the getter returns null if unset.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalDetailDto;

public class DoctorServiceProposalDetailsResponseContent {

    private DoctorServiceProposalDetailDto proposal;

    public DoctorServiceProposalDetailDto getProposal() {
        return proposal;
    }
}
