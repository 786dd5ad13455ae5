/*
 * A notice whose id can be set and read; title, announcement and image can only be read, and seen
 * has no accessor.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A notice of the notice board. */
public class NoticeBoardDTO implements Serializable {

    private Long id;
    private String title;
    private String announcement;
    private String image;
    private Boolean seen;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getImage() {
        return image;
    }
}
