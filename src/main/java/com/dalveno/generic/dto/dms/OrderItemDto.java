/*
 * Describes one priced order line: the product as an id-name-code record plus unit price,
 * quantities, price, discount, VAT and line total. It offers getters only, so its values come from
 * the server and any of them may be null.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** One product line of a DMS order. */
public class OrderItemDto implements Serializable {

    private OrderDto.NamedDto product;
    private Double unitPrice;
    private Double quantity;
    private Double bonus;
    /**
     * Here totalQuantity is a Double, unlike the Integer totalQuantity of an invoice line.
     */
    private Double totalQuantity;
    private Double price;
    private Double discount;
    private Double vat;
    private Double totalAmount;

    public OrderDto.NamedDto getProduct() { return product; }
    public Double getUnitPrice() { return unitPrice; }
    public Double getQuantity() { return quantity; }
    public Double getBonus() { return bonus; }
    public Double getTotalQuantity() { return totalQuantity; }
    public Double getPrice() { return price; }
    public Double getDiscount() { return discount; }
    public Double getVat() { return vat; }
    public Double getTotalAmount() { return totalAmount; }
}
