/*
 * Carries a stored log line's id, tag, message and time as plain properties. Being Serializable,
 * it can be put into a Bundle or an Intent extra. The time is kept as text, in whatever format the
 * writer used.
 */
package app.entity;

import java.io.Serializable;

/** One log line kept on the device until it is uploaded. */
public class LogEntry implements Serializable {

    private Long id;
    private String tag;
    private String message;
    private String logTime;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getLogTime() { return logTime; }
    public void setLogTime(String logTime) { this.logTime = logTime; }
}
