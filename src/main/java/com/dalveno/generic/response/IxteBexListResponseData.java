/*
 * Pages IxteBexDTO items, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxteBexDTO;

public class IxteBexListResponseData extends PageResponseData<IxteBexDTO> {
}
