/*
 * Relays Help button clicks to the frame, which then switches the tab pane to the Help tab.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScreenCecha_helpButton_actionAdapter implements ActionListener {
	ScreenCecha adaptee;

	ScreenCecha_helpButton_actionAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.helpButton_actionPerformed(e);
	}
}
