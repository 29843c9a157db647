/*
 * Carries only its source to FileBrowserListener.fileChanged when a chosen path changes.
 */
import java.util.EventObject;

public class FileBrowseEvent extends EventObject {
    public FileBrowseEvent(Object source) {
		super(source);
	}

}
