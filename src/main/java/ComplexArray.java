/*
 * Adds typed add and at accessors to a raw Vector; at throws ClassCastException for non-Complex
 * elements.
 */
import java.util.Vector;

public class ComplexArray extends Vector {

    public ComplexArray() {
    }

    public Complex at(int idx) {
        return (Complex) this.elementAt(idx);
    }

    public void add(Complex in) {
        this.addElement(in);
    }
}
