package entity;

import java.io.Serializable;

/** An outlet (customer) an order is entered for, with the price group its prices come from. */
public class CustomerDto implements Serializable {

    private Long id;
    private String name;
    private String group;
    private Long groupId;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public Long getGroupId() { return groupId; }
    public void setGroupId(Long groupId) { this.groupId = groupId; }
}
