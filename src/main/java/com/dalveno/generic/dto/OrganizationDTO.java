/*
 * Holds the organization's id, name and code, plus the Android app's current version, minimum
 * version and URL, as plain fields with no checks.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class OrganizationDTO implements Serializable {

    private Long id;
    private String androidAppVersion;
    private String name;
    private String code;
    private String androidAppUrl;
    /**
     * Both versions are kept as Strings and nothing here parses them, so comparing current against
     * minimum is left to the caller; compared as text, "10.0" sorts before "9.0".
     */
    private String minimumAndroidAppVersion;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getAndroidAppVersion() { return androidAppVersion; }
    public void setAndroidAppVersion(String androidAppVersion) { this.androidAppVersion = androidAppVersion; }
    public void setName(String name) { this.name = name; }
    public void setCode(String code) { this.code = code; }
    public String getAndroidAppUrl() { return androidAppUrl; }
    public void setAndroidAppUrl(String androidAppUrl) { this.androidAppUrl = androidAppUrl; }
    public void setMinimumAndroidAppVersion(String minimumAndroidAppVersion) { this.minimumAndroidAppVersion = minimumAndroidAppVersion; }
}
