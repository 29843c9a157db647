/*
 * Relays User defined button actions to the frame, which then makes the rectangle fields editable.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScreenCecha_userDefinedButton_actionAdapter implements ActionListener {
	ScreenCecha adaptee;

	ScreenCecha_userDefinedButton_actionAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.userDefinedButton_actionPerformed(e);
	}
}
