/*
 * Same product and quantity line as DeliveryChallanDetailsDTO, under a distributor-side type.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DistributorDeliveryChallanDetailsDTO extends DeliveryChallanDetailsDTO implements Serializable {
}
