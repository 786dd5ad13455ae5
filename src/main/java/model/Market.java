package model;

import java.io.Serializable;

public class Market implements Serializable {

    private Long id;

    public Long getId() { return id; }
}
