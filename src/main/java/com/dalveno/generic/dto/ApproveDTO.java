package com.dalveno.generic.dto;

/** The approve call's body under the name the prescription and Rx survey requests use. */
public class ApproveDTO extends ApproveDisapproveDTO {
}
