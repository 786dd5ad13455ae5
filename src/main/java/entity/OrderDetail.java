package entity;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    private String group;
    private Long groupId;

    public String getGroup() { return group; }
    public Long getGroupId() { return groupId; }
}
