/*
 * Read-only log entry holding who logged it by user code, the tag, the text and the time, all kept
 * as plain Strings.
 */
package com.dalveno.generic.dto.logViewer;

import java.io.Serializable;

/** One log entry kept by the server's log service. */
public class LogViewerDto implements Serializable {

    private String userCode;
    private String logTag;
    private String message;
    private String logTime;

    public String getUserCode() { return userCode; }
    public String getLogTag() { return logTag; }
    public String getMessage() { return message; }
    public String getLogTime() { return logTime; }
}
