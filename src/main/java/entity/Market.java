package entity;

import java.io.Serializable;

public class Market implements Serializable {




}
