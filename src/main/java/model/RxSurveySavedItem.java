package model;

import java.io.Serializable;
import java.util.Calendar;

/** An Rx survey photo kept on the device as a draft until the survey is submitted. */
public class RxSurveySavedItem implements Serializable {

    private Long id;
    private String title;
    private String imagePath;
    private Calendar createdDate;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public Calendar getCreatedDate() { return createdDate; }
    public void setCreatedDate(Calendar createdDate) { this.createdDate = createdDate; }
}
