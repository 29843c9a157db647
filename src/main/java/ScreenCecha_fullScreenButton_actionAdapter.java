/*
 * Relays Full screen button actions to the frame, which then locks or unlocks the rectangle
 * fields.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScreenCecha_fullScreenButton_actionAdapter implements ActionListener {
	ScreenCecha adaptee;

	ScreenCecha_fullScreenButton_actionAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.fullScreenButton_actionPerformed(e);
	}
}
