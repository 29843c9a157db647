import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The small Swing parts the main window is built from. */
public class SwingPartsTest {
	/** FileField's error dialog blocks: fail the class instead of hanging. */
	@ClassRule
	public static Timeout timeout = Timeout.seconds(60);

	@Test
	public void enterInFileFieldTellsListeners() {
		FileBrowserComponent c = new FileBrowserComponent();
		final int[] calls = {0};
		c.addFileBrowserListener(new FileBrowserListener() {
			public void fileChanged(FileBrowseEvent e) {
				calls[0]++;
			}
		});
		c.fileField.postActionEvent();
		assertEquals(1, calls[0]);
	}

	@Test
	public void droppedFileListSetsFirstPath() {
		FileField field = new FileField();
		final File first = new File("first.jpg");
		DropTargetDropEvent drop = new DropTargetDropEvent(field.getDropTarget().getDropTargetContext(),
			new Point(1, 1), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			public Transferable getTransferable() {
				return new Transferable() {
					public DataFlavor[] getTransferDataFlavors() {
						return new DataFlavor[] {DataFlavor.stringFlavor, DataFlavor.javaFileListFlavor};
					}
					public boolean isDataFlavorSupported(DataFlavor flavor) {
						return true;
					}
					public Object getTransferData(DataFlavor flavor) {
						return Arrays.asList(first, new File("second.jpg"));
					}
				};
			}
		};
		field.drop(drop);
		assertEquals(first.getPath(), field.getText());
	}

	@Test
	public void numberFieldKeepsDigitsOnly() {
		NumberField n = new NumberField();
		assertEquals(-1, n.getValue());
		n.replaceSelection("a1b2");
		assertEquals("12", n.getText());
		assertEquals(12, n.getValue());
	}

	@Test
	public void functionKeyBoxOffersF2ToF12FromF7() {
		FunctionKeyBox box = new FunctionKeyBox();
		assertEquals(11, box.getItemCount());
		assertEquals("F2", box.getItemAt(0));
		assertEquals("F12", box.getItemAt(10));
		assertEquals("F7", box.getSelectedItem());
		assertEquals(KeyEvent.VK_F7, box.getSelectedKeyCode());
	}
}
