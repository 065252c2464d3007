/*
 * Builds and queries volatility surfaces of strike values k, term values t and a matrix with one
 * row per term and one column per strike. initVS fills a VolatilitySurface from a stored record by
 * file type: a MATLAB .mat blob, an xls or xlsx workbook read by ReadVSExcelUtils, text arrays, or
 * one constant expanded by InnerVolatilityCalculator.flatVS. Blob-based grids first pass through
 * ignoreNaN, which removes NaN cells by dropping terms or strikes. Lookups delegate to interp2, or
 * in getTemVolatility clamp the strike and run cubic splines across strikes for each term and then
 * across terms, caching the per-term splines on the surface.
 */
package com.obverex.orgClear.util;

import calculator.util.InnerVolatilityCalculator;

import com.jmatio.io.MatByteReader;
import com.jmatio.io.MatFileReader;
import com.jmatio.types.MLArray;
import com.jmatio.types.MLDouble;
import com.obverex.orgClear.dms.TVolatilitySurface;
import com.obverex.orgClear.dms.VolatilitySurface;
import com.obverex.orgClear.dms.VolatilitySurfaceImport;

import flanagan.interpolation.CubicSpline;
import flanagan.math.Matrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 波动率曲面操作工具类
 */
public class VolatilityUtils {

	/**
	 * Variable names looked up in the .mat data; T0 and K0 are stored as matrices whose first row
	 * is the vector.
	 */
	private static final String T_ARRAY = "T0";

	private static final String K_ARRAY = "K0";

	private static final String B_ARRAY = "BSIV";

	private static Log logger = LogFactory.getLog(VolatilityUtils.class);

	/**
	 * 读取.mat结构的文件对象
	 * 
	 * @param file
	 *            .mat文件
	 * @param vs
	 *            VolatilitySurface对象
	 * @throws FileNotFoundException
	 *             文件没有找到
	 * @throws IOException
	 *             文件IO异常
	 */
	public static void readBSIV(File file, VolatilitySurface vs)
			throws FileNotFoundException, IOException {
		// Reads the same three arrays as readBytes, but from a file.
		MatFileReader read = new MatFileReader(file);

		MLArray mlArray = read.getMLArray(T_ARRAY);
		MLDouble mlDouble = (MLDouble) mlArray;
		double[][] temp = mlDouble.getArray();

		vs.settVals(copy1d(temp));

		mlArray = read.getMLArray(K_ARRAY);
		mlDouble = (MLDouble) mlArray;
		temp = mlDouble.getArray();

		vs.setkVals(copy1d(temp));
		mlArray = read.getMLArray(B_ARRAY);
		mlDouble = (MLDouble) mlArray;
		// BSIV is kept as read, so its rows must line up with T0 and its columns with K0 for the
		// spline and interpolation code.
		vs.setBSIV(mlDouble.getArray());
	}

	/**
	 * 读取字节流对象
	 * 
	 * @param byteBuf
	 *            字节流
	 * @param vs
	 *            VolatilitySurface对象
	 * @throws IOException
	 *             文件IO异常
	 */
	public static void readBSIV(byte[] byteBuf, VolatilitySurface vs)
			throws IOException {
		MatByteReader read = new MatByteReader(byteBuf);
		readBytes(read, vs);
	}

	/**
	 * 读取输入流
	 * 
	 * @param ins
	 *            输入流
	 * @param vs
	 *            VolatilitySurface对像
	 * @throws FileNotFoundException
	 *             文件没有找到
	 * @throws IOException
	 *             文件IO异常
	 */
	public static void readBSIV(InputStream ins, VolatilitySurface vs)
			throws FileNotFoundException, IOException {
		MatByteReader read = new MatByteReader(ins);
		readBytes(read, vs);
	}

	/**
	 * 初始化静态波动率曲面
	 * 
	 * @param tvs
	 *            静态波动率曲面
	 * @param vs
	 *            波动率曲面实例
	 * @throws IOException
	 *             IO操作异常
	 */
	public static void initVS(TVolatilitySurface tvs, VolatilitySurface vs)
			throws IOException {
		// Metadata is copied first, so it is set even when parsing the grid below fails in the
		// Excel branch.
		vs.setVolId(tvs.getId());
		vs.setImportId(tvs.getImportId());
		vs.setDate(DateUtils.formatDatetime(tvs.getCreateDatetime()));
		vs.setVolatilityType(tvs.getVolatilityType());
		vs.setVolatilityFileType(tvs.getVolatilityFileType());

		byte[] bsiv = tvs.getVolatilitySurface();
		if (null != bsiv && bsiv.length > 0) {
			// A null, empty or mat file type selects the .mat reader when blob bytes are present.
			if (null == tvs.getVolatilityFileType()
					|| Constants.VOLATILITY_FILE_TYPE_MAT.equals(tvs.getVolatilityFileType())
					|| org.springframework.util.StringUtils.isEmpty(tvs
							.getVolatilityFileType())) {// 处理有为空和带后缀名的情况
				logger.info("VOLATILITY_FILE_TYPE:"
						+ tvs.getVolatilityFileType());
				// 当前处理mat文件
				readBSIV(bsiv, vs);
				// ignoreNaN takes strikes as x and terms as y and returns each as a one-row
				// matrix, hence the [0].
				Map<String, double[][]> tmp = ignoreNaN(vs.getkVals(),
						vs.gettVals(), vs.getBSIV());
				vs.setkVals(tmp.get("x")[0]);
				vs.settVals(tmp.get("y")[0]);
				vs.setBSIV(tmp.get("vs"));
			} else {
				// 当前处理Excel文件
				try {
					// A type that is neither xls nor xlsx leaves the workbook null, so the first
					// getter throws. Every failure here is only logged, leaving vs without new
					// grid values.
					ReadVSExcelUtils excelReader = new ReadVSExcelUtils(
							bsiv, tvs.getVolatilityFileType());
					double[] tVals = excelReader.getTVals();
					double[] kVals = excelReader.getKVals();
					double[][] vals = excelReader.getBSIV();
					Map<String, double[][]> tmp = ignoreNaN(kVals, tVals, vals);
					vs.setkVals(tmp.get("x")[0]);
					vs.settVals(tmp.get("y")[0]);
					vs.setBSIV(tmp.get("vs"));
				} catch (Exception e) {
					logger.error("波动率曲面文件为Excel的解析异常：" + e);
				}
			}
		}
		// 当用户选择的是数组导入波动率曲面
		if (!org.springframework.util.StringUtils.isEmpty(tvs
				.getVolatilityFileType())
				&& Constants.VOLATILITY_FILE_TYPE_ARRAY.equals(tvs.getVolatilityFileType())) {
			// This branch and the constant one below do not read the blob and run after the blob
			// branch, replacing any values it set. Only the first row parsed from the k and t
			// texts is used as each vector.
			logger.info("VOLATILITY_FILE_TYPE:" + tvs.getVolatilityFileType());
			// 读取xVal到String后解析为Double数组
			double[][] xVal = stringToArray(tvs.getkValsString());
			// 读取yVal到String后解析为Double数组
			double[][] yVal = stringToArray(tvs.gettValsString());
			// 读取vs到String后解析为Double二维数组
			double[][] vsVal = stringToArray(tvs.getBSIVString());
			// 将解析出来的数据存到VolatilitySurface对象中
			setArrayForVolatilitySurface(xVal[0], yVal[0], vsVal, vs);
		}
		// 当用户选择的是常数导入的波动率曲面
		if (!org.springframework.util.StringUtils.isEmpty(tvs
				.getVolatilityFileType())
				&& Constants.VOLATILITY_FILE_TYPE_NUMBER.equals(tvs.getVolatilityFileType())) {
			// The BSIV text holds a single number here and is trimmed before parsing; flatVS
			// returns the same x, y and vs keys as ignoreNaN.
			Map<String, double[][]> numMap = InnerVolatilityCalculator.flatVS(Double.parseDouble(tvs.getBSIVString().trim()));
			setArrayForVolatilitySurface(numMap.get("x")[0], numMap.get("y")[0], numMap.get("vs"), vs);

		}
	}

	/**
	 * 将解析出来的数组数据存到VolatilitySurface对象中
	 * 
	 * @param xVal
	 * @param yVal
	 * @param vsVal
	 * @param vs
	 */
	private static void setArrayForVolatilitySurface(double[] xVal,
			double[] yVal, double[][] vsVal, VolatilitySurface vs) {
		// Null arguments are skipped, so the surface keeps whatever value it already held.
		if (null != xVal) {
			vs.setkVals(xVal);
		}
		if (null != yVal) {
			vs.settVals(yVal);
		}
		if (null != vsVal) {
			vs.setBSIV(vsVal);
		}
	}

	/**
	 * 读取并设置自波动率曲面
	 * 
	 * @param read
	 *            MatByteReader对象
	 * @param vs
	 *            自波动率曲面实例
	 */
	private static void readBytes(MatByteReader read, VolatilitySurface vs) {
		MLArray mlArray = read.getMLArray(T_ARRAY);
		MLDouble mlDouble = (MLDouble) mlArray;
		double[][] temp = mlDouble.getArray();
		vs.settVals(copy1d(temp));

		mlArray = read.getMLArray(K_ARRAY);
		mlDouble = (MLDouble) mlArray;
		temp = mlDouble.getArray();
		vs.setkVals(copy1d(temp));

		mlArray = read.getMLArray(B_ARRAY);
		mlDouble = (MLDouble) mlArray;
		vs.setBSIV(mlDouble.getArray());
	}

	/**
	 * 由二维转一维
	 * 
	 * @param matrix
	 *            二维数组
	 * @return
	 */
	private static double[] copy1d(double[][] matrix) {
		// Only row 0 is copied: a 1x4 matrix gives 4 values, while a 4x1 column gives just its
		// first value.
		double[] array = new double[matrix[0].length];
		for (int i = 0; i < array.length; i++) {
			array[i] = matrix[0][i];
		}
		return array;
	}

	/**
	 * 由期权的剩余的存续期与执行价，从vs中取得波动率
	 * 
	 * @param term
	 *            期权剩余的存续期
	 * @param strike
	 *            期权的执行价
	 * @param vs
	 *            指定的波动率曲面
	 * @return double期权（term，strike）的波动率
	 */
	public static double getTemVolatility(double term, double strike,
			VolatilitySurface vs) {
		// The strike is clamped into the surface's range; for strikes spanning 90 to 110, a strike
		// of 120 is read at 110.
		double maxKS = OptionUtils.getMaxKSFromVS(vs);
		double minKS = OptionUtils.getMinKSFromVS(vs);
		double tmpKS;
		if (strike < minKS) {
			tmpKS = minKS;
		} else if (strike > maxKS) {
			tmpKS = maxKS;
		} else {
			tmpKS = strike;
		}

		// Per-term splines over the strikes are built once under a lock on vs and stored with
		// setCs, so later calls reuse them.
		CubicSpline[] cs = vs.getCs();
		int length = vs.gettVals().length;
		if (cs == null) {
			synchronized (vs) {
				if (cs == null) {
					cs = new CubicSpline[length];
					for (int i = 0; i < length; i++) {
						cs[i] = new CubicSpline(vs.getkVals(), vs.getBSIV()[i]);
					}
					vs.setCs(cs);
				}
			}
		}
		// kcv holds the volatility at the clamped strike for each term; a second spline across the
		// terms is then evaluated at term, which is not clamped here.
		double[] kcv = new double[length];
		for (int i = 0; i < length; i++) {
			kcv[i] = cs[i].interpolate(tmpKS);
		}
		CubicSpline tcs = new CubicSpline(vs.gettVals(), kcv);
		return tcs.interpolate(term);
	}

	/**
	 * 取得波动率二维插值
	 * 
	 * @param t
	 * @param strike
	 * @param vs
	 * @return
	 */
	public static double getVolatility(double t, double strike,
			VolatilitySurface vs) {
		// interp2 takes strikes, terms and the matrix, then the query point with the strike first
		// and the term second.
		return InnerVolatilityCalculator.interp2(vs.getkVals(), vs.gettVals(),
				vs.getBSIV(), strike, t);
	}

	/**
	 * 由期权的剩余的存续期与执行价，从vs中取得波动率 老的波动率矫正方法
	 * 
	 * @param t
	 *            期权剩余的存续期
	 * @param strike
	 *            期权的执行价
	 * @param vs
	 *            指定的波动率曲面
	 */
	public static double getVolatility_old(double t, double strike,
			VolatilitySurface vs) {
		// The term is clamped into the surface's term range here; the strike is clamped inside
		// getTemVolatility.
		double maxT = OptionUtils.getMaxTFromVS(vs);
		double minT = OptionUtils.getMinTFromVS(vs);
		double tmpT;
		if (t < minT) {
			tmpT = minT;
		} else if (t > maxT) {
			tmpT = maxT;
		} else {
			tmpT = t;
		}
		return getTemVolatility(tmpT, strike, vs);
	}

	/**
	 * 将指定的VolatilitySurfaceImport转换为VolatilitySurface
	 * 
	 * @param vsi波动率曲面导入类
	 * @return VolatilitySurface波动率曲面
	 */
	public static VolatilitySurface tranVolatilitySurfaceImport (VolatilitySurfaceImport vsi) {
		// Returns null for null input. Otherwise the import's fields are copied into a fresh
		// record and parsed, and any exception turns the result into null.
		VolatilitySurface vs = null;
		TVolatilitySurface tvs = null;
		if (vsi != null) {
			vs = new VolatilitySurface();
			tvs = new TVolatilitySurface();
			try {
				tvs.setExchId(vsi.getExchId());
				tvs.setCreateDatetime(vsi.getCreateDatetime());
				tvs.setId(vsi.getId());
				tvs.setInstrumentId(vsi.getInstrumentId());
				tvs.setOperateDate(vsi.getOperateDate());
				tvs.setOperateTime(vsi.getOperateTime());
				tvs.setOperatorId(vsi.getOperatorId());
				tvs.setVolatilitySurface(vsi.getVolatilitySurface());
				tvs.setVolatilityType(vsi.getVolatilityType());
				tvs.setVolatilityFileType(vsi.getVolatilityFileType());
				VolatilityUtils.initVS(tvs, vs);
			} catch (Exception e) {
				logger.error("Error when read Volatility Surface", e);
				vs = null;
			}
		}
		return vs;
	}
	
	/**
	 * 将指定的TVolatilitySurface转换为VolatilitySurface
	 * 
	 * @param vsi波动率曲面
	 * @return VolatilitySurface波动率曲面
	 */
	public static VolatilitySurface tranTVolatilitySurface (TVolatilitySurface vsi) {
		// Same contract as the import conversion: null input or any exception gives null.
		VolatilitySurface vs = null;
		TVolatilitySurface tvs = null;
		if (vsi != null) {
			vs = new VolatilitySurface();
			tvs = new TVolatilitySurface();
			try {
				tvs.setExchId(vsi.getExchId());
				tvs.setCreateDatetime(vsi.getCreateDatetime());
				tvs.setId(vsi.getId());
				tvs.setInstrumentId(vsi.getInstrumentId());
				tvs.setOperateDate(vsi.getOperateDate());
				tvs.setOperateTime(vsi.getOperateTime());
				tvs.setOperatorId(vsi.getOperatorId());
				tvs.setVolatilitySurface(vsi.getVolatilitySurface());
				tvs.setVolatilityType(vsi.getVolatilityType());
				tvs.setVolatilityFileType(vsi.getVolatilityFileType());
				VolatilityUtils.initVS(vsi, vs);
			} catch (Exception e) {
				logger.error("Error when read Volatility Surface", e);
				vs = null;
			}
		}
		return vs;
	}
	/**
    * 矩阵转置
    * 
    * @param x
    * @return
    */
	public static double[][] transpose(double[][] x) {
		// Transposes through flanagan's Matrix; an m-by-n input comes back n-by-m.
		Matrix y = new Matrix(x);
		return y.transpose().getArrayCopy();
	}

	/**
	 * 删除矩阵指定行
	 * 
	 * @param rowIndex
	 *            指定行
	 * @param matrix
	 *            指定矩阵（二维）
	 * @return 删除指定行后的矩阵
	 */
	public static double[][] rmRows(int[] rowIndex, double[][] matrix) {
		// The result size is n minus rowIndex.length, so each index must be distinct and in range.
		// Removing as many rows as exist returns null, and matrix needs at least one row.
		int n = matrix.length;// 行
		int m = matrix[0].length;// 列
		int rm = rowIndex.length;// 准备删除的行数
		if (rm >= n) { // 行数全删
			return null;
		}

		int k = n - rm;// 新矩阵的行
		int j = 0;
		double[][] result = new double[k][m];

		int flag = 0;
		for (int i = 0; i < n; i++) {
			flag = 0;// 删除标志
			for (int l = 0; l < rm; l++) {
				if (i == rowIndex[l]) {
					flag = 1;
				}
			}
			if (flag == 0) {// 保留的行
				// Kept rows are the input's own row arrays, not copies; for example, n=4 and
				// rowIndex {1} keep rows 0, 2 and 3.
				result[j] = matrix[i];
				j = j + 1;
			}
		}
		return result;
	}

	/**
	 * 删除double数组指定index的元素
	 * 
	 * @param index
	 *            删除的索引
	 * @param x
	 *            数组
	 * @return 删除后的数组
	 */
	public static double[] rmElements(int[] index, double[] x) {
		int n = x.length;
		int rm = index.length;
		// As in rmRows, the result length is n minus index.length, and removing all elements
		// returns null.
		if (rm >= n) {
			return null;
		}
		int j = 0;
		int flag = 0;
		double[] result = new double[n - rm];
		for (int i = 0; i < n; i++) {
			flag = 0;
			for (int k = 0; k < rm; k++) {
				if (i == index[k]) {
					flag = 1;
				}
			}
			if (flag == 0) {
				result[j] = x[i];
				j = j + 1;
			}
		}
		return result;
	}

	/**
	 *将NAN去掉
	 * 
	 * @param x
	 * @param y
	 * @param vs
	 * @return 转成的新Map
	 */
	public static Map<String, double[][]> ignoreNaN(double[] x, double[] y,
			double[][] vs) {
		Map<String, double[][]> result = new HashMap<String, double[][]>();
		// vs is indexed [term][strike], so it is m rows of n values, matching y and x.
		int n = x.length;
		int m = y.length;
		ArrayList<Integer> row = new ArrayList<Integer>();
		ArrayList<Integer> col = new ArrayList<Integer>();
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				if (Double.isNaN(vs[i][j])) {
					col.add(j);
					row.add(i);
				}
			}
		}

		boolean flag = true;
		// Sets drop repeated indices, since one row or column can hold several NaNs; the order
		// after addAll follows the set's iteration.
		HashSet uniqueRow = new HashSet(row);
		row.clear();
		row.addAll(uniqueRow);
		HashSet uniqueCol = new HashSet(col);
		col.clear();
		col.addAll(uniqueCol);

		int nRow = row.size();
		int nCol = col.size();

		flag = (nRow == 0) & (nCol == 0);
		if (flag) {// 没有NaN
			double[][] x1 = { x };
			double[][] y1 = { y };
			result.put("x", x1);
			result.put("y", y1);
			result.put("vs", vs); // y方向在前
			return result;
		} else {
			// Whichever of rows or columns has fewer NaN indices is removed, with rows chosen on a
			// tie. NaNs at (0,2), (1,2) and (3,2) give rows {0,1,3} and column {2}, so strike
			// column 2 is dropped and all terms survive.
			if (nRow <= nCol) {
				int[] rowIndex = new int[nRow];
				for (int i = 0; i < nRow; i++) {
					rowIndex[i] = row.get(i);
				}
				double[][] vs1 = rmRows(rowIndex, vs);
				double[][] y1 = { rmElements(rowIndex, y) };
				double[][] x1 = { x };

				result.put("x", x1);
				result.put("y", y1);
				result.put("vs", vs1); // y方向在前
			} else {
				// Columns are removed by transposing, deleting rows and transposing back, with the
				// matching strikes removed from x.
				double[][] vs2 = transpose(vs);
				int[] colIndex = new int[nCol];
				for (int i = 0; i < nCol; i++) {
					colIndex[i] = col.get(i);
				}
				double[][] vs1 = transpose(rmRows(colIndex, vs2));
				double[][] y1 = { y };
				double[][] x1 = { rmElements(colIndex, x) };
				result.put("x", x1);
				result.put("y", y1);
				result.put("vs", vs1); // y方向在前
			}
			return result;
		}
	}
	
	
	/**
	 * 从数据库查询到的String 解析为Double二维数组
	 * @param input
	 * @return double[][]
	 */
	public static double[][] stringToArray(String input) {
		// Rows are separated by ';' and values by ','. Brackets are stripped, so "[1,2];[3,4]"
		// gives {{1,2},{3,4}}. Input made only of semicolons splits into nothing and returns null.
		String[] strArr = input.split(";");
		int row = strArr.length;
		if(row <= 0) return null;
		double[][] arrayConvert = new double[row][];
		for(int i = 0;i< row;i++){
			String cacheStr = strArr[i].replace("[", "").replace("]", "");
			String[] twoArr =  cacheStr.split(",");
			int col = twoArr.length;
			arrayConvert[i] = new double[col];
			for(int j = 0;j< col;j++){
				// Each piece must parse as a double; parseDouble tolerates surrounding spaces, and
				// other text throws NumberFormatException.
				arrayConvert[i][j] = Double.parseDouble(twoArr[j]);
			}
		}
		return arrayConvert;
	}
	
}
