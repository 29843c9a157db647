/*
 * Passes key presses on the tab pane to the frame's F1 and hot key handling.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ScreenCecha_tab_keyAdapter extends KeyAdapter {
	ScreenCecha adaptee;

	ScreenCecha_tab_keyAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.tab_keyPressed(e);
	}
}
