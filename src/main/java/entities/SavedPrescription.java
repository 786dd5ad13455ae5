/*
 * Holds a prescription photo saved on the device. It records the user code it belongs to, when it
 * was created, a title, two image paths and a draft flag, each as a plain get/set property. Being
 * Serializable, it can be written whole with Java serialization.
 */
package entities;

import java.io.Serializable;
import java.util.Calendar;

/** A prescription photo kept on the device as a draft until it is submitted. */
public class SavedPrescription implements Serializable {

    private Long id;
    private String userCode;
    /**
     * The getter returns this same Calendar object, so changing the returned object changes this
     * prescription's date.
     */
    private Calendar createdDate;
    private String title;
    private String imagePath;
    private String fallbackImagePath;
    private boolean draft;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public Calendar getCreatedDate() { return createdDate; }
    public void setCreatedDate(Calendar createdDate) { this.createdDate = createdDate; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getFallbackImagePath() { return fallbackImagePath; }
    public void setFallbackImagePath(String fallbackImagePath) { this.fallbackImagePath = fallbackImagePath; }
    public boolean isDraft() { return draft; }
    public void setDraft(boolean draft) { this.draft = draft; }

    @Override
    public String toString() {
        // Shows the title followed by the image path in parentheses, so "Rx" and "a.jpg" give "Rx
        // (a.jpg)". A null field prints as "null".
        return title + " (" + imagePath + ")";
    }
}
