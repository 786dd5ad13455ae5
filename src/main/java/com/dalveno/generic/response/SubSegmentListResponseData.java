/*
 * Pages SubSegmentDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSegmentDTO;

public class SubSegmentListResponseData extends PageResponseData<SubSegmentDTO> {
}
