package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** A reason a product may be returned for. */
public class ReturnReasonListDto implements Serializable {

    private Long id;
    private String reason;

    public Long getId() { return id; }
    public String getReason() { return reason; }
}
