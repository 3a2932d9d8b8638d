/*
 * Checks Response.calculate by reading points[0] and points[99], the magnitudes at 1 and at -1 on
 * the unit circle. Each case changes zeros and poles through a different setter first.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResponseTest {

    private static ComplexArray of(Complex z) {
        ComplexArray a = new ComplexArray();
        a.add(z);
        return a;
    }

    @Test
    public void calculatesMagnitudeOnUpperHalfCircle() {
        Response r = new Response();
        r.setZeros(of(new Complex(1, 0)));
        r.calculate();
        assertEquals(0, r.points[0], 1e-12);
        // |-1 - 1| = 2, which is also the largest value, so ymax is 2.
        assertEquals(2, r.points[99], 1e-12);
        assertEquals(2, r.ymax, 1e-12);

        r.setPoles(of(new Complex(-0.5, 0)));
        r.calculate();
        assertEquals(0, r.points[0], 1e-12);
        assertEquals(4, r.points[99], 1e-12);  // |-1 - 1| / |-1 + 0.5|

        // Entry 0 is replaced, moving the zero to -1 and the pole to 0.5; the origin zero and
        // origin pole added next cancel at every point.
        r.setZero(0, new Complex(-1, 0));
        r.setPole(0, new Complex(0.5, 0));
        r.addZero(new Complex(0, 0));
        r.addPole(new Complex(0, 0));
        r.calculate();
        assertEquals(4, r.points[0], 1e-12);  // |1 + 1| |1| / (|1 - 0.5| |1|)
        // The zero at -1 makes the value at -1 zero.
        assertEquals(0, r.points[99], 1e-12);
    }
}
