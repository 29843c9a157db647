/*
 * Callback that FileBrowserComponent invokes with each FileBrowseEvent it fires.
 */
import java.util.EventListener;

public interface FileBrowserListener extends EventListener {
	public void fileChanged(FileBrowseEvent e);
}
