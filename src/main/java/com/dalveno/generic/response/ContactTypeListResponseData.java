/*
 * A page of contact types; it adds nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ContactTypeDTO;

public class ContactTypeListResponseData extends PageResponseData<ContactTypeDTO> {
}
