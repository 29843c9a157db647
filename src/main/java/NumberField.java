/*
 * Installs a document that filters every insertion, so typing or pasting keeps only digits, and
 * reads the text back as an int.
 */
import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A field that accepts only numeric input.
 */
public class NumberField extends JTextField {
    /**
     * JTextField calls this while it is constructed, so even the initial constructor text passes
     * through the digit filter.
     */
    protected  Document createDefaultModel() {
	return new NumberDocument(this);
    }

   public NumberField() {
       super("");
   }
   public NumberField(String s) {
       super(s);
   }
    static protected  class NumberDocument extends PlainDocument {
	Toolkit toolkit;
	protected NumberDocument(NumberField owner) {
	   this.owner=owner;
           toolkit = Toolkit.getDefaultToolkit();
	}
	private final NumberField owner;

	/**
	 * Each non-digit is dropped with a beep; for example, inserting "a1b2" inserts "12" and beeps
	 * twice.
	 */
	public void insertString(int offset, String str, AttributeSet attr)
		   throws BadLocationException {
	   char[] source = str.toCharArray();
	   char[] result = new char[source.length];
	   int j = 0;
	   for (int i = 0; i < result.length; i++) {
	       if (Character.isDigit(source[i]))
		   result[j++] = source[i];
	       else {
		   toolkit.beep();
	       }
	   }
	   super.insertString(offset, new String(result, 0, j), attr);
	}
    }
   public int getValue(){
   try{
    // Empty text, or digits beyond the int range, fail to parse and yield -1.
    return Integer.parseInt(getText());
   }catch(Exception e){
    return -1;
   }
   }
}
