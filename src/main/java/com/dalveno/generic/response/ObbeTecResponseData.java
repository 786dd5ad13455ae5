package com.dalveno.generic.response;

import model.Chemist;

/** A page of chemists. */
public class ObbeTecResponseData extends PageResponseData<Chemist> {
}
