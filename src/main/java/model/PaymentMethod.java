package model;

import java.io.Serializable;

/** A way a payment is made (cash, cheque, bank transfer ...), and whether it needs a bank account. */
public class PaymentMethod implements Serializable {

    private Long id;
    private String name;
    private Boolean bankAccountRequired;

    public PaymentMethod() {
    }

    public PaymentMethod(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Boolean getBankAccountRequired() { return bankAccountRequired; }
    public void setBankAccountRequired(Boolean bankAccountRequired) { this.bankAccountRequired = bankAccountRequired; }
}
