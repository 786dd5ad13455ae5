package model;

import java.io.Serializable;
import torbevia.TorbeVia;

public class Market implements Serializable {

    private Long id;
    private TorbeVia torbeVia;
    private String name;

    public Long getId() { return id; }
    public TorbeVia getTorbeVia() { return torbeVia; }
    public String getName() { return name; }
    public void setTorbeVia(TorbeVia torbeVia) { this.torbeVia = torbeVia; }
}
