package com.dalveno.generic.response;

import model.OrderDetail;

/** A page of chemists. */
public class ObbeTecResponseData extends PageResponseData<OrderDetail> {
}
