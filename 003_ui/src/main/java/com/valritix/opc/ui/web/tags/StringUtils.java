/*
 * Extends the commons-lang StringUtils, so its static helpers are inherited, and adds an exact,
 * case-sensitive search of a string array.
 */
package com.valritix.opc.ui.web.tags;

public class StringUtils extends org.apache.commons.lang.StringUtils {

  public static boolean contains(String[] array, String target) {
    // A null or empty array, or a blank target, returns false before the loop runs.
    if (array == null || array.length == 0 || org.apache.commons.lang.StringUtils.isBlank(target)) return false;
    for (String elem : array) {
      if (elem.equals(target)) return true;
    }
    return false;
  }

}
