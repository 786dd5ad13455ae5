package constant;

/** How an order is paid. */
public enum PaymentOption {
    CASH,
    CREDIT;

    public String getName() {
        return name();
    }
}
