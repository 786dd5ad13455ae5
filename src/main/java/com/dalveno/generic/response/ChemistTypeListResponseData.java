/*
 * A page of chemist types; it adds nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistTypeDTO;

public class ChemistTypeListResponseData extends PageResponseData<ChemistTypeDTO> {
}
