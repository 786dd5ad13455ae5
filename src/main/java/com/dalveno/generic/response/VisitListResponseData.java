/*
 * One page of visits; its content and last-page flag come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

public class VisitListResponseData extends PageResponseData<VisitDTO> {
}
