package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.ReturnReasonListDto;

import java.util.List;

/** A page of return reasons; the microservice names its records "list". */
public class ReturnReasonListResponseData extends PageResponseData<ReturnReasonListDto> {

    private List<ReturnReasonListDto> list;

    public List<ReturnReasonListDto> getList() {
        return list;
    }
}
