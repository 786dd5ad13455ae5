/*
 * A page of customers; it adds nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDTO;

public class CustomerListResponseData extends PageResponseData<CustomerDTO> {
}
