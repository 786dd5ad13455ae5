package model;

import entity.ProductDto;

/** A product line of an order being entered: the product and its quantity. */
public class OrderItem {

    private ProductDto product;
    private double quantity;

    public ProductDto getProduct() { return product; }
    public void setProduct(ProductDto product) { this.product = product; }
    public double getQuantity() { return quantity; }
    public void setQuantity(double quantity) { this.quantity = quantity; }
}
