/*
 * Forwards Cancel button clicks to the frame's cancelButton_actionPerformed, which exits the
 * program.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScreenCecha_cancelButton_actionAdapter implements ActionListener {
	ScreenCecha adaptee;
	ScreenCecha_cancelButton_actionAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
