/*
 * Relays OK button clicks to the frame, which then starts a delayed screen capture.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScreenCecha_okButton_actionAdapter implements ActionListener {
	ScreenCecha adaptee;

	ScreenCecha_okButton_actionAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
