/*
 * Holds a sub-segment's id and name. segmentId links it to its parent Segment by id, not by
 * holding the Segment object.
 */
package model;

import java.io.Serializable;

/** A sub-segment of a segment, kept on the device. */
public class SubSegment implements Serializable {

    private Long id;
    private String name;
    /**
     * A boxed Long, so compare it with equals: == compares references and can fail for ids outside
     * the small cached range of -128 to 127.
     */
    private Long segmentId;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Long getSegmentId() { return segmentId; }
    public void setSegmentId(Long segmentId) { this.segmentId = segmentId; }
}
