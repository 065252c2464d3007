// Stands in for flanagan.math.Matrix of the Flanagan scientific library (not served by any registry; written from
// its caller VolatilityUtils.transpose): a matrix over commons-math3.
package flanagan.math;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;

public class Matrix {

	private final RealMatrix m;

	public Matrix(double[][] array) {
		this(new Array2DRowRealMatrix(array));
	}

	private Matrix(RealMatrix m) {
		this.m = m;
	}

	public Matrix transpose() {
		return new Matrix(m.transpose());
	}

	public double[][] getArrayCopy() {
		return m.getData();
	}
}
