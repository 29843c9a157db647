/*
 * Tests four small Swing components on their own: FileBrowserComponent tells its listeners about
 * Enter in its field, FileField takes dropped files, NumberField filters its input and
 * FunctionKeyBox lists keys. The drop test feeds a hand-built drop event into the field and
 * records which drag-source callbacks the field calls, in order.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
		// The one-element array is a counter the anonymous listener can change while the final
		// reference stays fixed.
		final int[] calls = {0};
		c.addFileBrowserListener(new FileBrowserListener() {
			public void fileChanged(FileBrowseEvent e) {
				calls[0]++;
			}
		});
		// postActionEvent fires the field's action listeners as Enter would, and exactly one
		// fileChanged must follow.
		c.fileField.postActionEvent();
		assertEquals(1, calls[0]);
	}

	@Test
	public void droppedFileListSetsFirstPathAndOtherDropsAreRejected() {
		FileField field = new FileField();
		File first = new File("first.jpg");
		// Only the first of two dropped files is used. The drop is accepted with action 1,
		// DnDConstants.ACTION_COPY, and completed with success.
		assertEquals("[accept 1, complete true]",
			drop(field, DataFlavor.javaFileListFlavor, Arrays.asList(first, new File("second.jpg"))));
		assertEquals(first.getPath(), field.getText());
		// A drop offering only strings is rejected with no complete call, and the field keeps the
		// earlier path.
		assertEquals("[reject]", drop(field, DataFlavor.stringFlavor, "some text"));
		assertEquals(first.getPath(), field.getText());
	}

	/** Drops data of one flavor beside a string on the field; returns what the field told the drag source. */
	private static String drop(FileField field, final DataFlavor flavor, final Object data) {
		final List<String> calls = new ArrayList<String>();
		// The subclass stubs the transfer and the three answer methods, so no real drag source is
		// needed. stringFlavor is always offered first and every flavor reports as supported, so
		// the field must decide by the flavors listed.
		DropTargetDropEvent drop = new DropTargetDropEvent(field.getDropTarget().getDropTargetContext(),
			new Point(1, 1), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE) {
			public Transferable getTransferable() {
				return new Transferable() {
					public DataFlavor[] getTransferDataFlavors() {
						return new DataFlavor[] {DataFlavor.stringFlavor, flavor};
					}
					public boolean isDataFlavorSupported(DataFlavor f) {
						return true;
					}
					public Object getTransferData(DataFlavor f) {
						return data;
					}
				};
			}
			public void acceptDrop(int action) {
				calls.add("accept " + action);
			}
			public void rejectDrop() {
				calls.add("reject");
			}
			public void dropComplete(boolean success) {
				calls.add("complete " + success);
			}
		};
		field.drop(drop);
		return calls.toString();
	}

	@Test
	public void numberFieldKeepsDigitsOnly() {
		NumberField n = new NumberField();
		// An empty field reports -1.
		assertEquals(-1, n.getValue());
		// Letters in the inserted text are dropped and digits are kept in order, so a1b2 becomes
		// 12.
		n.replaceSelection("a1b2");
		assertEquals("12", n.getText());
		assertEquals(12, n.getValue());
	}

	@Test
	public void functionKeyBoxOffersF2ToF12FromF7() {
		FunctionKeyBox box = new FunctionKeyBox();
		// F2 through F12 make 11 entries at indexes 0 to 10, with F7 preselected and mapped to
		// VK_F7.
		assertEquals(11, box.getItemCount());
		assertEquals("F2", box.getItemAt(0));
		assertEquals("F12", box.getItemAt(10));
		assertEquals("F7", box.getSelectedItem());
		assertEquals(KeyEvent.VK_F7, box.getSelectedKeyCode());
	}
}
