/*
 * Relays File checkbox toggles to the frame, which then enables or disables the file field to
 * match.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScreenCecha_fileBox_actionAdapter implements ActionListener {
	ScreenCecha adaptee;

	ScreenCecha_fileBox_actionAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.fileBox_actionPerformed(e);
	}
}
