package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.SalesReturnDto;

/** The server's reply to the sales return details call: the return itself. */
public class SalesReturnDetailsResponse extends BaseResponse<SalesReturnDto> {

    public SalesReturnDto getDto() {
        return getData();
    }
}
