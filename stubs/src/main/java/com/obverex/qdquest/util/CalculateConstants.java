// Stands in for the option-pricing library's com.obverex.qdquest.util.CalculateConstants (written from its callers
// AbsmImpl and RiskPLGreeksServiceImpl): the pricing model codes they pass.
package com.obverex.qdquest.util;

public class CalculateConstants {

	/** American option, Black-Scholes-Merton with the quadratic early-exercise approximation. */
	public static final int AMERICAN_BSM = 1;

	/** European option, Black-Scholes-Merton. */
	public static final int EUROPEAN_BSM = 2;
}
