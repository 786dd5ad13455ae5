package relation;

import java.util.List;

import entity.Chamber;
import entity.DoctorHolder;

/** A doctor kept on the device together with the doctor's chambers. */
public class DoctorWithChambers {

    private final DoctorHolder product;
    private final List<Chamber> chambers;

    public DoctorWithChambers(DoctorHolder product, List<Chamber> chambers) {
        this.product = product;
        this.chambers = chambers;
    }

    public DoctorHolder getProduct() { return product; }
    public List<Chamber> getChambers() { return chambers; }
}
