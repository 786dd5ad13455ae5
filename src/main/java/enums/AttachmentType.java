package enums;

/** What an uploaded file is attached to; its value names the upload's key on the server. */
public enum AttachmentType {
    CHEMIST_IMAGE("chemist-image");

    private final String value;

    AttachmentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
