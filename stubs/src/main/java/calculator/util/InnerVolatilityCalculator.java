// Stands in for calculator.util.InnerVolatilityCalculator, an outside volatility calculation library that no registry
// serves (written from its caller VolatilityUtils): a flat volatility surface and 2-D linear interpolation on a
// surface grid.
package calculator.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class InnerVolatilityCalculator {

	/** Grid of the flat surface: strikes as K/S and terms in years, from 0 to 10. */
	private static final double[] FLAT_GRID = { 0.0, 1.0, 10.0 };

	/**
	 * A surface with the same volatility everywhere: "x" = {{k values}}, "y" = {{t values}}, "vs" = vol[t][k].
	 */
	public static Map<String, double[][]> flatVS(double vol) {
		int n = FLAT_GRID.length;
		double[][] vs = new double[n][n];
		for (double[] row : vs) {
			Arrays.fill(row, vol);
		}
		Map<String, double[][]> result = new HashMap<String, double[][]>();
		result.put("x", new double[][] { FLAT_GRID.clone() });
		result.put("y", new double[][] { FLAT_GRID.clone() });
		result.put("vs", vs);
		return result;
	}

	/**
	 * Bilinear interpolation of v (rows follow y, columns follow x; x and y ascending) at (xi, yi); NaN when the
	 * point lies outside the grid.
	 */
	public static double interp2(double[] x, double[] y, double[][] v, double xi, double yi) {
		int i = cell(x, xi);
		int j = cell(y, yi);
		if (i < 0 || j < 0) {
			return Double.NaN;
		}
		double u = (xi - x[i]) / (x[i + 1] - x[i]);
		double w = (yi - y[j]) / (y[j + 1] - y[j]);
		return (1 - w) * ((1 - u) * v[j][i] + u * v[j][i + 1]) + w * ((1 - u) * v[j + 1][i] + u * v[j + 1][i + 1]);
	}

	/** Index i with a[i] <= val <= a[i+1], or -1 when val lies outside a (or is NaN). */
	private static int cell(double[] a, double val) {
		for (int i = 0; i + 1 < a.length; i++) {
			if (a[i] <= val && val <= a[i + 1]) {
				return i;
			}
		}
		return -1;
	}
}
