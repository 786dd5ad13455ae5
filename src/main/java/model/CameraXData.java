package model;

import java.io.Serializable;
import java.util.List;

/** The photos the camera screen hands back. */
public class CameraXData implements Serializable {

    private List<CameraXImage> imageList;

    public List<CameraXImage> getImageList() { return imageList; }
    public void setImageList(List<CameraXImage> imageList) { this.imageList = imageList; }
}
