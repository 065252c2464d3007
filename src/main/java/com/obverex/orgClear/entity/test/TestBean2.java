/*
 * A serializable class with no fields or methods beyond its serial version.
 */
package com.obverex.orgClear.entity.test;

import java.io.Serializable;

public class TestBean2 implements Serializable
{
	private static final long serialVersionUID = 1L;

}
