// Stands in for the option-pricing library's com.obverex.qdquest.option.api.EuropeanOptionService (written from its
// callers AbsmImpl and RiskPLGreeksServiceImpl): hands on to the project's own pricer
// com.obverex.orgClear.service.EuropeanOption, which takes the same arguments.
package com.obverex.qdquest.option.api;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.service.EuropeanOption;
import com.obverex.qdquest.util.CalculateConstants;

public class EuropeanOptionService {

	/**
	 * calType 'i' gives the implied volatility (vol then carries the option price), 'p' the price, 'd','g','r','t','v'
	 * the Greeks; model must be CalculateConstants.EUROPEAN_BSM.
	 */
	public static double EuropeanOption(char underlyingType, char calType, char optType, double s, double k,
			double vol, double t, double r, double q, int model) throws ServiceException {
		if (model != CalculateConstants.EUROPEAN_BSM) {
			throw new ServiceException(1, "unknown European option model: " + model);
		}
		return EuropeanOption.bsm(underlyingType, calType, optType, s, k, vol, t, r, q);
	}
}
