/*
 * Pages SolteTorDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SolteTorDTO;

public class SolteTorListResponseData extends PageResponseData<SolteTorDTO> {
}
