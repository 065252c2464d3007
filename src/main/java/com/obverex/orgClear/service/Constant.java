package com.obverex.orgClear.service;

import org.apache.commons.math3.special.Erf;

/**
 * Standard normal functions used by the option pricers (EuropeanOption, AmericanOption).
 */
public class Constant {

	private static final double SQRT_2 = Math.sqrt(2.0);

	private static final double SQRT_2PI = Math.sqrt(2.0 * Math.PI);

	/**
	 * 标准正态分布函数 N(x)
	 */
	public static double phi(double x) {
		return 0.5 * Erf.erfc(-x / SQRT_2);
	}

	/**
	 * 标准正态密度函数 N'(x)
	 */
	public static double chi(double x) {
		return Math.exp(-x * x / 2.0) / SQRT_2PI;
	}
}
