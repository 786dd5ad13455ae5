/*
 * Stand-in for CameraX (androidx.camera), which is not served: no camera is driven; a picture is a
 * plain image file written where the code asks for it.
 */
package androidx.camera.core;

public final class ImageAnalysis extends UseCase {

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
