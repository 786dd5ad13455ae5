package com.dalveno.generic.response;

/** The path the server keeps the uploaded profile image under. */
public class UserUploadProfileImageResponseData {

    private String image;

    public String getImage() { return image; }
}
