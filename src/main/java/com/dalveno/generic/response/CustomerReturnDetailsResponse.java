package com.dalveno.generic.response;

/** One customer product return. */
public class CustomerReturnDetailsResponse extends BaseResponse<CustomerReturnDetailsResponseData> {
}
