package model;

import java.io.Serializable;

/** A photo taken in the camera screen: its file, and the copy kept when one was asked for. */
public class CameraXImage implements Serializable {

    private String originalImagePath;
    private String copyImagePath;

    public String getOriginalImagePath() { return originalImagePath; }
    public void setOriginalImagePath(String originalImagePath) { this.originalImagePath = originalImagePath; }
    public String getCopyImagePath() { return copyImagePath; }
    public void setCopyImagePath(String copyImagePath) { this.copyImagePath = copyImagePath; }
}
