package utils;

import util.CircleTransform;

/** The circle crop of photos (CircleTransform) under the name the distributor details screen uses. */
public class ImageTransformation extends CircleTransform {
}
