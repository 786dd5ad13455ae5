/*
 * A serializable holder of a single nullable Long id.
 */
package torbevia;

import java.io.Serializable;

public class TorbeVia implements Serializable {

    private Long id;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
