package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PaymentDto;
import java.util.List;

/** One page of the DMS payment list: its payments and whether it is the last page. */
public class DmsPaymentListResponseData extends PageResponseData<PaymentDto> {

    private List<PaymentDto> list;

    public List<PaymentDto> getList() { return list; }
    public void setList(List<PaymentDto> list) { this.list = list; }
}
