package com.dalveno.generic.dto;

import java.io.Serializable;

/** One product line of an order. */
public class OrderDetailDTO extends OrderDetailsBaseDTO implements Serializable {
}
