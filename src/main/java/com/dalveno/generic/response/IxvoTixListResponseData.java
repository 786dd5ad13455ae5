/*
 * Pages IxvoTixDTO items; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxvoTixDTO;

public class IxvoTixListResponseData extends PageResponseData<IxvoTixDTO> {
}
