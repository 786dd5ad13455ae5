package entity;

/** One order summary tile: its title, the number of orders and their amount. */
public class OrderSummary {

    private Long id;
    private String title;
    private Integer count;
    private Double amount;

    public OrderSummary() {
    }

    public OrderSummary(Long id, String title, Integer count, Double amount) {
        this.id = id;
        this.title = title;
        this.count = count;
        this.amount = amount;
    }

    public Long getId() { return id; }
    public String getTitle() { return title; }
    public Integer getCount() { return count; }
    public Double getAmount() { return amount; }
}
