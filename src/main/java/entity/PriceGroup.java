/*
 * Pairs a group name with a group id. The two are set separately, and nothing ties one to the
 * other.
 */
package entity;

import java.io.Serializable;

public class PriceGroup implements Serializable {

    private String group;
    private Long groupId;

    public String getGroup() { return group; }
    public Long getGroupId() { return groupId; }
    public void setGroup(String group) { this.group = group; }
    public void setGroupId(Long groupId) { this.groupId = groupId; }
}
