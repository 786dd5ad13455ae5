/*
 * Binds the generic reply's data to a page of customers.
 */
package com.dalveno.generic.response;

public class CustomerListResponse extends BaseResponse<CustomerListResponseData> {
}
