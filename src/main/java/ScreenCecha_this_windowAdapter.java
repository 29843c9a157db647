/*
 * Relays the window-closing event to the frame, which ends the program with System.exit.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ScreenCecha_this_windowAdapter extends WindowAdapter {
	ScreenCecha adaptee;

	ScreenCecha_this_windowAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
