/*
 * One page of visit types, paged through PageResponseData's content and last flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitTypeDTO;

public class VisitTypeListResponseData extends PageResponseData<VisitTypeDTO> {
}
