/*
 * Pages InstituteDepartmentDTO items, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDepartmentDTO;

public class InstituteDepartmentListResponseData extends PageResponseData<InstituteDepartmentDTO> {
}
