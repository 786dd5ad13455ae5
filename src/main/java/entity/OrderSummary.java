package entity;

/** One order summary tile: its title, the number of orders and their amount. */
public class OrderSummary {

    private Long id;
    private String title;
    private Integer count;
    private Double amount;

    public Long getId() { return id; }
    public String getTitle() { return title; }
    public Integer getCount() { return count; }
    public Double getAmount() { return amount; }
}
