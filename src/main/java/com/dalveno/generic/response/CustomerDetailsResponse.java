/*
 * Binds the generic reply's data to the customer details wrapper.
 */
package com.dalveno.generic.response;

public class CustomerDetailsResponse extends BaseResponse<CustomerDetailsResponseData> {
}
