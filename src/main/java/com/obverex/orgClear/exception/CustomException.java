/*
 * Checked exception with no fields or constructors beyond the default ones.
 */
package com.obverex.orgClear.exception;

public class CustomException extends Exception {

	private static final long serialVersionUID = 1L;

}
