package com.dalveno.generic.dto;

import java.io.Serializable;

public class FenroBexDetailDTO extends OrderDetailsBaseDTO implements Serializable {

    public FenroBexDetailDTO() {
    }

    public FenroBexDetailDTO(OrderDetailsBaseDTO other) {
        super(other);
    }
}
