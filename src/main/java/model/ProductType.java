package model;

/** A kind of product given to doctors, by its name: sample, gift or PPM. */
public class ProductType {

    private String name;

    public ProductType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
