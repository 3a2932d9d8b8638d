/*
 * Draws a unit circle with zeros as small circles and poles as crosses, and lets the user edit
 * them with the mouse. A click opens a popup menu that adds a zero or pole at the clicked point,
 * or deletes the entry nearest to it; press-and-drag moves the nearest entry. Entries live in
 * pzArray in unit-circle coordinates. paint recomputes the origin and radius that the mouse
 * handlers use to convert pixels, so paint must run before mouse positions mean anything. Once a
 * Response is attached, edits push the expanded pole or zero list into it and trigger a
 * recalculation.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

////////////////////////////////////////////////
//
//  This class PoleZeroPlacement provides the widget for
//  plotting poles and zeros.  The getPoles and getZeros
//  methods return ComplexArray's of Poles and Zeros.
//  Added/deleted by Menu
//
//  *** Note that we assume the array is symmetric
//
////////////////////////////////////////////////
public class PoleZeroPlacement extends Panel
        implements MouseListener, MouseMotionListener {

    /**
     * Holds PZ entries in insertion order; indices from findClosest refer into it and shift when
     * an entry is deleted.
     */
    Vector pzArray = new Vector();
    PopupMenu menu = new PopupMenu();
    /**
     * Index of the entry chosen on mouse press; later drag events move that entry until release.
     */
    int closest;
    /**
     * Origin and radius are pixel values written by paint; xcursor and ycursor keep the last click
     * so a later menu action knows where it happened.
     */
    int xorigin, yorigin, radius, xcursor, ycursor;
    Response respPlot;

    class PZ {

        double x;
        double y;
        int type;  // 0 = zero, 1 = pole
        /**
         * When true, the entry also stands for its point mirrored across the real axis, for
         * drawing, hit testing and getPZ.
         */
        boolean conj = true;
    }
    boolean plotWhileDragging = false;

    public PoleZeroPlacement() {
        addMouseListener(this);
        addZero(0, 0);
        addPole(0, 0);
        menu.add(new MenuItem("Add zero"));
        menu.add(new MenuItem("Add pole"));
        menu.add(new MenuItem("Delete"));

        add(menu);
        menu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menu_actionPerformed(e);
            }
        });
    }

    public void setResponsePlotter(Response resp) {
        respPlot = resp;
        plotWhileDragging = true;
    }

    void menu_actionPerformed(ActionEvent e) {
        String s = e.getActionCommand();
        // Converts pixels to unit-circle coordinates, with y flipped because screen y grows
        // downward; with origin (100,100) and radius 90, a click at (145,55) gives (0.5, 0.5).
        double x = (double) (xcursor - xorigin) / (double) radius;
        double y = (double) -(ycursor - yorigin) / (double) radius;

        if (s == "Add zero") {
            addZero(x, y);
        }
        if (s == "Add pole") {
            addPole(x, y);
        }
        // Removing an entry also drops its mirrored point, and the response is refreshed only for
        // the deleted type.
        if (s == "Delete") {
            int i = findClosest(x, y);
            if (i >= 0) {
                int type = ((PZ) pzArray.elementAt(i)).type;
                pzArray.removeElementAt(i);  // Just delete ...
                if (respPlot != null) {
                    replot(type);
                }
            }
        }
        repaint();
    }

    public ComplexArray getZeros() {
        return getPZ(0);
    }

    public ComplexArray getPoles() {
        return getPZ(1);
    }

    /**
     * Get poles or zeros
     *
     * @param type type = 0 for zeros, type = 1 for poles
     */
    private ComplexArray getPZ(int type) {
        PZ temp;
        ComplexArray z = new ComplexArray();
        for (int i = 0; i < pzArray.size(); i++) {
            temp = (PZ) pzArray.elementAt(i);
            if (temp.type == type) {
                z.add(new Complex(temp.x, temp.y));
                // A point on the real axis is its own mirror, so it is listed once: a pole at
                // (0.5, 0.3) yields 0.5+0.3i and 0.5-0.3i, while a pole at (0.5, 0) yields only
                // 0.5.
                if (temp.conj && temp.y != 0) {
                    z.add(new Complex(temp.x, -(temp.y)));
                }
            }
        }
        return z;
    }

    public void addZero(double x, double y) {
        addPZ(x, y, 0);
    }

    public void addPole(double x, double y) {
        addPZ(x, y, 1);
    }

    public void addPZ(double x, double y, int type) {
        PZ temp;
        temp = new PZ();
        temp.x = x;
        temp.y = y;
        temp.type = type;
        pzArray.addElement(temp);
        // Only replots once a Response is attached, as menu delete does; drag checks
        // plotWhileDragging.
        if (respPlot != null) {
            replot(type);
        }
    }

    public void paint(Graphics g) {
        int height = getSize().height;
        int width = getSize().width;

        xorigin = width / 2;
        yorigin = height / 2;
        // The radius fits the smaller dimension with a 10-pixel margin: a 200 by 150 panel gets
        // origin (100, 75) and radius 65.
        if (height > width) {
            radius = (width / 2) - 10;
        } else {
            radius = (height / 2) - 10;
        }
        g.setColor(new Color(255, 160, 160));
        g.drawOval(xorigin - radius, yorigin - radius, 2 * radius, 2 * radius);

        // Draw the axis ...
        g.setColor(new Color(160, 160, 255));
        g.drawLine(xorigin - (radius + 5), yorigin, xorigin + radius + 5, yorigin);
        g.drawLine(xorigin, yorigin - (radius + 5), xorigin, yorigin + radius + 5);
        g.setColor(new Color(0, 0, 0));
        for (int j = 0; j < pzArray.size(); j++) {
            PZ temp = (PZ) pzArray.elementAt(j);
            drawPZ(g, temp);
        }
    }

    // Mouse events ...
    public void mouseClicked(MouseEvent e) {
        // The click position is saved before the menu is shown, because menu_actionPerformed runs
        // later and needs it.
        xcursor = e.getX();
        ycursor = e.getY();
        menu.show(this, e.getX() - 5, e.getY() - 5);
    }

    public void mousePressed(MouseEvent e) {
        double x = (double) (e.getX() - xorigin) / (double) radius;
        double y = (double) -(e.getY() - yorigin) / (double) radius;
        // The motion listener is attached only when there is an entry to drag, which keeps
        // mouseDragged from indexing an empty pzArray; mouseReleased detaches it again.
        if (pzArray.size() > 0) {
            addMouseMotionListener(this);
        }
        closest = findClosest(x, y);
    }

    public void mouseReleased(MouseEvent e) {
        removeMouseMotionListener(this);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    // MouseMotion events
    public void mouseDragged(MouseEvent e) {
        // If the press was nearest the mirrored image, the stored point jumps to the cursor and
        // the mirror takes the other half-plane.
        PZ temp = (PZ) pzArray.elementAt(closest);
        temp.x = (double) (e.getX() - xorigin) / (double) radius;
        temp.y = (double) -(e.getY() - yorigin) / (double) radius;
        if (plotWhileDragging) {
            replot(temp.type);
        }
        repaint();
    }

    private void replot(int type) {
        // Only the list of the edited type is rebuilt; calculate then recomputes and repaints with
        // the other list as last set.
        if (type == 0) {
            respPlot.setZeros(getZeros());
        }
        if (type == 1) {
            respPlot.setPoles(getPoles());
        }
        respPlot.calculate();
    }

    public void mouseMoved(MouseEvent e) {
    }

    private int findClosest(double x, double y) {
        double mindist = Double.MAX_VALUE;
        int save = -1;

        for (int j = 0; j < pzArray.size(); j++) {
            PZ temp = (PZ) pzArray.elementAt(j);
            // Squared distances are enough for comparison. The mirror's distance is used when it
            // is smaller, so clicking either image selects the entry. Strict < keeps the earlier
            // entry on ties, and an empty pzArray returns -1.
            double dist = ((temp.x - x) * (temp.x - x)
                    + (temp.y - y) * (temp.y - y));
            if (temp.conj == true) {
                double dist2 = ((temp.x - x) * (temp.x - x)
                        + (-temp.y - y) * (-temp.y - y));
                if (dist2 < dist) {
                    dist = dist2;
                }
            }
            if (dist < mindist) {
                mindist = dist;
                save = j;
            }
        }
        return save;
    }

    private void drawPZ(Graphics g, PZ tmp) {
        int dim = 5;
        int dim2 = 2 * dim;
        // Subtracting dim turns the centre into the top-left corner of a 10-pixel box; y is
        // negated to undo the flipped axis.
        int x = (int) (tmp.x * radius) + xorigin - dim;
        int y = (int) -(tmp.y * radius) + yorigin - dim;

        if (tmp.type == 0) {
            g.drawOval(x, y, dim2, dim2);
        }
        if (tmp.type == 1) {
            g.drawLine(x, y, x + dim2, y + dim2);
            g.drawLine(x, y + dim2, x + dim2, y);
        }
        if (tmp.conj) {
            // The mirror is drawn at +y*radius, its reflection across the horizontal axis; for y =
            // 0 it lands on the original.
            int y2 = (int) (tmp.y * radius) + yorigin - dim;
            if (tmp.type == 0) {
                g.drawOval(x, y2, dim2, dim2);
            }
            if (tmp.type == 1) {
                g.drawLine(x, y2, x + dim2, y2 + dim2);
                g.drawLine(x, y2 + dim2, x + dim2, y2);
            }
        }
    }
}
