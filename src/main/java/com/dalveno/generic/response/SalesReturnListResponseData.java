package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.SalesReturnListDto;

import java.util.List;

/** A page of sales returns; the microservice names its records "list". */
public class SalesReturnListResponseData extends PageResponseData<SalesReturnListDto> {

    private List<SalesReturnListDto> list;

    public List<SalesReturnListDto> getList() {
        return list;
    }
}
