/*
 * Pages PrescriptionTypeDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionTypeDTO;

public class PrescriptionTypeListResponseData extends PageResponseData<PrescriptionTypeDTO> {
}
