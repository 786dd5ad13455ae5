/*
 * Holds the report's filter choices in mutable fields. A new instance starts on the current year
 * and month, with no market or product line and with empty product and brand lists.
 */
package filter;

import com.dalveno.generic.dto.ProductLineDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.FilterOption;
import model.Market;

/** The market-product target report's filter: a month of a year, and optionally a market, a product line, products and brands. */
public class MarketFilterState implements Serializable {

    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12: in March, 2 + 1 = 3.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private Market market;
    private ProductLineDTO productLine;
    /**
     * Both lists start empty rather than null, so a fresh filter can be iterated. The setters
     * store the given list itself, so a null passed in stays null.
     */
    private List<FilterOption> products = new ArrayList<>();
    private List<FilterOption> brands = new ArrayList<>();

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public ProductLineDTO getProductLine() { return productLine; }
    public void setProductLine(ProductLineDTO productLine) { this.productLine = productLine; }
    public List<FilterOption> getProducts() { return products; }
    public void setProducts(List<FilterOption> products) { this.products = products; }
    public List<FilterOption> getBrands() { return brands; }
    public void setBrands(List<FilterOption> brands) { this.brands = brands; }
}
