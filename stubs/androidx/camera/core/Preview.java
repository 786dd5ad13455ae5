/*
 * Stand-in for CameraX (androidx.camera), which is not served: no camera is driven; a picture is a
 * plain image file written where the code asks for it.
 */
package androidx.camera.core;

public final class Preview extends UseCase {

    /** Where the preview would be drawn. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
