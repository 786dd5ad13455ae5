package domain;

import java.io.Serializable;

public class Market implements Serializable {




}
