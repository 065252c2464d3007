/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.obverex.orgClear.io;

public class IoUtil {
}
