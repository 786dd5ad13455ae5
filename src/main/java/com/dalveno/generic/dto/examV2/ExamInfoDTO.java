package com.dalveno.generic.dto.examV2;

import java.io.Serializable;

/** An exam of the user's schedule: its title, when it is live and how long it lasts (minutes). */
public class ExamInfoDTO implements Serializable {

    private Long id;
    private String title;
    private String liveFrom;
    private String liveTo;
    private long duration;

    public Long getId() { return id; }
    public String getTitle() { return title; }
    public String getLiveFrom() { return liveFrom; }
    public String getLiveTo() { return liveTo; }
    public long getDuration() { return duration; }
}
