package market;

import java.io.Serializable;
import torbevia.TorbeVia;

public class Market implements Serializable {

    private TorbeVia torbeVia;

    public TorbeVia getTorbeVia() { return torbeVia; }
}
