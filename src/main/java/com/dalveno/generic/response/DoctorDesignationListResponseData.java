/*
 * Pages DoctorDesignationDTO items; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDesignationDTO;

public class DoctorDesignationListResponseData extends PageResponseData<DoctorDesignationDTO> {
}
