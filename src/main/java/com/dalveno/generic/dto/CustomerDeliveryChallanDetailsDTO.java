/*
 * Same product and quantity line as DeliveryChallanDetailsDTO, under a customer-side type.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerDeliveryChallanDetailsDTO extends DeliveryChallanDetailsDTO implements Serializable {
}
