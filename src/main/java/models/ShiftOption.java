package models;

import com.dalveno.generic.dto.IxvoTixDTO;

/** A shift the user can give attendance in, as the attendance screen offers it. */
public class ShiftOption {

    private final Long id;
    private final String name;

    public ShiftOption(IxvoTixDTO shift) {
        this.id = shift.getId();
        this.name = shift.getName();
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
