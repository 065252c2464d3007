package com.obverex.orgClear.util;

import com.obverex.orgClear.dms.VolatilitySurface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 期权执价相关常用方法
 */
public class OptionUtils {

	// 执价区间计算类型
	// 调整系数相乘再乘以剩余期限开平方
	public static final String STRIKE_TIME_CORRECTION = "1";
	// 调整系数直接相乘
	public static final String STRIKE_SIGMA_T = "2";
	// 每年的天数一般365
	public static final int DAYS = 365;

	/**
	 * 计算执价区间
	 * 
	 * @param strikeCalType
	 *            执价区间计算类型
	 * @param basePrice
	 *            基础价格
	 * @param coefficient
	 *            执价区间系数，调整系数或者trange
	 * @param term
	 *            剩余期限
	 * @param vs
	 *            波动率曲面
	 * @return 执价区间
	 */
	public static double calStrikeRange(String strikeCalType, double basePrice, double coefficient, double term,
			VolatilitySurface vs) {
		double vol = VolatilityUtils.getVolatility(term, 1.0, vs);
		// For example, coefficient 1, vol 0.2 and base 73550 give 14710. Type "1" with term 0.25
		// halves that to 7355. Any type other than "1" skips the square root.
		double range = coefficient * vol * basePrice;
		// 校正时间
		if (STRIKE_TIME_CORRECTION.equals(strikeCalType)) {
			range *= Math.sqrt(term);
		}
		return range;
	}

	/**
	 * 从波动率曲面查询最大的k值
	 * 
	 * @param vs
	 *            波动率矩阵
	 * 
	 * @return 最大的k值
	 */
	public static double getMaxKSFromVS(VolatilitySurface vs) {
		double[] k = vs.getkVals();
		// Assumes kVals is ascending and non-empty; an empty array throws.
		return k[k.length - 1];
	}
	
	/**
	 * 从波动率曲面查询最小的k值
	 * 
	 * @param vs
	 *            波动率矩阵
	 * 
	 * @return 最小的k值
	 */
	public static double getMinKSFromVS(VolatilitySurface vs) {
		double[] k = vs.getkVals();
		return k[0];
	}

	/**
	 * 从波动率曲面查询最长期限
	 * 
	 * @param vs
	 *            波动率矩阵
	 * 
	 * @return 最长期限
	 */
	public static double getMaxTFromVS(VolatilitySurface vs) {
		// Assumes tVals is ascending and non-empty.
		double[] t = vs.gettVals();
		return t[t.length - 1];
	}
	
	/**
	 * 从波动率曲面查询最短期限
	 * 
	 * @param vs
	 *            波动率矩阵
	 * 
	 * @return 最短期限
	 */
	public static double getMinTFromVS(VolatilitySurface vs) {
		double[] t = vs.gettVals();
		return t[0];
	}
	
	/**
	 * 根据执价区间计算执价步长
	 * @param range 执价区间
	 * @param basePrice 基准点
	 * @param inMoneyNum 实值价格个数，不包含平值
	 * @param outMoneyNum 虚值价格个数，不包含平值
	 * @param strikeStepUnit 执价步长最小单位
	 * @param minKS 波动率曲面最小的k
	 * @param maxKS 波动率曲面最大的k
	 * @return 执价步长
	 */
	public static int calStrikeStep(double range,double basePrice,int inMoneyNum,int outMoneyNum,int strikeStepUnit,double minKS,double maxKS) {
		// Splits the range between in- and out-of-money counts, each side capped by the surface's
		// k limits, and rounds to a multiple of strikeStepUnit; the smaller step wins. With range
		// 1000, counts 5/5, unit 5, base 1000 and k in [0.5,1.5], each side gives 100.
		double maxInMoneyRng = Math.min(range*inMoneyNum/(inMoneyNum+outMoneyNum), (maxKS-1)*basePrice);
		int inMoneyStep = (int)Math.round((maxInMoneyRng/inMoneyNum/strikeStepUnit))*strikeStepUnit;
		double minOutMoneyRng = Math.min(range*outMoneyNum/(inMoneyNum+outMoneyNum), (1-minKS)*basePrice);
		int outMoneyStep = (int)Math.round((minOutMoneyRng/outMoneyNum/strikeStepUnit))*strikeStepUnit;
		int step = Math.min(inMoneyStep, outMoneyStep);
		double p = calStrikePrice(basePrice, step, inMoneyNum);
		if(p>maxKS*basePrice){
			// Reduces the step by the per-stall overshoot beyond maxKS*basePrice, plus one unit.
			step = (int)(step - Math.round(((p-maxKS*basePrice)/inMoneyNum/strikeStepUnit+1))*strikeStepUnit);
		}
		return step;
	}
	
	/**
	 * 计算执价
	 * @param basePrice 基准点
	 * @param strikeStep 执价步长
	 * @param priceStall 标的价格加权档位，正数档位索引为正，负档位索引为负
	 * @return 执价
	 */
	public static double calStrikePrice(double basePrice,int strikeStep,int priceStall){
		//平值档位，返回标的收盘价
		if(priceStall==0){
			return basePrice;
		}
		//按执价步长向上取整
		return ((int)Math.ceil((basePrice+strikeStep*priceStall)/strikeStep))*strikeStep;
	}
	
	public static void main(String[] arg) throws FileNotFoundException, IOException{
		File file = new File("d:/bsiv.mat");
		VolatilitySurface vs = new VolatilitySurface();
		VolatilityUtils.readBSIV(file, vs);
		
		double p = 73550d;
		double range = calStrikeRange(STRIKE_SIGMA_T, p, 1, 0.086, vs);
		System.out.println(range);
		double max = getMaxKSFromVS(vs);
		double min = getMinKSFromVS(vs);
		int step = calStrikeStep(range,p,5,5,5,min,max);
		System.out.println(step);
		System.out.println(calStrikePrice(p, step, 5));
		System.out.println(calStrikePrice(p, step, 1));
		System.out.println(calStrikePrice(p, step, -1));
		System.out.println(calStrikePrice(p, step, -5));
	}
}
