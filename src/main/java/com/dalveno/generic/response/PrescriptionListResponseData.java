/*
 * Pages PrescriptionDTO records and adds an Integer totalElements beside the shared paging fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionDTO;

public class PrescriptionListResponseData extends PageResponseData<PrescriptionDTO> {

    private Integer totalElements;

    public Integer getTotalElements() {
        return totalElements;
    }
}
