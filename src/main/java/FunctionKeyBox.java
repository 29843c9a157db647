/*
 * A combo box of function keys F2 to F12, with F7 selected at first, that maps the chosen label to
 * its KeyEvent code.
 */
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import javax.swing.JComboBox;

public class FunctionKeyBox extends JComboBox {

	public FunctionKeyBox() {
		for (int i = 2; i <= 12; i++)
			addItem("F" + i);
		setSelectedItem("F7");
	}

	public static void main(String[] args) {
		FunctionKeyBox fnb = new FunctionKeyBox();
		System.out.println("F7 118");
		System.out.println("F6 117");
		System.out.println("getSelectedKeyCode() " + fnb.getSelectedKeyCode());
	}

	public int getSelectedKeyCode() {
		String kc = getSelectedItem().toString();
		try {
			// The label is turned into a constant name, for example "F7" becomes VK_F7, and read
			// by reflection as a static int; any failure prints the error and returns -1.
			Field field = KeyEvent.class.getDeclaredField("VK_" + kc);
			return field.getInt(null);
		} catch (Exception e) {
			System.out.println(e);
			return -1;
		}
	}
}
