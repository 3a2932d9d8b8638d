/*
 * Drives the pole-zero plane as a user would. It builds the PZPTest applet, finds the plane and
 * its Response by component index, and shows the applet in a Frame. Unit-circle points are mapped
 * to pixels, and mouse and menu events are dispatched straight to the plane. Each test then checks
 * the zero and pole lists and the response value at theta 0. Each test must call show, because
 * tearDown disposes the frame and resets the static application flag.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the plane through the handlers it registers, as a user would; needs a display.
 */
public class PoleZeroPlacementTest {

    private Frame frame;
    private PoleZeroPlacement pzp;
    private Response resp;

    @After
    public void tearDown() {
        // application is static, so it is reset here to keep a test's Application setting out of
        // later tests.
        PZPTest.application = false;
        frame.dispose();
    }

    /** Shows the component in a Frame as main does, and paints the plane once. */
    private void show(Component c) {
        frame = new Frame("Simple Application");
        frame.add("Center", c);
        frame.setSize(400, 200);
        frame.setVisible(true);
        // getGraphics is called after setVisible, since a component that is not yet displayable
        // returns null.
        pzp.paint(pzp.getGraphics());
    }

    private PZPTest startApplet() {
        PZPTest applet = new PZPTest();
        applet.init();
        // Depends on the applet's layout: component 0 is the label, and component 1 is a container
        // holding the plane at index 0 and the response at index 1.
        Container cen = (Container) applet.getComponent(1);
        pzp = (PoleZeroPlacement) cen.getComponent(0);
        resp = (Response) cen.getComponent(1);
        show(applet);
        return applet;
    }

    private int px(double x) {
        // For example, with xorigin 100 and radius 80, x 0.5 maps to 100 + 40 = 140.
        return pzp.xorigin + (int) Math.round(x * pzp.radius);
    }

    private int py(double y) {
        // Screen y grows downward, so the imaginary part is subtracted: with yorigin 100 and
        // radius 80, y 0.5 maps to 60.
        return pzp.yorigin - (int) Math.round(y * pzp.radius);
    }

    private void mouse(int id, double x, double y) {
        pzp.dispatchEvent(new MouseEvent(pzp, id, 0, 0, px(x), py(y), 1, false));
    }

    /** Clicks at (x, y) in unit-circle coordinates and picks a popup menu item. */
    private void menu(double x, double y, String label) {
        mouse(MouseEvent.MOUSE_CLICKED, x, y);
        // The click comes first because the entries are expected to act at the clicked point; each
        // item with a matching label then gets an ActionEvent with its own command, so the popup
        // never has to be shown.
        for (int i = 0; i < pzp.menu.getItemCount(); i++) {
            MenuItem item = pzp.menu.getItem(i);
            if (item.getLabel().equals(label)) {
                item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED,
                        item.getActionCommand()));
            }
        }
    }

    /**
     * The 0.02 tolerance allows for pixel rounding when a click is mapped back to unit-circle
     * coordinates.
     */
    private static void assertPoints(double[][] expected, ComplexArray actual) {
        assertEquals(expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], actual.at(i).real, 0.02);
            assertEquals(expected[i][1], actual.at(i).imag, 0.02);
        }
    }

    /** |1 - p|^2, the product over p and its mirror at theta 0. */
    private static double atOne(double x, double y) {
        // For example, (0.5, 0.5) gives 0.25 + 0.25 = 0.5.
        return (1 - x) * (1 - x) + y * y;
    }

    @Test
    public void startLaysOutLabelPlaneAndJoinedResponse() {
        PZPTest applet = startApplet();
        assertEquals("Applet", ((Label) applet.getComponent(0)).getText());
        // At theta 0 a factor at the origin contributes |1 - 0| = 1, so the starting value is 1.
        assertEquals(1, resp.points[0], 1e-12);
        pzp.addZero(0.5, 0.5);
        // Calling addZero directly, with no menu, still updates the response, which shows the two
        // are joined.
        assertEquals(atOne(0.5, 0.5), resp.points[0], 1e-12);
        frame.dispose();

        PZPTest.application = true;
        applet = startApplet();
        assertEquals("Application", ((Label) applet.getComponent(0)).getText());
    }

    @Test
    public void addZeroAndPoleAtClickedPoint() {
        startApplet();
        menu(0.5, 0.5, "Add zero");
        assertPoints(new double[][] {{0, 0}, {0.5, 0.5}, {0.5, -0.5}}, pzp.getZeros());
        // The looser 0.05 tolerance covers pixel rounding of the clicked position.
        assertEquals(atOne(0.5, 0.5), resp.points[0], 0.05);

        menu(-0.4, 0.6, "Add pole");
        assertPoints(new double[][] {{0, 0}, {-0.4, 0.6}, {-0.4, -0.6}}, pzp.getPoles());
        ComplexArray z = pzp.getZeros();
        ComplexArray p = pzp.getPoles();
        // Uses the stored positions rather than the clicked ones, so the pixel rounding cancels
        // and 1e-9 holds; with exact clicks this would be 0.5 / (1.96 + 0.36) = 0.5 / 2.32.
        assertEquals(atOne(z.at(1).real, z.at(1).imag) / atOne(p.at(1).real, p.at(1).imag),
                resp.points[0], 1e-9);
    }

    @Test
    public void deleteRemovesEntryNearestClickOrItsMirror() {
        startApplet();
        menu(0.5, 0.5, "Add zero");
        menu(-0.4, 0.6, "Add pole");
        // Nearest the pole's lower mirror.
        menu(-0.35, -0.55, "Delete");
        // Deleting a mirror removes the whole pair and leaves only the origin pole, while the
        // zeros keep all three entries.
        assertPoints(new double[][] {{0, 0}}, pzp.getPoles());
        assertEquals(3, pzp.getZeros().size());
        ComplexArray z = pzp.getZeros();
        // With the poles gone, the response is back to |1 - z|^2 for the zero pair.
        assertEquals(atOne(z.at(1).real, z.at(1).imag), resp.points[0], 1e-9);

        // After this delete only the origin zero is left, and the response returns to 1.
        menu(0.45, 0.5, "Delete");
        assertPoints(new double[][] {{0, 0}}, pzp.getZeros());
        assertEquals(1, resp.points[0], 1e-9);
    }

    @Test
    public void dragMovesEntryAndReplots() {
        startApplet();
        menu(0.5, 0.5, "Add zero");
        // The press at (0.45, 0.55) is near the upper zero at (0.5, 0.5) but not on it, and that
        // is enough to pick it; the drag then moves the zero and its mirror together.
        mouse(MouseEvent.MOUSE_PRESSED, 0.45, 0.55);
        mouse(MouseEvent.MOUSE_DRAGGED, 0.2, 0.3);
        assertPoints(new double[][] {{0, 0}, {0.2, 0.3}, {0.2, -0.3}}, pzp.getZeros());
        ComplexArray z = pzp.getZeros();
        assertEquals(atOne(z.at(1).real, z.at(1).imag), resp.points[0], 1e-9);
        mouse(MouseEvent.MOUSE_RELEASED, 0.2, 0.3);
        // Once released, motion no longer moves it.
        mouse(MouseEvent.MOUSE_DRAGGED, -0.5, -0.5);
        assertPoints(new double[][] {{0, 0}, {0.2, 0.3}, {0.2, -0.3}}, pzp.getZeros());
    }

    @Test
    public void deleteWithoutResponseRemovesEntry() {
        // A plane built on its own has no Response attached, so Delete on its empty zero list must
        // work without one and keep the single origin pole.
        pzp = new PoleZeroPlacement();
        show(pzp);
        menu(0.1, 0.1, "Delete");
        assertEquals(0, pzp.getZeros().size());
        assertPoints(new double[][] {{0, 0}}, pzp.getPoles());
    }
}
