/*
 * A text field plus a "..." button for entering a file or directory path by typing, dropping or
 * picking it with JFileChooser. Pressing Enter in the field, or approving a chooser selection,
 * fires a FileBrowseEvent to each registered FileBrowserListener. The mode field makes the chooser
 * an open or save dialog, and dir makes it select directories or files.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

@SuppressWarnings("serial")
public class FileBrowserComponent extends JPanel {
	FileField fileField = new FileField();

	JButton browseButton ;

	int mode=JFileChooser.OPEN_DIALOG;

	boolean dir;

	public FileBrowserComponent() {
		this("",false);
	}
	/**
	 * Unlike the other constructors, a call with only text turns on directory mode.
	 */
	public FileBrowserComponent(String text) {
		this(text,true);
	}
	public FileBrowserComponent(boolean dir) {
		this("",dir);
	}
	public FileBrowserComponent(String text,boolean dir) {
		super(new BorderLayout());

		// This panel is passed as both owner and app, so the action reads its settings from this
		// panel and fires its events here.
		browseButton = new JButton(new BrowseFile(this,this));

		fileField.setText(text);
		add(fileField, BorderLayout.CENTER);
		add(browseButton, BorderLayout.EAST);

		browseButton.setMargin(new Insets(1,1,1,1));
		setPreferredSize(new Dimension(100,30));

		this.dir=dir;
		
		// JTextField fires an action event when Enter is pressed, so typed paths notify listeners
		// too.
		fileField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireFileBrowseEvent(new FileBrowseEvent(this));
			}
		});
	}

	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode=mode;
	}

	public void setDir(boolean d) {
		dir= d;
	}
	public boolean isDir() {
		return dir;
	}

	public String toString() {
		return fileField.getText();
	}
	public String getText() {
		return fileField.getText();
	}
	public void setText(String text) {
		fileField.setText(text);
	}
	public boolean isEmpty() {
		return getText() == null || getText().equals("");
	}

	public void addFileBrowserListener(FileBrowserListener l) {
		listenerList.add(FileBrowserListener.class,l);
	}
	public void removeFileBrowserListener(FileBrowserListener l) {
		listenerList.remove(FileBrowserListener.class,l);
	}
	/**
	 * Field initializers run before the constructor body, so the list exists before any listener
	 * is added.
	 */
	protected EventListenerList  listenerList = new  EventListenerList();// Support for firing FileBrowseEvents.

	void  fireFileBrowseEvent(FileBrowseEvent event) {
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList keeps class and listener in alternating slots, hence the step of two
		// and the i+1 lookup.
		for  (int i = 0 ; i < listeners.length; i+=2) {
			if  (listeners[i] == FileBrowserListener.class)
				((FileBrowserListener)listeners[i+1]).fileChanged(event);
		}
	}

	/**
	 * Disabling also makes the field read-only and turns off the browse button.
	 */
	public void setEnabled(boolean b){
		browseButton.setEnabled(b);
		fileField.setEditable(b);
		super.setEnabled(b);
	}
	
	public final static class BrowseFile extends AbstractAction {
		private FileBrowserComponent app;
		private final FileBrowserComponent owner;

		public BrowseFile(FileBrowserComponent owner,FileBrowserComponent app) {
			super("...");
			this.owner=owner;
			this.app = app;
		}

		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();
			if (app.isDir())
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			else
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			int result = -1;
			if (app.getMode() == JFileChooser.OPEN_DIALOG)
				result = chooser.showOpenDialog(app);
			else if (app.getMode() == JFileChooser.SAVE_DIALOG)
				result = chooser.showSaveDialog(app);

			// Only an explicit cancel returns early; otherwise the field text is replaced and
			// listeners are notified.
			if (result == JFileChooser.CANCEL_OPTION)
				return;
			app.setText(chooser.getSelectedFile().toString());
			owner.fireFileBrowseEvent(new FileBrowseEvent(this));
		}
	}
}
