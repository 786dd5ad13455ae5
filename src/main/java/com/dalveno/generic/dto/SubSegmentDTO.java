/*
 * Read-only sub-segment with an id and a name that points to its parent segment, which may be
 * null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class SubSegmentDTO implements Serializable {

    private Long id;
    private String name;
    private SegmentDTO segment;

    public Long getId() { return id; }
    public String getName() { return name; }
    public SegmentDTO getSegment() { return segment; }
}
