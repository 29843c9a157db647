/*
 * A text field that takes a file path by typing or by drag and drop. It registers itself as its
 * own drop target and accepts drags with their current action. On a drop it writes the path of the
 * first dropped file into the field. Its tooltip shows the field's full text.
 */
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FileField extends JTextField implements java.awt.dnd.DropTargetListener {
	public FileField() {
		this("");
	}
	public FileField(String s) {
		super(s);

		// Constructing the DropTarget attaches it to this field, so no reference to it is kept.
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
	}
	public String getToolTipText() {
		return getText();
	}

	public void dragEnter(java.awt.dnd.DropTargetDragEvent dtde) {}

	public void dragExit(java.awt.dnd.DropTargetEvent dte) {}

	public void dragOver(java.awt.dnd.DropTargetDragEvent dtde) {
		dtde.acceptDrag(dtde.getDropAction());
	}

	public void dropActionChanged(java.awt.dnd.DropTargetDragEvent dtde) {
		dtde.acceptDrag(dtde.getDropAction());
	}

	public void drop(DropTargetDropEvent dtde) {
		try {
			Transferable t = dtde.getTransferable();
			DataFlavor[] df = t.getTransferDataFlavors();
			// A drop with no file-list flavor is rejected; any exception also rejects the drop and
			// shows an error dialog.
			if (handleFlavors(df, t, dtde))
				dtde.dropComplete(true);
			else
				dtde.rejectDrop();
		} catch (Exception e) {
			dtde.rejectDrop();
			JOptionPane.showMessageDialog(null,
			"Error handling clipboard " + e.getMessage(), "Error",
			JOptionPane.ERROR_MESSAGE);
		}
	}

	public boolean handleFlavors(DataFlavor[] f, Transferable t,
	DropTargetDropEvent dtde) throws Exception {
		for (int i = 0; i < f.length; i++) {
			if (f[i].isFlavorJavaFileListType()) {
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				// Whatever the drag action, the drop is accepted as a copy, and only the first
				// file of a multi-file drop is kept.
				setText(((java.util.List) t.getTransferData(f[i])).get(0).toString());
				return true;
			}
		}
		return false;
	}
	public void setText(String s) {
		super.setText(s);
	}
}
