/*
 * Pages InstituteDTO items; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDTO;

public class InstituteListResponseData extends PageResponseData<InstituteDTO> {
}
