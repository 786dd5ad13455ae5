/*
 * Pages DoctorDTO items; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

public class DoctorListResponseData extends PageResponseData<DoctorDTO> {
}
