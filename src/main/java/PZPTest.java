import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class PZPTest extends Applet {

    /**
     * Set by main before init so the label shows which way the program was started.
     */
    static boolean application = false;

    public void init() {
        setLayout(new BorderLayout());

        String str;
        str = "Applet";
        if (application) {
            str = "Application";
        }
        add(new Label(str), "North");

        PoleZeroPlacement pzp = new PoleZeroPlacement();

        Panel cenPanel = new Panel();
        Response resp = new Response();
        cenPanel.setLayout(new GridLayout(1, 2));
        cenPanel.add(pzp);
        cenPanel.add(resp);
        add(cenPanel, "Center");

        //Enable the following line to have real time updating of
        //the response line as a pole or zero is dragged
        pzp.setResponsePlotter(resp);  // Enable drag enabled plotting
    }

    /**
     * Runs the applet inside a Frame; the flag must be set before init reads it.
     */
    public static void main(String args[]) {
        Frame f = new Frame("Simple Application");
        PZPTest applet = new PZPTest();

        application = true;

        applet.init();
        // Standard Frame-closing idiom
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        f.setSize(400, 200);
        f.add("Center", applet);
        f.show();
    }
}
