/*
 * Refers to one picture through several references (path, id, url, uri and bitmap) and produces a
 * base64 JPEG string on demand.
 */
package model;

import android.graphics.Bitmap;
import java.io.Serializable;

public class ImageItem implements Serializable {

    private String path;
    private Long id;
    private Bitmap bitmap;
    private String name;
    private String url;
    private String uri;
    private String image;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUri(String uri) { this.uri = uri; }
    /** The picture as JPEG base64: the one given, or else the bitmap's. */
    public String getImage() {
        // The conversion runs only when first needed and its result is cached, so it happens at
        // most once; calling setBitmap later does not replace a string that is already cached.
        if (image == null && bitmap != null) {
            image = app.menu.ImagePicker.toJpegBase64(bitmap);
        }
        return image;
    }
}
