/*
 * Shows a file in a Swing panel, choosing the view from the file-name suffix. HTML, HTM and TXT
 * files go to an editor pane, and CSV files go to a table. RTF files use the editor pane with an
 * RTF kit, the listed image suffixes become a label icon, and any other file is loaded as a URL.
 * BelViewPanel stacks three scroll panes in a CardLayout under the names "text", "table" and
 * "image". Each open method fills one view and then flips the layout to that card, while view and
 * main only wrap a panel in a 500-by-500 frame.
 */
import java.awt.CardLayout;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

public class BelView {

	/**
	 * Any exception while building or showing the frame is printed to standard output instead of
	 * being thrown.
	 */
	public static void view(File f) {
		try {
			JFrame frame = new JFrame();
			frame.setSize(500, 500);
			frame.getContentPane().add(new BelViewPanel(f));
			frame.show();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			frame.setSize(500, 500);
			frame.getContentPane().add(new BelViewPanel(new File("C:\\ide.zip")));
			frame.show();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	static public class BelViewPanel extends JPanel {
		CardLayout card = new CardLayout();
		JEditorPane editorPane = new JEditorPane();
		RTFEditorKit rtfkit = new RTFEditorKit();
		HTMLEditorKit htmlkit = new HTMLEditorKit();
		DefaultTableModel tmodel = new DefaultTableModel();

		JTable table = new JTable(tmodel);
		JLabel imgLabel = new JLabel();
		/**
		 * Until a loader runs, CardLayout shows the first card added, which is the empty text
		 * view.
		 */
		public BelViewPanel() {
			setLayout(card);
			add(new JScrollPane(editorPane), "text");
			add(new JScrollPane(table), "table");
			add(new JScrollPane(imgLabel), "image");
			editorPane.setEditable(false);
		}
		public BelViewPanel(Image img) {
			this();
			imgLabel.setIcon(new ImageIcon(img));
			card.show(this,"image");
		}
		/**
		 * The suffix tests are case-sensitive, so a name like "A.PNG" falls to the last branch and
		 * is loaded as a URL; exceptions from the loaders are printed, not thrown.
		 */
		public BelViewPanel(File f) {
			this();
			try {
				if ((f.getName().endsWith(".html")) || (f.getName().endsWith(".htm"))
				|| (f.getName().endsWith(".txt"))) {
					openURL(f.toURL());
				} else if (f.getName().endsWith(".csv")) {
					openCSV(f);

				} else if (f.getName().endsWith(".midi")) {
					openCSV(f);

				} else if (f.getName().endsWith(".rtf")) {
					openRTF(f);

				} else if (f.getName().endsWith(".gif")
				|| (f.getName().endsWith(".jpg"))
				|| (f.getName().endsWith(".tif"))
				|| (f.getName().endsWith(".png"))
				|| (f.getName().endsWith(".pct"))
				|| (f.getName().endsWith(".psd"))
				|| (f.getName().endsWith(".bmp"))
				|| (f.getName().endsWith(".tga"))
				|| (f.getName().endsWith(".ico"))
				|| (f.getName().endsWith(".cur"))
				|| (f.getName().endsWith(".pcx"))
				|| (f.getName().endsWith(".xbm"))
				|| (f.getName().endsWith(".xpm"))) {
					openImage(f);
				}else
					openURL(f.toURL());

			} catch (Exception ex) {
				System.out.println(ex);
			}
		}

		/**
		 * Quotes are removed from each line before it is split on commas, so a line "a","b" gives
		 * the fields a and b; String.split drops trailing empty fields.
		 */
		public void openCSV(File f) throws Exception {

			BufferedReader in = new BufferedReader(new FileReader(f));
			String str;
			int row = 0;

			while ((str = in.readLine()) != null) {
				str = str.replaceAll("\"", "");
				// first line holds the column names
				if (row == 0)
					tmodel.setDataVector(null, str.split(","));
				else
					tmodel.insertRow(row - 1, str.split(","));
				row++;
			}
			card.show(this,"table");
			in.close();
		}
		/**
		 * The text is cleared and the RTF kit installed before reading, so the stream is parsed as
		 * RTF rather than by the previous kit.
		 */
		public void openRTF(File f) throws Exception {
			editorPane.setText("");
			editorPane.setContentType("text/rtf");
			editorPane.setEditorKit(new RTFEditorKit());
			editorPane.read(new FileInputStream(f), f.getName());
		}

		/**
		 * The content type comes from the URL text, so only .html and .htm render as HTML and
		 * everything else is shown as plain text.
		 */
		public void openURL(URL f) throws Exception {
			if (f.toString().endsWith(".html") || f.toString().endsWith(".htm"))
				editorPane.setContentType("text/html");
			else
				editorPane.setContentType("text/plain");
			editorPane.setPage(f);
			card.show(this,"text");
		}


		public void openImage(File f) throws Exception {
			imgLabel.setIcon(new ImageIcon(ImageIO.read(f)));
			card.show(this,"image");
		}
	}

}
