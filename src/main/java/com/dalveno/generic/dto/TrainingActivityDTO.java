package com.dalveno.generic.dto;

import java.io.Serializable;

/** What a user did with a training: saw it, or commented on it. */
public class TrainingActivityDTO implements Serializable {

    private Long id;
    private String comment;
    private String userName;
    private String createdAt;
    private TrainingDTO training;

    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getUserName() { return userName; }
    public String getCreatedAt() { return createdAt; }
    public void setTraining(TrainingDTO training) { this.training = training; }
}
