/*
 * Links a product id and a group id to a price. All three are boxed, so any of them may be null,
 * and each has a plain setter.
 */
package entity;

/** A product's price in one price group. */
public class ProductPrice {

    private Long productId;
    private Long groupId;
    private Double price;

    public Long getProductId() { return productId; }
    public void setProductId(Long productId) { this.productId = productId; }
    public Long getGroupId() { return groupId; }
    public void setGroupId(Long groupId) { this.groupId = groupId; }
    public Double getPrice() { return price; }
    public void setPrice(Double price) { this.price = price; }
}
