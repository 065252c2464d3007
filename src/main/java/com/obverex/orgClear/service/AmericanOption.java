/*
 * Prices American options and their Greeks from one static method that dispatches on calType.
 * Price ('p') uses a quadratic early-exercise approximation: a Newton search finds the critical
 * underlying price, then a premium is added to the European value from EuropeanOption.bsm. Implied
 * volatility ('i') and the Greeks call bsm recursively with calType 'p', so every path ends in the
 * pricing branch.
 */
package com.obverex.orgClear.service;

import static com.obverex.orgClear.service.Constant.chi;
import static com.obverex.orgClear.service.Constant.phi;
import static java.lang.Math.abs;
import static java.lang.Math.log;
import static java.lang.Math.sqrt;

public class AmericanOption {
	
	/**
	 * 美式期权定价模型
	 * 
	 * @param underlyingType
	 *            标的类型：('s','i','f')
	 * @param calType
	 *            计算类型：('i','p','d','g','r','t','v')
	 * @param optType
	 *            期权类型：('c','p')
	 * @param s
	 *            标的价格
	 * @param k
	 *            行权价格
	 * @param vol
	 *            波动率,calType='i'时,代入期权价格
	 * @param t
	 *            剩余期限
	 * @param d
	 *            无风险利率
	 * @param q
	 *            股票分红率或期货持有成本
	 * @return 要求计算的结果
	 */
	public static double bsm(char underlyingType, char calType, char optType, double s,
			double k, double vol, double t, double d, double q) {
		// Returned unchanged when calType is none of the handled letters.
		double result = -9999.0;

		// For a futures underlying, q is overwritten with d, so the carry d - q in every formula
		// becomes zero.
		if (underlyingType == 'f') {
			q = d;
		}

		double value = 0.0;
		double delta = 0.0;
		double gamma = 0.0;
		double vega = 0.0;
		double theta = 0.0;
		double rho = 0.0;
		double iv = 0.0;
		double a1 = 0.0;
		double a2 = 0.0;

		if (calType == 'i') // 隐含波动率
		{
			// The search is confined to volatilities from 0.001 to 2.0. A target price outside the
			// prices at these ends drives the answer toward the nearer end.
			double low_value = 0.001;
			double high_value = 2.0;

			double target_value = vol;

			int vol_loop = 10000;
			int j = 1;
			double error = 1.0;
			char priceCalType = 'p';
			// Each pass keeps as iv the end whose price is relatively closer to the target and
			// moves the other end to the midpoint. For example, if the 2.0 price is closer, low
			// becomes 1.0005. The loop stops at a relative error of 1e-8 or after 10000 passes.
			while (error > 0.00000001 & j <= vol_loop) {
				double low_vol_model = bsm(underlyingType, priceCalType, optType, s, k,
						low_value, t, d, q);
				double high_vol_model = bsm(underlyingType, priceCalType, optType, s, k,
						high_value, t, d, q);
				double error1 = abs((low_vol_model - target_value) / target_value);
				double error2 = abs((high_vol_model - target_value) / target_value);
				if (error1 > error2) {
					error = error2;
					iv = high_value;
					low_value = (low_value + high_value) / 2;
				} else {
					error = error1;
					iv = low_value;
					high_value = (low_value + high_value) / 2;
				}
				j++;
			}
			result = iv;
		} else if (calType == 'p') // 期权定价
		{
			char priceCalType = 'p';
			// q1 and q2 are the roots of q^2 + (bawn - 1) q - bawk = 0. With d and t positive,
			// bawk is positive, so q1 < 0 < q2.
			double bawn = 2 * (d - q) / (vol * vol);
			double bawk = 2 * d / (vol * vol * (1 - Math.exp(-d * t)));
			double q1 = (1 - bawn - sqrt((bawn - 1) * (bawn - 1) + 4.0 * bawk)) / 2;
			double q2 = (1 - bawn + sqrt((bawn - 1) * (bawn - 1) + 4.0 * bawk)) / 2;

			double b = 0.0;
			double lvalue = 0.0;
			double rvalue = 0.0;
			double s0 = k; // 初始值
			double d1s0 = 0.0;
			double Nd1s0 = 0.0;
			double NNd1s0 = 0.0;
			int j = 1;
			int loop = 100;
			double err = 0.0;
			// The critical price s0 for a call is where s0 - k equals the European value plus the
			// early-exercise premium. Without a dividend (q <= 0) a call is never exercised early,
			// so it is worth the European value.
			if (optType == 'c' && q <= 0) {
				value = EuropeanOption.bsm(underlyingType, priceCalType, optType, s, k, vol, t, d, q);
			} else if (optType == 'c') // 美式看涨
			{

				d1s0 = (log(s0 / k) + (d - q + vol * vol / 2) * t)
						/ (vol * sqrt(t));
				Nd1s0 = phi(d1s0);
				NNd1s0 = chi(d1s0);
				lvalue = s0 - k; // 左端
				// 右端运用牛顿迭代法
				double a = EuropeanOption.bsm(underlyingType, priceCalType, optType, s0, k, vol,
						t, d, q);
				rvalue = a + (1 - Math.exp(-q * t) * Nd1s0) * s0 / q2;
				err = Math.abs((lvalue - rvalue) / k);
				// This is a Newton step on s0 - k = rvalue, with b as the slope of rvalue in s0.
				// The update solves s0_new - k = rvalue + b (s0_new - s0), and d1s0 is refreshed
				// at the end for the next pass.
				do {
					b = Math.exp(-q * t) * Nd1s0 * (1 - 1 / q2) + (1 - Math.exp(-q * t)
							* NNd1s0 / vol / sqrt(t))
							/ q2;
					a = EuropeanOption.bsm(underlyingType, priceCalType, optType, s0, k, vol, t,
							d, q);
					rvalue = a + (1 - Math.exp(-q * t) * Nd1s0) * s0 / q2;
					s0 = (k + rvalue - b * s0) / (1 - b);
					lvalue = s0 - k;
					err = Math.abs((lvalue - rvalue) / k);
					d1s0 = (log(s0 / k) + (d - q + vol * vol / 2) * t) / (vol * sqrt(t));
					Nd1s0 = phi(d1s0);
					NNd1s0 = chi(d1s0);

					j++;
				} while (((err > 1e-10) & (j <= loop)));

				// a2 is the premium coefficient at the converged s0. At or above s0 the call is
				// worth s - k; below it, the value is the European price plus a2 (s/s0)^q2.
				a2 = (1 - Math.exp(-q * t) * Nd1s0) * s0 / q2;
				if (s >= s0) {
					value = s - k;
				} else {
					double euro_value = EuropeanOption.bsm(underlyingType, priceCalType, optType, s, k,
							vol, t, d, q);
					value = euro_value + a2 * Math.pow(s / s0, q2);
				}

			}
			if (optType == 'p') // 美式看跌
			{
				// The put mirrors the call, with d1 negated, exercise value k - s0, q1 in place of
				// q2, and a looser 1e-8 tolerance.
				d1s0 = -(log(s0 / k) + (d - q + vol * vol / 2) * t) / (vol * sqrt(t));
				Nd1s0 = phi(d1s0);
				NNd1s0 = chi(d1s0);
				lvalue = k - s0; // 左端
				// 右端运用牛顿迭代法
				double a = EuropeanOption.bsm(underlyingType, priceCalType, optType, s0, k, vol,
						t, d, q);
				rvalue = a - (1 - Math.exp(-q * t) * Nd1s0) * s0 / q1;
				err = Math.abs((lvalue - rvalue) / k);
				do {
					b = -Math.exp(-q * t) * Nd1s0 * (1 - 1 / q1) - (1 + Math.exp(-q * t)
							* NNd1s0 / vol / sqrt(t))
							/ q1;
					a = EuropeanOption.bsm(underlyingType, priceCalType, optType, s0, k, vol, t,
							d, q);
					rvalue = a - (1 - Math.exp(-q * t) * Nd1s0) * s0 / q1;
					// Solves k - s0_new = rvalue + b (s0_new - s0) for the next critical price.
					s0 = (k - rvalue + b * s0) / (1 + b);
					lvalue = k - s0;
					err = Math.abs((lvalue - rvalue) / k);
					d1s0 = -(log(s0 / k) + (d - q + vol * vol / 2) * t) / (vol * sqrt(t));
					Nd1s0 = phi(d1s0);
					NNd1s0 = chi(d1s0);
					j++;
				} while (((err > 1e-8) & (j <= loop)));

				a1 = -(1 - Math.exp(-q * t) * Nd1s0) * s0 / q1;
				// At or below the critical price the put is exercised at once for k - s. Above it,
				// (s/s0)^q1 falls below 1 as s rises because q1 is negative.
				if (s <= s0) {
					value = k - s;
				} else {
					double euro_value = EuropeanOption.bsm(underlyingType, priceCalType, optType, s, k,
							vol, t, d, q);
					value = euro_value + a1 * Math.pow(s / s0, q1);
				}

			}
			// An optType other than 'c' or 'p' leaves value at 0.0.
			result = value;
		}

		else if (calType == 'd' || calType == 'g' || calType == 'v'
				|| calType == 'r' || calType == 't') // 希腊字母
		{
			char priceCalType = 'p';
			// Greeks are central differences with one input bumped 0.5% up and down. For delta
			// with s = 50, the prices at 50.25 and 49.75 are subtracted and divided by 0.5.
			double err = 0.005;
			double up = 1 + err;
			double down = 1 - err;
			switch (calType) {

			case 'd':
				delta = (bsm(underlyingType, priceCalType, optType, up * s, k, vol, t, d, q)
						- bsm(underlyingType, priceCalType, optType, down * s, k, vol, t, d, q))
						/ (2.0 * err * s);
				result = delta;
				break;
			case 'g':
				// Gamma divides the second difference by (0.005 s)^2. s, d, t and vol must each be
				// nonzero for the Greek that bumps them, or its denominator is zero.
				gamma = (bsm(underlyingType, priceCalType, optType, up * s, k, vol, t, d, q)
						+ bsm(underlyingType, priceCalType, optType, down * s, k, vol, t, d, q)
						- 2.0 * bsm(underlyingType, priceCalType, optType, s, k, vol, t, d, q))
						/ (err * err * s * s);
				result = gamma;
				break;
			case 'r':
				rho = ((bsm(underlyingType, priceCalType, optType, s, k, vol, t, up * d, q)
						- bsm(underlyingType, priceCalType, optType, s, k, vol, t, down * d, q))
						/ (2.0 * err * d)) / 100;
				result = rho;
				break;
			case 't':
				// Theta negates the slope in the remaining time t, because elapsed time shortens
				// t, and then divides by 252; rho and vega are divided by 100.
				theta = -((bsm(underlyingType, priceCalType, optType, s, k, vol, up * t, d, q)
						- bsm(underlyingType, priceCalType, optType, s, k, vol, down * t, d, q)) / (2.0 * err * t))
						/ 252.0;
				result = theta;
				break;
			case 'v':
				vega = ((bsm(underlyingType, priceCalType, optType, s, k, up * vol, t, d, q)
						- bsm(underlyingType, priceCalType, optType, s, k, down * vol, t, d, q))
						/ (2.0 * err * vol)) / 100;
				result = vega;
				break;

			}
		}

		return result;
	}

}
