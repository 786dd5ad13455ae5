package com.dalveno.generic.dto;

import java.io.Serializable;

public class PrimaryOrderDetailDTO extends OrderDetailsBaseDTO implements Serializable {

    public PrimaryOrderDetailDTO() {
    }

    public PrimaryOrderDetailDTO(OrderDetailsBaseDTO other) {
        super(other);
    }
}
