/*
 * Prices European options in closed form and derives implied volatility and Greeks from that
 * price. calType selects the branch, and the implied-volatility and Greek branches call bsm
 * recursively with calType 'p'. AmericanOption uses this price as its base value.
 */
package com.obverex.orgClear.service;

import static com.obverex.orgClear.service.Constant.phi;
import static java.lang.Math.abs;
import static java.lang.Math.exp;
import static java.lang.Math.log;
import static java.lang.Math.sqrt;

/**
 * 调用的计算接口
 * 
 */
public class EuropeanOption {

	/**
	 * 欧式期权Black-Scholes-Merton模型
	 * 
	 * @param underlyingType
	 *            标的类型：(’s’,’i’,’f’)
	 * @param calType
	 *            计算类型：('i','p','d','g','r','t','v')
	 * @param optType
	 *            期权类型：(’c’,’p’)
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
	public static double bsm(char underlyingType, char calType, char optType,
			double s, double k, double vol, double t, double d, double q) {
		// A futures underlying takes q = d, which makes the factor exp((d - q) t) equal 1.
		if (underlyingType == 'f') {
			q = d;
		}

		double d1 = 0.0;
		double d2 = 0.0;
		double value = 0.0;
		double delta = 0.0;
		double gamma = 0.0;
		double vega = 0.0;
		double theta = 0.0;
		double rho = 0.0;
		double iv = 0.0;

		if (calType == 'i') // 隐含波动率
		{
			// Same search as in AmericanOption.bsm: the ends start at 0.001 and 2.0, the closer
			// end is kept and the other moves to the midpoint, stopping at 1e-8 relative error or
			// after 10000 passes.
			double low_value = 0.001;
			double high_value = 2.0;

			double target_value = vol;

			int vol_loop = 10000;
			int j = 1;
			double error = 1.0;
			char priceCalType = 'p';
			while (error > 0.00000001 & j <= vol_loop) {
				double low_vol_model = bsm(underlyingType, priceCalType, optType, s,
						k, low_value, t, d, q);
				double high_vol_model = bsm(underlyingType, priceCalType, optType, s,
						k, high_value, t, d, q);
				double error1 = abs((low_vol_model - target_value)
						/ target_value);
				double error2 = abs((high_vol_model - target_value)
						/ target_value);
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
			return iv;
		} else if (calType == 'p') // 期权定价
		{
			// d1 needs s, k, vol and t positive, since it takes log(s / k) and divides by vol *
			// sqrt(t).
			d1 = (log(s / k) + (d - q + vol * vol / 2) * t)
					/ (vol * sqrt(t));
			d2 = d1 - vol * sqrt(t);
			if (optType == 'c') {
				// s exp((d - q) t) is discounted by exp(-d t). With q = d for futures, the call
				// becomes exp(-d t) (s phi(d1) - k phi(d2)).
				value = exp(-d * t)
						* (s * exp((d - q) * t) * phi(d1) - k * phi(d2));
			}
			// The put uses the mirrored terms phi(-d2) and phi(-d1); any other optType returns
			// 0.0.
			if (optType == 'p') {
				value = exp(-d * t)
						* (k * phi(-d2) - s * exp((d - q) * t) * phi(-d1));
			}
			return value;
		}

		else if (calType == 'd' || calType == 'g' || calType == 'v'
				|| calType == 'r' || calType == 't') // 希腊字母
		{
			char priceCalType = 'p';
			// Delta, rho and vega divide by 2 * 0.005 times the base input, and gamma by (0.005
			// s)^2. Rho and vega are then divided by 100, and theta is negated and divided by 252.
			double err = 0.005;
			double up = 1 + err;
			double down = 1 - err;
			switch (calType) {

			case 'd':
				delta = (bsm(underlyingType, priceCalType, optType, up * s, k, vol, t,
						d, q) - bsm(underlyingType, priceCalType, optType, down * s, k,
						vol, t, d, q))
						/ (2.0 * err * s);
				return delta;
			case 'g':
				gamma = (bsm(underlyingType, priceCalType, optType, up * s, k, vol, t,
						d, q) + bsm(underlyingType, priceCalType, optType, down * s, k,
						vol, t, d, q) - 2.0 * bsm(underlyingType, priceCalType, optType, s,
						k, vol, t, d, q))
						/ (err * err * s * s);
				return gamma;
			case 'r':
				rho = ((bsm(underlyingType, priceCalType, optType, s, k, vol, t, up * d,
						q) - bsm(underlyingType, priceCalType, optType, s, k, vol, t, down
						* d, q)) / (2.0 * err * d)) / 100;
				return rho;
			case 't':
				theta = -((bsm(underlyingType, priceCalType, optType, s, k, vol, up * t,
						d, q) - bsm(underlyingType, priceCalType, optType, s, k, vol, down
						* t, d, q)) / (2.0 * err * t)) / 252.0;
				return theta;
			case 'v':
				vega = ((bsm(underlyingType, priceCalType, optType, s, k, up * vol, t, d,
						q) - bsm(underlyingType, priceCalType, optType, s, k, down * vol, t,
						d, q)) / (2.0 * err * vol)) / 100;
				return vega;

			}
		}

		// Returned when calType is outside i, p, d, g, r, t and v.
		return -9999.0;

	}

}
