package holder;

import java.io.Serializable;
import java.util.List;

import entity.Brand;

/** What the brand picker is opened with: the brands offered and those already chosen. */
public class BrandDialogArgs implements Serializable {

    private List<Brand> brands;
    private List<Brand> selectedBrands;

    public List<Brand> getBrands() { return brands; }
    public void setBrands(List<Brand> brands) { this.brands = brands; }
    public List<Brand> getSelectedBrands() { return selectedBrands; }
    public void setSelectedBrands(List<Brand> selectedBrands) { this.selectedBrands = selectedBrands; }
}
