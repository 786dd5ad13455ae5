package util;

/** The circle crop of photos (CircleTransform) under the name the customer details screen uses. */
public class CircleTransformation extends CircleTransform {
}
