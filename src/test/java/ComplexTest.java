/*
 * Checks Complex through its public methods: parsing strings with signed parts, exponents and an i
 * or j marker, the round trip from toString back through valueOf, arithmetic, and the principal
 * square root.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComplexTest {

    /**
     * Compares both fields to within 1e-12, so rounding in division or in polar conversion cannot
     * fail expectations that look exact.
     */
    private static void assertComplex(double real, double imag, Complex z) {
        assertEquals(real, z.real, 1e-12);
        assertEquals(imag, z.imag, 1e-12);
    }

    @Test
    public void parsesSignedPartsAndExponents() {
        assertComplex(0.2, 0.1, Complex.valueOf("0.2+0.1j"));
        assertComplex(-0.2, -0.3, Complex.valueOf(" -0.2-0.3i "));
        // The j marker may come before the number as well as after it.
        assertComplex(0, 0.5, Complex.valueOf("j0.5"));
        assertComplex(0.001, 0, Complex.valueOf("1e-3"));
        assertComplex(0.001, 0.002, Complex.valueOf("1e-3+2e-3j"));
        // A third signed number ends the scan.
        assertComplex(1, 2, Complex.valueOf("1+2j+3"));
        // An absent part leaves its field unchanged.
        Complex z = new Complex(3, 4);
        z.setValue("0.5j");
        assertComplex(3, 0.5, z);
    }

    @Test
    public void toStringIsReadBackBySetValue() {
        // toString writes the sign, then j, then the magnitude of the imaginary part.
        assertEquals("1.0-j2.0", new Complex(1, -2).toString());
        assertEquals("-1.5+j0.25", Complex.toString(new Complex(-1.5, 0.25)));
        assertComplex(1e-4, -2e-5, Complex.valueOf(new Complex(1e-4, -2e-5).toString()));
    }

    @Test
    public void arithmetic() {
        Complex a = new Complex(1, 2);
        Complex b = new Complex(3, -4);
        assertComplex(4, -2, a.add(b));
        assertComplex(-2, 6, a.subtract(b));
        // (1+2i)(3-4i) = 3 - 4i + 6i + 8 = 11 + 2i.
        assertComplex(11, 2, a.multiply(b));
        assertComplex(11, 2, Complex.multiply(a, b));
        assertComplex(2, 4, a.multiply(2.0));
        // (1+2i)/(3-4i) = (1+2i)(3+4i)/25 = (-5+10i)/25.
        assertComplex(-0.2, 0.4, a.divide(b));
        assertComplex(0.12, 0.16, Complex.divide(1.0, b));
        // The tolerance absorbs the tiny nonzero value that Math.cos gives for pi/2.
        assertComplex(0, 2, Complex.polar(2, Math.PI / 2));
        assertEquals(5, Complex.abs(b), 1e-12);
    }

    @Test
    public void sqrtIsThePrincipalRoot() {
        // (2+i)^2 = 3+4i; the expected root is the one with a non-negative real part.
        assertComplex(2, 1, new Complex(3, 4).sqrt());
        // (1-2i)^2 = -3-4i, so a negative imaginary input gives a negative imaginary root.
        assertComplex(1, -2, Complex.sqrt(new Complex(-3, -4)));
        assertComplex(0, 2, new Complex(-4, 0).sqrt());
        assertComplex(0, 0, new Complex(0, 0).sqrt());
    }
}
