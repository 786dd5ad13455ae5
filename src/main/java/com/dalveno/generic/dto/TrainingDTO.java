package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A training: its page (HTML) and what the users did with it, its activities. */
public class TrainingDTO implements Serializable {

    private String title;
    private Long id;
    private String description;
    private Boolean seen;
    private List<TrainingActivityDTO> activities;

    public String getTitle() { return title; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getDescription() { return description; }
    public Boolean getSeen() { return seen; }
    public List<TrainingActivityDTO> getActivities() { return activities; }

    /** The training as a reference: its id alone. */
    public static TrainingDTO getMinimal(TrainingDTO training) {
        if (training == null) return null;
        TrainingDTO minimal = new TrainingDTO();
        minimal.setId(training.getId());
        return minimal;
    }
}
