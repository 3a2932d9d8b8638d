/*
 * Evaluates the magnitude of the product of (z - zero) over the product of (z - pole) at npoints
 * evenly spaced points on the upper half of the unit circle, from angle 0 to pi. It plots the
 * result as a line scaled to the largest value. Callers replace the zero and pole lists and then
 * call calculate, which refills points and ymax and repaints; the setters alone do not recompute.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

//////////////////////////////////////////////
//
//  Calculates a frequency response from a list of zeros
//  and poles.  Zeros and Poles are ComplexArrays
//
//  *** This applet doesn't take into account a gain factor
//  at the moment
//
//////////////////////////////////////////////
public class Response extends Panel {

    ComplexArray zeros = new ComplexArray();
    ComplexArray poles = new ComplexArray();
    /**
     * Replaced by the constructor's call to calculate.
     */
    double points[] = {2.3, 6.7, 4.5};
    double ymax = 6.7;
    int npoints = 100;
    double pi = Math.PI;
    double maxtheta = pi;

    public Response() {
        calculate();
    }

    public void calculate() {
        points = new double[npoints];
        ymax = 0;
        // With npoints 100 the step is pi/99, so sample 0 is z = 1 and sample 99 is z = -1. With
        // empty lists both products stay 1, so every point is 1. A z equal to a pole makes den 0
        // and the magnitude NaN.
        double step = maxtheta / (double) (npoints - 1);
        for (int j = 0; j < npoints; j++) {
            Complex z = Complex.polar(1.0, (double) j * step);
            Complex num = new Complex(1.0, 0.0);
            for (int i = 0; i < zeros.size(); i++) {
                num = num.multiply(z.subtract(zeros.at(i)));
            }
            Complex den = new Complex(1.0, 0.0);
            for (int i = 0; i < poles.size(); i++) {
                den = den.multiply(z.subtract(poles.at(i)));
            }
            double ans = Complex.abs(num.divide(den));
            if (ans > ymax) {
                ymax = ans;
            }
            points[j] = ans;
        }
        repaint();
    }

    public void setZeros(ComplexArray z) {
        zeros = z;
    }

    public void setPoles(ComplexArray p) {
        poles = p;
    }

    public void setZero(int idx, Complex z) {
        zeros.setElementAt(z, idx);
    }

    public void setPole(int idx, Complex p) {
        poles.setElementAt(p, idx);
    }

    public void addPole(Complex z) {
        poles.addElement(z);
    }

    public void addZero(Complex p) {
        zeros.addElement(p);
    }

    public void paint(Graphics g) {
        int x0, y0, x1, y1;
        int x1_p, y1_p;
        double xscaleratio, yscaleratio;

        x0 = 0;
        x1 = getSize().width - 10;
        y0 = 10;
        y1 = getSize().height - 10;
        xscaleratio = (double) (x1 - x0) / (double) (npoints - 1);
        // Negative because screen y grows downward: with height 200, y1 is 190 and ymax maps to
        // 190 - 180 = 10, the top margin.
        yscaleratio = (double) (y0 - y1) / ymax;

        // The curve starts on the bottom axis line
        x1_p = x0;
        y1_p = y1 + (int) (points[0] * yscaleratio);

        g.setColor(new Color(160, 160, 255));
        g.drawLine(x0, y1, x1, y1);
        g.drawLine(x1_p, y0, x1_p, y1);
        g.setColor(new Color(0, 0, 0));
        for (int i = 1; i < npoints; i++) {
            int x2 = x0 + (int) (i * xscaleratio);
            int y2 = y1 + (int) (points[i] * yscaleratio);
            g.drawLine(x1_p, y1_p, x2, y2);
            x1_p = x2;
            y1_p = y2;
        }
    }
}
