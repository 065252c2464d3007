// Stands in for the option-pricing library's com.obverex.qdquest.option.api.AmericanOptionService (written from its
// callers AbsmImpl and RiskPLGreeksServiceImpl): hands on to the project's own pricer
// com.obverex.orgClear.service.AmericanOption, which takes the same arguments.
package com.obverex.qdquest.option.api;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.service.AmericanOption;
import com.obverex.qdquest.util.CalculateConstants;

public class AmericanOptionService {

	/**
	 * calType 'i' gives the implied volatility (vol then carries the option price), 'p' the price, 'd','g','r','t','v'
	 * the Greeks; model must be CalculateConstants.AMERICAN_BSM.
	 */
	public static double AmericanOption(char underlyingType, char calType, char optType, double s, double k,
			double vol, double t, double r, double q, int model) throws ServiceException {
		if (model != CalculateConstants.AMERICAN_BSM) {
			throw new ServiceException(1, "unknown American option model: " + model);
		}
		return AmericanOption.bsm(underlyingType, calType, optType, s, k, vol, t, r, q);
	}
}
