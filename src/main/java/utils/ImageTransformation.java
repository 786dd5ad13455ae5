package utils;

import util.CircleTransformation;

/** The distributor photo's circle crop: CircleTransformation under the name that screen uses. */
public class ImageTransformation extends CircleTransformation {
}
