package model;

/** A list header over the rows of one user: the user's name and how many rows follow. */
public class GroupHeader {

    private String userName;
    private int count;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
