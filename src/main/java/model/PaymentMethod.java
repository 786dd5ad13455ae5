package model;

import java.io.Serializable;

/** A way of paying, as the payment entry offers it. */
public class PaymentMethod implements Serializable {

    private final Long id;
    private final String name;

    public PaymentMethod(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
