/*
 * Stand-in for CameraX (androidx.camera), which is not served: no camera is driven; a picture is a
 * plain image file written where the code asks for it.
 */
package androidx.camera.core;

/** Something the camera is bound to do. */
public abstract class UseCase {
}
