/*
 * Pages TrainingDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.TrainingDTO;

public class TrainingListResponseData extends PageResponseData<TrainingDTO> {
}
