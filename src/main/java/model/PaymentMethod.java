package model;

import java.io.Serializable;

/** A way a payment is made (cash, cheque, ...). */
public class PaymentMethod implements Serializable {

    private Long id;
    private String name;
    private Boolean bankAccountRequired;

    public Long getId() { return id; }
    public String getName() { return name; }
    public Boolean getBankAccountRequired() { return bankAccountRequired; }
}
