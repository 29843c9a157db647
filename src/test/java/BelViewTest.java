/*
 * Checks that a BelView.BelViewPanel built on a file shows it by its extension: a CSV fills a
 * table model, plain text, HTML and RTF fill the editor pane, and an image becomes a label's icon.
 * Each test writes its file into a temporary folder that JUnit removes afterwards, and then reads
 * the panel's package-visible fields directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** BelView picks its view by the file's extension. */
public class BelViewTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Closes the writer before returning, so the panel reads the complete content.
	 */
	File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		FileWriter fw = new FileWriter(f);
		fw.write(text);
		fw.close();
		return f;
	}

	/**
	 * Reads the document model rather than the pane's getText, so HTML or RTF yield their rendered
	 * text without markup.
	 */
	String text(BelView.BelViewPanel p) throws Exception {
		return p.editorPane.getDocument().getText(0, p.editorPane.getDocument().getLength());
	}

	@Test
	public void csvFillsTableFromHeaderAndRows() throws Exception {
		// The first line gives the column names. The quotes around "a" must be stripped, and the
		// trailing newline must not add an empty row, which leaves two data rows.
		BelView.BelViewPanel p = new BelView.BelViewPanel(write("t.csv", "name,size\n\"a\",1\nb,2\n"));
		assertEquals(2, p.tmodel.getColumnCount());
		assertEquals("size", p.tmodel.getColumnName(1));
		assertEquals(2, p.tmodel.getRowCount());
		assertEquals("a", p.tmodel.getValueAt(0, 0));
		assertEquals("2", p.tmodel.getValueAt(1, 1));
	}

	@Test
	public void textAndHtmlFillEditor() throws Exception {
		assertTrue(text(new BelView.BelViewPanel(write("t.txt", "plain <b>words</b>"))).contains("plain <b>words</b>"));
		BelView.BelViewPanel html = new BelView.BelViewPanel(write("t.htm", "<html><body><b>bold words</b></body></html>"));
		// HTML loads in the background
		for (int i = 0; i < 100 && !text(html).contains("bold words"); i++)
			Thread.sleep(100);
		// Polling gives up after about ten seconds, 100 tries of 100 ms. The text must then hold
		// the words but no tag.
		assertTrue(text(html).contains("bold words"));
		assertFalse(text(html).contains("<b>"));
	}

	@Test
	public void rtfShowsItsText() throws Exception {
		BelView.BelViewPanel p = new BelView.BelViewPanel(write("t.rtf", "{\\rtf1\\ansi {\\b styled} text\\par}"));
		assertTrue(text(p).contains("styled text"));
	}

	@Test
	public void imageFileSetsIconOfItsSize() throws Exception {
		File f = new File(tmp.getRoot(), "t.png");
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", f);
		BelView.BelViewPanel p = new BelView.BelViewPanel(f);
		assertEquals(7, p.imgLabel.getIcon().getIconWidth());
		assertEquals(5, p.imgLabel.getIcon().getIconHeight());
		// The panel's third child must be visible for an image file.
		assertTrue(p.getComponent(2).isVisible());
	}
}
