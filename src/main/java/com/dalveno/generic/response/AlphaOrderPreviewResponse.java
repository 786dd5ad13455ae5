package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderPreviewDto;

/** The reply to an Alpha order preview: the server's pricing. */
public class AlphaOrderPreviewResponse extends BaseResponse<AlphaOrderPreviewDto> {
}
