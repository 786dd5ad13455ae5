/*
 * Pages DoctorImageTypeDTO items, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorImageTypeDTO;

public class DoctorImageTypeListResponseData extends PageResponseData<DoctorImageTypeDTO> {
}
