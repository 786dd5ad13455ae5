/*
 * Holds an id and a name for one proposal type, exposed through getters with no setters.
 */
package com.dalveno.generic.dto.doctorDonation;

import java.io.Serializable;

public class DoctorServiceProposalTypeDto implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public String getName() { return name; }
}
