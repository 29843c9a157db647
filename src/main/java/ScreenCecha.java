/*
 * Builds a small Swing window that captures the whole screen or a typed rectangle after a delay
 * and sends the image to the clipboard, a printer, a JPEG file and a preview window. The OK
 * button, or the chosen hot key pressed while the tab pane has focus, calls capture. capture runs
 * on a new thread: it minimizes the frame, sleeps, stores the result of captureScreen in the
 * static img, then restores the frame and runs each selected output in turn. setClipboard, print,
 * save and preview all read img, so they only work after a capture has set it. The nested
 * ImageGrabber wraps the image for the system clipboard, and the frame prints itself through its
 * own Printable page method.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;

public class ScreenCecha extends JFrame implements Printable {
	
		/**
		 * Millisecond time units; only SECOND is read outside these definitions, where it scales
		 * the capture delay.
		 */
		public final static int SECOND = 1000; // ms
		public final static int MINUTE = 60*SECOND; 
		public final static int HOUR   = 60*MINUTE; // ms
		/**
		 * 86,400,000 ms, which still fits in an int.
		 */
		public final static int DAY    = 24*HOUR; // ms
		
	/** Whether the program runs standalone */
	public static boolean standalone=false;
	/**
	 * Last captured image, shared by every output; it is null until a capture succeeds and is set
	 * back to null when one fails.
	 */
	static Image img;

	JTabbedPane tab = new JTabbedPane();
	JPanel sourcePanel = new JPanel();
	JPanel outputPanel = new JPanel();
	/**
	 * These controls are static so the static captureScreen can read the source choice and the
	 * rectangle fields directly.
	 */
	static JRadioButton fullScreenButton = new JRadioButton();
	static JRadioButton userDefinedButton = new JRadioButton();
	JPanel definedPanel = new JPanel();
	JLabel jLabel1 = new JLabel();
	static NumberField xField = new NumberField("0");
	JLabel jLabel2 = new JLabel();
	static NumberField yField = new NumberField("0");
	JLabel jLabel3 = new JLabel();
	static NumberField hField = new NumberField("100");
	JLabel jLabel4 = new JLabel();
	static NumberField wField = new NumberField("100");
	
	JPanel jPanel2 = new JPanel();
	
	/**
	 * The capture thread checks these output boxes after each capture; only the clipboard and
	 * preview boxes start selected.
	 */
	static JCheckBox fileBox = new JCheckBox();
	static FileBrowserComponent fileField = new FileBrowserComponent();
	static JCheckBox clipboardBox = new JCheckBox();
	static JCheckBox printerBox = new JCheckBox();
	
	JButton cancelButton = new JButton();
	JButton okButton = new JButton();
	ButtonGroup bg = new ButtonGroup();
	/**
	 * Screen region of the most recent capture; captureScreen replaces it on every call.
	 */
	static Rectangle area = new Rectangle(0,0,1,1);
	
	static JCheckBox previewBox = new JCheckBox();
	JButton helpButton = new JButton();
	JPanel activatePanel = new JPanel();
	/**
	 * The delay is read as text by capture; the default 7 gives a 7000 ms wait.
	 */
	static NumberField secField = new NumberField("7");
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	/**
	 * Supplies the key code that tab_keyPressed compares against to start a capture.
	 */
	FunctionKeyBox keyBox = new FunctionKeyBox();
	JPanel helpPanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	HTMLDocument helpDoc = new HTMLDocument();
	JTextPane helpPane = new JTextPane();

	/**
	 * The constructor lays out and centers the frame, and this call then makes it visible.
	 */
	public static void main(String[] args) {
    (new ScreenCecha()).show();
  }
	
	/**
	 * Uses either the full screen size or the x, y, w, h fields, stores that rectangle in area and
	 * grabs it with Robot. Any failure, such as a Robot that cannot be created or a zero or
	 * negative width or height, is printed and yields null.
	 */
	public static Image captureScreen()
  {
    try
    {
     Robot robot = new Robot();

      // Example: full screen on a 1920x1080 display gives (0, 0, 1920, 1080); otherwise x=10,
      // y=20, w=300, h=200 gives (10, 20, 300, 200).
      if (fullScreenButton.isSelected())
				area = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
			else
				area = new Rectangle(xField.getValue(), yField.getValue(), wField.getValue(), hField.getValue());
			
        // Capture the screen shot of the area of the screen defined by the rectangle
        return robot.createScreenCapture( area );
    }
    catch ( Exception e )
    {
      System.out.println(e);
			return null;
    }
  }
	
	/**
	 * Writes the last capture as a JPEG to the path typed in fileField; any error is shown in a
	 * dialog rather than thrown.
	 */
	public void save() {
		String fileName = fileField.getText();
		try {
			// Opening a FileWriter creates the file, or truncates an existing one, before ImageIO
			// writes to the same path.
			FileWriter fw = new FileWriter(fileName);
			fw.write("");
			fw.close();
			// The cast holds because Robot.createScreenCapture returns a BufferedImage.
			ImageIO.write((BufferedImage) img,"jpg", new File( fileName));
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this,ex);
		}
	}
	
  //Construct the application
  public ScreenCecha() {
    // If building the UI fails, the error is shown in a dialog and the frame is still constructed.
    try {
      jbInit();
    }
    catch(Exception e) {
			JOptionPane.showMessageDialog(this,e);
    }
  }
	
	/**
	 * Configures the components, places them with null layouts and fixed bounds, adds the four
	 * tabs, centers the frame and loads the help page.
	 */
	private void jbInit() throws Exception {
		fileField.setMode(JFileChooser.SAVE_DIALOG);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("logo.gif")));
		this.setTitle("ScreenCecha v1.0");
		this.addWindowListener(new ScreenCecha_this_windowAdapter(this));
		this.addKeyListener(new ScreenCecha_this_keyAdapter(this));
    this.setSize(400, 290);
		this.setResizable(false);
		sourcePanel.setLayout(null);
		fullScreenButton.setToolTipText("Select this option to capture the fill screen");
		fullScreenButton.setMnemonic('F');
		// When standalone is false, full screen starts selected; otherwise neither radio button is
		// selected, and captureScreen takes the typed rectangle.
		if (!standalone)
			fullScreenButton.setSelected(true);
		fileBox.addActionListener(new ScreenCecha_fileBox_actionAdapter(this));
		clipboardBox.setToolTipText("Copy the image to the clipboard");
		clipboardBox.setMnemonic('b');
		clipboardBox.setSelected(true);
		clipboardBox.setBounds(new Rectangle(24, 62, 89, 20));
		helpPane.setDocument(helpDoc);
		// The rectangle fields start read-only, and only the radio button handlers make them
		// editable.
		wField.setEditable(false);
		wField.setBounds(new Rectangle(25, 41, 58, 21));
		yField.setEditable(false);
		yField.setBounds(new Rectangle(108, 7, 58, 21));
		hField.setEditable(false);
		hField.setBounds(new Rectangle(108, 42, 58, 21));
		xField.setEditable(false);
		xField.setBounds(new Rectangle(24, 7, 59, 21));
		previewBox.setToolTipText("Preview the captured image");
		previewBox.setMnemonic('V');
		previewBox.setSelected(true);
		previewBox.setText("Preview");
		previewBox.setBounds(new Rectangle(25, 123, 77, 20));
		helpButton.setToolTipText("Get Help");
		helpButton.setMargin(new Insets(1, 1, 1, 1));
		helpButton.setText("?");
		helpButton.addActionListener(new ScreenCecha_helpButton_actionAdapter(this));
		printerBox.setToolTipText("Print the captured image");
		printerBox.setMnemonic('P');
		printerBox.setBounds(new Rectangle(24, 91, 77, 20));
		fileBox.setToolTipText("Select this option to save the captured image to the given file");
		fileBox.setMnemonic('F');
		fileBox.setBounds(new Rectangle(24, 27, 50, 20));
		fileField.setBounds(new Rectangle(80, 26, 296, 21));
		activatePanel.setLayout(null);
		jLabel5.setText("Seconds to wait before capture:");
		jLabel5.setBounds(new Rectangle(5, 59, 185, 20));
		jLabel6.setText("Hot key:");
		jLabel6.setBounds(new Rectangle(5, 24, 54, 20));
		secField.setToolTipText("Seconds to wait before capture");
		secField.setBounds(new Rectangle(190, 59, 66, 21));
		keyBox.setToolTipText("Select the function key that should start capturing");
		keyBox.setBounds(new Rectangle(67, 24, 54, 20));
		// tab_keyPressed is reached only through key events on the tab pane, which it receives
		// while it has focus.
		tab.addKeyListener(new ScreenCecha_tab_keyAdapter(this));
		helpPanel.setLayout(borderLayout1);
		helpPane.setText("");
		userDefinedButton.setToolTipText("Select this option to define the area you want to capture");
		userDefinedButton.setMnemonic('U');
		jLabel1.setToolTipText("The x start position");
		jLabel1.setBounds(new Rectangle(7, 8, 19, 19));
		okButton.setToolTipText("Start to capture");
		okButton.setMnemonic('O');
		cancelButton.setToolTipText("Cancel will end the program");
		cancelButton.setMnemonic('C');
		jLabel3.setBounds(new Rectangle(93, 43, 14, 19));
		jLabel4.setBounds(new Rectangle(7, 43, 19, 19));
		jLabel2.setBounds(new Rectangle(94, 8, 14, 19));
		// The button group makes the two radio buttons exclusive, which lets both handlers read
		// just fullScreenButton.
		bg.add(fullScreenButton);
		bg.add(userDefinedButton);
		fullScreenButton.setText("Full screen");
		fullScreenButton.setBounds(new Rectangle(18, 20, 118, 22));
		fullScreenButton.addActionListener(new ScreenCecha_fullScreenButton_actionAdapter(this));
		userDefinedButton.setText("User defined");
		userDefinedButton.setBounds(new Rectangle(19, 53, 113, 19));
		userDefinedButton.addActionListener(new ScreenCecha_userDefinedButton_actionAdapter(this));
		definedPanel.setBorder(BorderFactory.createEtchedBorder());
		definedPanel.setBounds(new Rectangle(24, 78, 177, 70));
		definedPanel.setLayout(null);
		jLabel1.setText("x:");
		// Replaces the construction texts 0, 0, 100, 100 with empty text.
		xField.setText("");
		jLabel2.setText("y:");
		yField.setText("");
		jLabel3.setText("h:");
		hField.setText("");
		jLabel4.setText("w:");
		wField.setText("");
		outputPanel.setLayout(null);
		fileBox.setText("File:");
		fileField.setText("");
		clipboardBox.setVerifyInputWhenFocusTarget(true);
		clipboardBox.setText("Clipboard");
		printerBox.setText("Printer");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ScreenCecha_cancelButton_actionAdapter(this));
		okButton.setText("OK");
		okButton.addActionListener(new ScreenCecha_okButton_actionAdapter(this));
    this.getContentPane().add(tab);
		tab.add(sourcePanel, "Source");
		tab.add(outputPanel, "Output");
		sourcePanel.add(definedPanel, null);
		definedPanel.add(jLabel3, null);
		definedPanel.add(jLabel4, null);
		definedPanel.add(jLabel1, null);
		definedPanel.add(jLabel2, null);
		definedPanel.add(xField, null);
		definedPanel.add(wField, null);
		definedPanel.add(hField, null);
		definedPanel.add(yField, null);
		sourcePanel.add(fullScreenButton, null);
		sourcePanel.add(userDefinedButton, null);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    
		outputPanel.add(fileField, null);
    outputPanel.add(fileBox, null);
    outputPanel.add(clipboardBox, null);
		outputPanel.add(printerBox, null);
		outputPanel.add(previewBox, null);
		jPanel2.add(okButton, null);
    jPanel2.add(cancelButton, null);
		jPanel2.add(helpButton, null);
		activatePanel.add(jLabel5, null);
		activatePanel.add(secField, null);
		activatePanel.add(jLabel6, null);
		activatePanel.add(keyBox, null);
		// Tabs appear in the order they are added: Source, Output, Start, Help.
		tab.add(activatePanel, "Start");
		tab.add(helpPanel, "Help");
		helpPanel.add(jScrollPane1,  BorderLayout.CENTER);
		jScrollPane1.getViewport().add(helpPane, null);

		// fileBox starts unchecked, so the file field stays disabled until fileBox_actionPerformed
		// enables it.
		fileField.setEnabled(fileBox.isSelected());
		helpPane.setEditable(false);
		setResizable(false);
		Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
    int frameWidth = this.getSize().width;
    int frameHeight = this.getSize().height;
    // Centers the frame: a 1920x1080 screen and the 400x290 frame give the location (760, 395).
    this.setLocation( (scrnsize.width - frameWidth) / 2, (scrnsize.height - frameHeight) / 2);
    help();
	}
	
	/**
	 * Loads help.htm from the class path into the read-only help pane; a load failure only shows a
	 * dialog.
	 */
	public void help() {
	  	helpPane.setContentType("text/html");
		try {
			helpPane.setPage(getClass().getResource("help.htm"));
		} catch (IOException io) {
			JOptionPane.showMessageDialog(null,"Error occured while loading help file!");
		}
	}
	
	/**
	 * Shows the print dialog and, if the user confirms, prints through this frame's Printable page
	 * method; print errors go to a dialog.
	 */
	public void print() {
        
        PrinterJob job = PrinterJob.getPrinterJob();
        
        job.setPrintable(this);
        // printDialog returns false on cancel, and then nothing is printed.
        if (job.printDialog())
        {
            try
            {
                job.print();
            }
            catch (Exception exp)
            {
				JOptionPane.showMessageDialog(this,exp);
            }
        }
    }
	
	// Minimize, wait the configured seconds, then capture and hand the image to the selected outputs
	public void capture() {
		// The work runs on its own thread so the sleep does not block the event thread; each OK
		// press or hot key starts another thread, and they all write the shared img.
		new Thread() {
			public void run() {
				try {
					// The frame is iconified first so it stays out of the captured pixels during
					// the wait.
					setState(JFrame.ICONIFIED);
					// The wait is the seconds field times SECOND, so 3 gives 3000 ms.
					Thread.sleep(SECOND*Integer.parseInt(secField.getText()));
					img = captureScreen();
					// A failed capture returns here: the frame stays minimized and no output runs.
					if (img == null) return;
					requestFocus();
					setState(JFrame.NORMAL);
					// Outputs run in this fixed order, and the modal print dialog holds back
					// saving and preview until it closes.
					if (clipboardBox.isSelected())
						setClipboard(img);
					if (printerBox.isSelected())
						print();
					if (fileBox.isSelected())
						save();
					if (previewBox.isSelected())
						preview();
				} catch (InterruptedException e) {
					// An interrupted sleep abandons this capture after printing the exception.
					System.out.println(e);
				}
			}
		}.start();
	}
	
	/**
	 * Opens a new 500x500 window on each call, centered like the main frame, that shows img in a
	 * BelView.BelViewPanel; errors are printed, not shown.
	 */
	public void preview() {
		try {
		JFrame f = new JFrame();
		f.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("logo.gif")));
		f.setTitle(getTitle()+" - Captured Image");
		f.setSize(500, 500);
		f.getContentPane().add(new BelView.BelViewPanel(img));
		Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
    int frameWidth = f.getSize().width;
    int frameHeight = f.getSize().height;
    f.setLocation( (scrnsize.width - frameWidth) / 2, (scrnsize.height - frameHeight) / 2);
		f.show();
		} catch (Exception e) {System.out.println(e);}
	}
	
	void okButton_actionPerformed(ActionEvent e) {
		capture();
	}
	
	/**
	 * Ends the JVM, including any capture thread that is still waiting.
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		System.exit(0);
	}
	
	/**
	 * Unlocks the rectangle fields only when full screen is not selected.
	 */
	void fullScreenButton_actionPerformed(ActionEvent e) {
		xField.setEditable(!fullScreenButton.isSelected());
		yField.setEditable(!fullScreenButton.isSelected());
		wField.setEditable(!fullScreenButton.isSelected());
		hField.setEditable(!fullScreenButton.isSelected());
	}

	/**
	 * Same rule as the full-screen handler: choosing User defined clears full screen through the
	 * button group, so the fields become editable.
	 */
	void userDefinedButton_actionPerformed(ActionEvent e) {
		xField.setEditable(!fullScreenButton.isSelected());
		yField.setEditable(!fullScreenButton.isSelected());
		wField.setEditable(!fullScreenButton.isSelected());
		hField.setEditable(!fullScreenButton.isSelected());
	}
	
  /**
   * Returns the clipboard's image, or null when the clipboard is empty, offers no image flavor, or
   * the read fails.
   */
  public static Image getClipboard(){
		Transferable content = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		try {
			if ((content != null)
			&& (content.isDataFlavorSupported(DataFlavor.imageFlavor))) {
				return (Image) content.getTransferData(DataFlavor.imageFlavor);
			}
		} catch (UnsupportedFlavorException ex) {
		} catch (IOException ex) {
		}
		return null;
  }
  
  /**
   * Puts the image on the system clipboard with no owner, so no lost-ownership notice is sent when
   * another program replaces it.
   */
  public static void setClipboard(Image img){
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageGrabber(img), null);
  }
  
  /**
   * Transferable that offers its image in one flavor only, imageFlavor, and holds the reference it
   * was given.
   */
  public static class ImageGrabber implements Transferable {
        
        private Image image;
        
        public ImageGrabber (Image image) {
            this.image = image;
        }
        
        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] { DataFlavor.imageFlavor };
        }
        
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return DataFlavor.imageFlavor.equals(flavor);
        }
        
        /**
         * Any other flavor is rejected, which matches isDataFlavorSupported.
         */
        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            if (!DataFlavor.imageFlavor.equals(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }
            // else return the payload
            return image;
        }
        
    }
	  /**
	   * The print system calls this with increasing page indexes; only index 0 exists, so exactly
	   * one page prints.
	   */
	  public int print(Graphics pg, PageFormat pf, int pageNum){

        if(pageNum!=0){
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2 = (Graphics2D)pg;
        // Moves the origin to the printable area; the image is then drawn at its pixel size,
        // without scaling.
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.drawImage(ScreenCecha.img, 0, 0, null);
        return Printable.PAGE_EXISTS;
    }

	/**
	 * Keeps the file field enabled exactly while the File box is checked.
	 */
	void fileBox_actionPerformed(ActionEvent e) {
		fileField.setEnabled(fileBox.isSelected());
	}

	/**
	 * F1 opens the help tab and returns before the hot key test, so a hot key equal to F1 never
	 * starts a capture.
	 */
	void tab_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1) {
			helpButton_actionPerformed(null);
			return;
		}
		if (e.getKeyCode() == keyBox.getSelectedKeyCode()) 
			capture();
	}

	/**
	 * Closing the window exits the JVM.
	 */
	void this_windowClosing(WindowEvent e) {
		System.exit(0);
	}

	/**
	 * The event argument is ignored, so tab_keyPressed can pass null.
	 */
	void helpButton_actionPerformed(ActionEvent e) {
		tab.setSelectedComponent(helpPanel);
	}
}
