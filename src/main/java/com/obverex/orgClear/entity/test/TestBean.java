package com.obverex.orgClear.entity.test;

import java.io.Serializable;

/**
 * Test bean returned by TestService.service; it has no fields.
 */
public class TestBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
