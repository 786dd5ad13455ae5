/*
 * Extends BaseListStatResponseData instead of PageResponseData, so its fields come from that base.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.FenroBexDTO;

public class FenroBexListResponseData extends BaseListStatResponseData<FenroBexDTO> {
}
