/*
 * Holds a notification's id, title, body and timestamp. The timestamp is a String, so sorting or
 * comparing notifications by time needs the text parsed first; plain string order matches time
 * order only for fixed-width formats.
 */
package model;

/** A notification the app received, as kept on the device. */
public class NotificationDTO {

    private Long id;
    private String title;
    private String body;
    private String timestamp;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
}
