/*
 * Holds a single public static integer constant for other code to reference.
 */
package androidx.navigation;

public final class u_2 {
    public static final int a = 2131297533;
}
