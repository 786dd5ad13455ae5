/*
 * A page of academic degrees; it adds nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AcademicDegreeDTO;

public class DegreeListResponseData extends PageResponseData<AcademicDegreeDTO> {
}
