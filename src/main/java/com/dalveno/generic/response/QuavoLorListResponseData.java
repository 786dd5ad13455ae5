/*
 * Pages QuavoLorDTO records.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorDTO;
import java.util.List;

public class QuavoLorListResponseData extends PageResponseData<QuavoLorDTO> {

    /**
     * Alias of getContent: the same page records under the name list.
     */
    public List<QuavoLorDTO> getList() {
        return getContent();
    }
}
