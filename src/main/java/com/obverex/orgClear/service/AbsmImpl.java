/*
 * Prices options from string inputs. Each method takes the first character of the underlying type,
 * calculation type and option type strings, and parses s, k, vol, t and r as doubles. It then
 * passes them, with a fixed 0.0, to an external American or European pricer and returns the
 * pricer's result rounded through BigDecimal.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.qdquest.option.api.AmericanOptionService;
import com.obverex.qdquest.option.api.EuropeanOptionService;
import com.obverex.qdquest.util.CalculateConstants;

import java.math.BigDecimal;
import java.util.Map;

import javax.inject.Named;

@Named("absm")
public class AbsmImpl implements Absm {
	
	/**
	 * Every key must be present. A missing key throws NullPointerException at charAt or
	 * parseDouble, an empty type string throws StringIndexOutOfBoundsException, and a non-numeric
	 * value throws NumberFormatException.
	 */
	public double absm1(Map<String, String> data) throws ServiceException {
		char underlyingType = data.get("underlyingType").charAt(0);
		char calType = data.get("calType").charAt(0);
		char optType = data.get("optType").charAt(0);
		double s = Double.parseDouble(data.get("s"));
		double k = Double.parseDouble(data.get("k"));
		double vol = Double.parseDouble(data.get("vol"));
		double t = Double.parseDouble(data.get("t"));
		double r = Double.parseDouble(data.get("r"));

		double result = AmericanOptionService.AmericanOption(underlyingType, calType, optType, s, k, vol, t, r, 0.0, CalculateConstants.AMERICAN_BSM);
		// Building the decimal from the printed string keeps short values exact, so 0.1 stays 0.1
		// and not its binary expansion. NaN or infinity from the pricer makes this constructor
		// throw NumberFormatException.
		// Rounds half up to 10 decimal places.
		return new BigDecimal(result+"").setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Mirrors absm1 with the European pricer, with the same parsing failures and the same
	 * rounding.
	 */
	@Override
	public double ebsm(Map<String, String> data) throws ServiceException {
		char underlyingType = data.get("underlyingType").charAt(0);
		char calType = data.get("calType").charAt(0);
		char optType = data.get("optType").charAt(0);
		double s = Double.parseDouble(data.get("s"));
		double k = Double.parseDouble(data.get("k"));
		double vol = Double.parseDouble(data.get("vol"));
		double t = Double.parseDouble(data.get("t"));
		double r = Double.parseDouble(data.get("r"));

		double result = EuropeanOptionService.EuropeanOption(underlyingType, calType, optType, s, k, vol, t, r, 0.0, CalculateConstants.EUROPEAN_BSM);
		return new BigDecimal(result+"").setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
