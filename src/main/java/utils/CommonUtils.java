package utils;

import util.StringUtils;

/** The text and list checks of util.StringUtils under the name the order edit screen uses. */
public class CommonUtils extends StringUtils {
}
