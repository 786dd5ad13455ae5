/*
 * Wraps a list of PrescriptionDTO, so several prescriptions travel as one object.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class MultipleRxSubmitDTO implements Serializable {

    private List<PrescriptionDTO> list;

    public List<PrescriptionDTO> getList() { return list; }
    public void setList(List<PrescriptionDTO> list) { this.list = list; }
}
