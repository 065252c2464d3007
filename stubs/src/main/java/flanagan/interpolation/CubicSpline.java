// Stands in for flanagan.interpolation.CubicSpline of the Flanagan scientific library (not served by any registry;
// written from its callers VolatilityUtils and the VolatilitySurface beans): a natural cubic spline through the
// given points, built by commons-math3.
package flanagan.interpolation;

import org.apache.commons.math3.analysis.interpolation.LinearInterpolator;
import org.apache.commons.math3.analysis.interpolation.SplineInterpolator;
import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction;

public class CubicSpline {

	private final PolynomialSplineFunction spline;

	/** x strictly ascending; with two points the natural spline is the straight line. */
	public CubicSpline(double[] x, double[] y) {
		spline = x.length < 3 ? new LinearInterpolator().interpolate(x, y) : new SplineInterpolator().interpolate(x, y);
	}

	/** The spline's value at xx, which must lie within the first and last x. */
	public double interpolate(double xx) {
		return spline.value(xx);
	}
}
