/*
 * Pages QuavoLorTypeDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorTypeDTO;

public class QuavoLorTypeListResponseData extends PageResponseData<QuavoLorTypeDTO> {
}
