/*
 * Feature constants; CAMPAIGN is the only one.
 */
package enums;

public enum Feature {
    CAMPAIGN;
}
