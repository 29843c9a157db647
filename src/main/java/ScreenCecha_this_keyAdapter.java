/*
 * Holds the frame but keeps KeyAdapter's empty handlers, so key events do nothing.
 */
import java.awt.event.KeyAdapter;

class ScreenCecha_this_keyAdapter extends KeyAdapter {
	ScreenCecha adaptee;

	ScreenCecha_this_keyAdapter(ScreenCecha adaptee) {
		this.adaptee = adaptee;
	}
}
