/*
 * Drives one ScreenCecha window through capture, saving, the clipboard, printing, preview, the OK
 * button and hot keys. The window is opened once and shared by every test. Most settings sit in
 * static fields of ScreenCecha, so an earlier test may leave them changed; tests therefore set the
 * buttons and fields they depend on before calling. Capture sizes are compared with the screen
 * size, which is read once from the default toolkit. After the class, every frame the JVM knows of
 * is disposed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/** Capturing and handing on the picture, through the window as ScreenCecha.main brings it up. */
public class ScreenCechaTest {
	static ScreenCecha sc;
	/**
	 * Read when the class loads; a full-screen capture must match it in pixels.
	 */
	static Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

	/** An error dialog blocks: fail the class instead of hanging (Surefire's own timeout only dumps threads). */
	@ClassRule
	public static Timeout timeout = Timeout.seconds(120);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void start() {
		sc = new ScreenCecha();
		sc.show();
	}

	@AfterClass
	public static void stop() {
		// Frame.getFrames lists every frame created in the JVM, so this also closes any window a
		// test opened but did not close.
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	@Test
	public void comesUpWithTabsIconAndHelp() throws Exception {
		String[] titles = {"Source", "Output", "Start", "Help"};
		// The count is checked first, so a missing tab fails here before getTitleAt goes out of
		// range.
		assertEquals(titles.length, sc.tab.getTabCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], sc.tab.getTitleAt(i));
		assertNotNull(sc.getIconImage());
		// the help page loads in the background
		for (int i = 0; i < 100 && !sc.helpPane.getText().contains("Seconds to wait"); i++)
			Thread.sleep(100);
		assertTrue(sc.helpPane.getText().contains("Seconds to wait"));
	}

	@Test
	public void capturesFullScreen() {
		ScreenCecha.fullScreenButton.setSelected(true);
		Image img = ScreenCecha.captureScreen();
		assertEquals(screen.width, img.getWidth(null));
		assertEquals(screen.height, img.getHeight(null));
	}

	@Test
	public void capturesUserDefinedAreaOrNullWithoutWidth() {
		ScreenCecha.userDefinedButton.setSelected(true);
		ScreenCecha.xField.setText("10");
		ScreenCecha.yField.setText("20");
		ScreenCecha.wField.setText("40");
		ScreenCecha.hField.setText("30");
		// The four number fields give x, y, width and height, so the result is 40 by 30 wherever
		// its origin at 10, 20 lies.
		Image img = ScreenCecha.captureScreen();
		assertEquals(40, img.getWidth(null));
		assertEquals(30, img.getHeight(null));
		// An empty width field must make captureScreen return null instead of an image.
		ScreenCecha.wField.setText("");
		assertNull(ScreenCecha.captureScreen());
	}

	@Test
	public void savesJpegToFileField() throws Exception {
		File f = new File(tmp.getRoot(), "shot.jpg");
		ScreenCecha.fileField.setText(f.getPath());
		ScreenCecha.fullScreenButton.setSelected(true);
		// save writes the static img, so the capture is stored there first. Reading the file back
		// with ImageIO checks that it decodes at full screen size.
		ScreenCecha.img = ScreenCecha.captureScreen();
		sc.save();
		BufferedImage saved = ImageIO.read(f);
		assertEquals(screen.width, saved.getWidth());
		assertEquals(screen.height, saved.getHeight());
	}

	@Test
	public void clipboardGivesPictureBack() {
		Image img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		ScreenCecha.setClipboard(img);
		assertSame(img, ScreenCecha.getClipboard());
	}

	@Test
	public void printsPictureOnFirstPageOnly() {
		// A solid red picture is easy to tell apart from the page's background, which a new RGB
		// image leaves black.
		BufferedImage shot = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = shot.getGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 20, 20);
		ScreenCecha.img = shot;
		BufferedImage page = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		PageFormat pf = new PageFormat();
		// The picture must start at the imageable origin. The pixel 10, 10 inside it is red, while
		// the one just above and to the left of the origin stays black.
		int x = (int) pf.getImageableX(), y = (int) pf.getImageableY();
		assertEquals(Printable.PAGE_EXISTS, sc.print(page.getGraphics(), pf, 0));
		assertEquals(Color.RED.getRGB(), page.getRGB(x + 10, y + 10));
		assertEquals(Color.BLACK.getRGB(), page.getRGB(x - 1, y - 1));
		// Page index 1 must return NO_SUCH_PAGE, so a print job stops after one page.
		assertEquals(Printable.NO_SUCH_PAGE, sc.print(page.getGraphics(), pf, 1));
	}

	@Test
	public void previewShowsPictureInViewer() {
		ScreenCecha.img = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
		sc.preview();
		JFrame preview = null;
		// The viewer is found among the showing frames by its title.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "ScreenCecha v1.0 - Captured Image".equals(f.getTitle()))
				preview = (JFrame) f;
		assertTrue(preview.getContentPane().getComponent(0) instanceof BelView.BelViewPanel);
		preview.dispose();
	}

	@Test
	public void okButtonAndHotKeyCaptureToFileF1ShowsHelp() throws Exception {
		ScreenCecha.fullScreenButton.setSelected(true);
		// A delay of zero seconds, file output on and preview off let the capture go straight to
		// the file without opening a window.
		ScreenCecha.secField.setText("0");
		ScreenCecha.fileBox.setSelected(true);
		ScreenCecha.previewBox.setSelected(false);
		File ok = new File(tmp.getRoot(), "ok.jpg");
		ScreenCecha.fileField.setText(ok.getPath());
		sc.okButton.doClick();
		// The width can only be checked once the file exists, so waitForImage polls for it.
		assertEquals(screen.width, waitForImage(ok).getWidth());

		File hot = new File(tmp.getRoot(), "hot.jpg");
		ScreenCecha.fileField.setText(hot.getPath());
		// After choosing F9 as the capture key, pressing it with only the file path changed must
		// write a second file.
		sc.keyBox.setSelectedItem("F9");
		press(KeyEvent.VK_F9);
		assertEquals(screen.width, waitForImage(hot).getWidth());

		// F1 must switch the tab pane to the help panel.
		press(KeyEvent.VK_F1);
		assertSame(sc.helpPanel, sc.tab.getSelectedComponent());
	}

	@Test
	public void userDefinedMakesAreaFieldsEditable() {
		NumberField[] area = {ScreenCecha.xField, ScreenCecha.yField, ScreenCecha.wField, ScreenCecha.hField};
		// doClick, unlike setSelected, runs the buttons' action listeners, which switch the
		// fields' editable state.
		ScreenCecha.userDefinedButton.doClick();
		for (NumberField f : area)
			assertTrue(f.isEditable());
		ScreenCecha.fullScreenButton.doClick();
		for (NumberField f : area)
			assertFalse(f.isEditable());
	}

	static void press(int keyCode) {
		// Builds a KEY_PRESSED event and hands it straight to each of the tab pane's key
		// listeners, bypassing focus and the event queue, so it works even when the window lacks
		// keyboard focus.
		KeyEvent e = new KeyEvent(sc.tab, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : sc.tab.getKeyListeners())
			l.keyPressed(e);
	}

	/** The capture runs in a thread of its own: wait for the file it writes. */
	static BufferedImage waitForImage(File f) throws InterruptedException {
		// Up to 100 tries 100 ms apart, about ten seconds. ImageIO.read returns null or throws
		// while the file is absent or half written, and both count as not yet ready. Null after
		// the last try makes the caller's getWidth fail.
		for (int i = 0; i < 100; i++) {
			try {
				BufferedImage img = ImageIO.read(f);
				if (img != null)
					return img;
			} catch (Exception notYet) {
			}
			Thread.sleep(100);
		}
		return null;
	}
}
