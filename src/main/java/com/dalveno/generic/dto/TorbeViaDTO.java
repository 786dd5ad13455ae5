/*
 * Holds an id, a name and a code; only the id and the name can be read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class TorbeViaDTO implements Serializable {

    private Long id;
    private String name;
    private String code;

    public Long getId() { return id; }
    public String getName() { return name; }
}
