/*
 * Pages SegmentDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SegmentDTO;

public class SegmentListResponseData extends PageResponseData<SegmentDTO> {
}
