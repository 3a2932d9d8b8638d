/**
 * Represents a complex number as two public doubles and supplies arithmetic that returns a new
 * Complex each time, leaving both operands unchanged. The string constructor and valueOf both go
 * through setValue. Its parser splits the input at a sign into at most two parts and assigns each
 * part to the real or imaginary field, depending on whether the part carried an i or j. toString
 * emits a layout that setValue reads back, and Response uses polar, subtract, multiply, divide and
 * abs to evaluate products on the unit circle.
 */
public class Complex {

    public double real;
    public double imag;

    public Complex(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }

    /**
     * Fields start at 0, so any part the string omits stays 0; for example "2j" gives (0, 2).
     */
    public Complex(String in_s) {
        setValue(in_s);
    }

    public Complex() {
        real = 0;
        imag = 0;
    }

    public double Real() {
        return real;
    }

    public double Imag() {
        return imag;
    }

    // Handle strings like 0.2+0.1j or -0.2-0.3j or -0.2+0.2i
    public static Complex valueOf(String in_s) {
        return new Complex(in_s);
    }

    public static String toString(Complex in) {
        return in.toString();
    }

    public String toString() {
        String s = "+";
        if (imag < 0) {
            s = "-";
        }
        // The imaginary sign comes first, then "j", then the magnitude, so (1,-2) prints as
        // "1.0-j2.0"; setValue reads this layout back, since a 'j' before the digits still lands
        // in the part just started.
        return (String.valueOf(real) + s + "j" + String.valueOf(Math.abs(imag)));
    }

    public void setValue(String in_s) {
        int state, idx;
        int[] imagFlag = new int[2];
        String subString[] = new String[2];

        in_s = in_s.trim();
        // Scan through string, looking for either i, j or + or -
        // If we find a + or -, we optionally have 2 numbers
        state = 0;
        idx = 0;
        imagFlag[0] = 0;
        imagFlag[1] = 0;
        subString[0] = "";
        subString[1] = "";
        for (int ns = 0; ns < in_s.length(); ns++) {
            char c = in_s.charAt(ns);
            if ((c == 'i') || (c == 'j')) {
                imagFlag[idx] = 1;
            } else {
                if ((c == '+') || (c == '-')) {
                    // A sign starts the second part only after a digit has been seen and when it
                    // is not an exponent sign, so "-1e-3" stays one part. Tracing "0.2+0.1j" gives
                    // "0.2" and "+0.1", with the second part flagged imaginary.
                    if ((state != 0) && (in_s.charAt(ns - 1) != 'e')
                            && (in_s.charAt(ns - 1) != 'E')) {
                        state = 0;
                        idx++;
                        if (idx > 1) {
                            break;
                        }
                    }
                }
                if ((c >= '0') && (c <= '9')) {
                    state = 1;  // In number
                }
                // The sign is kept at the start of the new part, so Double.valueOf sees "-0.3"
                // rather than "0.3".
                subString[idx] = subString[idx] + c;
            }
        }
        // Empty parts are skipped, so a field absent from the string keeps its previous value.
        // Text that is not a number makes Double.valueOf throw NumberFormatException.
        for (int ns = 0; ns < 2; ns++) {
            if (subString[ns].length() > 0) {
                double val = (Double.valueOf(subString[ns])).doubleValue();
                if (imagFlag[ns] == 1) {
                    imag = val;
                } else {
                    real = val;
                }
            }
        }
    }

    public static Complex multiply(Complex zOne, Complex zTwo) {
        Complex z = new Complex();
        // (a+bi)(c+di) = (ac-bd) + (ad+bc)i; for example (1+2i)(3+4i) = -5+10i.
        z.real = (zOne.real * zTwo.real) - (zOne.imag * zTwo.imag);
        z.imag = (zOne.real * zTwo.imag) + (zOne.imag * zTwo.real);
        return z;
    }

    public Complex multiply(Complex zTwo) {
        Complex z = new Complex();
        z.real = (zTwo.real * real) - (zTwo.imag * imag);
        z.imag = (zTwo.real * imag) + (zTwo.imag * real);
        return z;
    }

    public Complex multiply(double two) {
        Complex z = new Complex();
        z.real = two * real;
        z.imag = two * imag;
        return z;
    }

    public Complex add(Complex zTwo) {
        Complex z = new Complex();
        z.real = real + zTwo.real;
        z.imag = imag + zTwo.imag;
        return z;
    }

    public Complex subtract(Complex zTwo) {
        Complex z = new Complex();
        z.real = real - zTwo.real;
        z.imag = imag - zTwo.imag;
        return z;
    }

    public Complex divide(Complex zTwo) {
        Complex z = new Complex();
        // Multiplies by the divisor's conjugate and divides by its squared modulus: (1+2i)/(3+4i)
        // gives (11+2i)/25 = 0.44+0.08i. A zero divisor makes d 0, so the parts come out infinite
        // or NaN instead of throwing.
        double d = ((zTwo.real * zTwo.real) + (zTwo.imag * zTwo.imag));
        z.real = ((real * zTwo.real) + (imag * zTwo.imag)) / d;
        z.imag = ((imag * zTwo.real) - (real * zTwo.imag)) / d;
        return z;
    }

    public static Complex divide(double one, Complex zTwo) {
        Complex z = new Complex();
        // one/z = one*(c-di)/(c²+d²); for example 2/(1+1i) gives 1-1i.
        double d = ((zTwo.real * zTwo.real) + (zTwo.imag * zTwo.imag));
        z.real = one * zTwo.real / d;
        z.imag = -one * zTwo.imag / d;
        return z;
    }

    public Complex sqrt() {
        Complex z = new Complex();
        // Principal root with a non-negative real part. z.real is 0 only on the negative real axis
        // or at zero, where the root is purely imaginary.
        z.real = Math.sqrt((real / (double) 2)
                + (Math.sqrt((real * real) + (imag * imag)) / (double) 2));
        // Worked cases: 3+4i gives real sqrt(1.5+2.5) = 2 and imag 4/4 = 1; -4 gives real 0 and
        // imag copySign(2, 0.0) = 2.
        if (z.real == 0) {
            z.imag = Math.copySign(Math.sqrt(-real), imag);
        } else {
            z.imag = imag / ((double) 2 * z.real);
        }
        return z;
    }

    public static Complex sqrt(Complex z) {
        return z.sqrt();
    }

    public static Complex polar(double rho, double theta) {
        Complex z = new Complex();
        // theta is in radians, as Math.cos and Math.sin expect; Response passes rho 1 to walk the
        // unit circle.
        z.real = rho * Math.cos(theta);
        z.imag = rho * Math.sin(theta);
        return z;
    }

    public double abs() {
        return Math.sqrt((real * real) + (imag * imag));
    }

    public static double abs(Complex z) {
        return z.abs();
    }
}
