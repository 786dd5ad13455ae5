package model;

import java.io.Serializable;
import torbevia.TorbeVia;

public class Market implements Serializable {

    private Long id;
    private TorbeVia torbeVia;

    public Long getId() { return id; }
    public TorbeVia getTorbeVia() { return torbeVia; }
    public void setTorbeVia(TorbeVia torbeVia) { this.torbeVia = torbeVia; }
}
