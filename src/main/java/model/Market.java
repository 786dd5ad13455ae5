/*
 * Holds a market's id, name, code and its TorbeVia as mutable fields. Because the class is
 * Serializable and torbeVia is not transient, writing a Market whose torbeVia is set fails unless
 * TorbeVia is serializable too.
 */
package model;

import java.io.Serializable;
import torbevia.TorbeVia;

public class Market implements Serializable {

    private Long id;
    private TorbeVia torbeVia;
    private String name;
    private String code;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public TorbeVia getTorbeVia() { return torbeVia; }
    public void setTorbeVia(TorbeVia torbeVia) { this.torbeVia = torbeVia; }
}
