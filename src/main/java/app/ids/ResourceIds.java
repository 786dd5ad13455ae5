/*
 * Holds a single Android resource id, assigned once at class load.
 */
package app.ids;

public final class ResourceIds {
  // Android resource id
  public static final int resourceId;
  static {
    resourceId = 2131298470;
  }
}
