/*
 * Holds two public static integer constants for other code to reference.
 */
package androidx.transition;

public final class j_2 {
    public static final int a = 2131297667;
    public static final int b = 2131297837;
}
