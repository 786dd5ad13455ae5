/*
 * Holds an id and name pair for one invoice type, read through getters only; either may be null.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** One invoice type. */
public class InvoiceTypeListDto implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public String getName() { return name; }
}
