package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import com.zerog.awt.ZGStandardDialog;

/**
 * Modal dialog that shows the stack trace of an exception with a warning
 * icon and an OK button.
 */
public class ExceptionDetailsDialog extends Dialog
    implements ActionListener, KeyListener {
	public String stackTrace = "";

	public ImageComponent imagePanel;

	public Label titleLabel;

	public Button okButton;
	
	public TextArea detailsArea;

	public int osType;

	// Set when the dialog made its own parent Frame, which dispose then releases too.
	private boolean ownsParent = false;

//-----------------------------------------------------------------------
//   CONSTRUCTORS
//-----------------------------------------------------------------------
	/**
	 * Constructs an ExceptionDetailsDialog with the specified parent and exception.
	 */
	public ExceptionDetailsDialog(Frame parent, Throwable exception) {
		// The dialog is modal, so show() blocks until it is disposed.
		super(parent, "Details...", true);

		stackTrace = stackTraceToString(exception);
		// osType takes ZGStandardDialog's platform values. "mac" is tested first, so a name
		// containing both strings counts as Mac.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.indexOf("mac") != -1) {
			osType = ZGStandardDialog.MACOS;
		} else if (os.indexOf("win") != -1) { // Title label is bold on Windows
			osType = ZGStandardDialog.WIN32;
		} else {
			osType = ZGStandardDialog.OTHER; // Covers Unix among others
		}
		buildComponents();
		layoutComponents();
		attachListeners();
	}
	
	/**
	 * Constructs an ExceptionDetailsDialog with the specified exception.
	 */
	public ExceptionDetailsDialog(Throwable exception) {
		// A new, never-shown frame serves as the parent; dispose releases it with the dialog.
		this(new Frame(), exception);
		ownsParent = true;
	}

//-----------------------------------------------------------------------
//   INITIALIZATION METHODS
//-----------------------------------------------------------------------
	private void buildComponents() {

		titleLabel = new Label("Application Exception Details");
		titleLabel.setFont(new Font("Dialog", (osType == ZGStandardDialog.WIN32) ? Font.BOLD : Font.PLAIN, 12));

		imagePanel = new ImageComponent();
		// The icon is found relative to a class looked up by name and cached in resourceClass. If
		// that class is missing, the constructor throws NoClassDefFoundError.
		imagePanel.setImage(Toolkit.getDefaultToolkit().
			getImage(((resourceClass == null) ? (resourceClass=loadClass("__resourceanchor")):resourceClass).getResource("com/zerog/util/images/Warn.gif")));

		detailsArea = new TextArea(stackTrace); // Auto adds scroll bars
		detailsArea.setFont(new Font("Courier", Font.PLAIN, 12));
		detailsArea.setEditable(false);
		detailsArea.setBackground(Color.white);
		detailsArea.setForeground(Color.black);

		okButton = new Button("   OK   ");

		super.setBackground(SystemColor.control);
		
	} /// :~ buildComponents()
	
	private void layoutComponents() {

		int gap = 15; // Default between insets

		GridBagPanel layoutHelper = new GridBagPanel();
		
		// (comp, x, y, width, height, fill, insets, anchor, weightx, weighty):
		layoutHelper.addComponent(imagePanel, 0, 0, 1, 1, GridBagConstraints.NONE,
			new Insets(gap, gap, 0,   0),    GridBagConstraints.NORTHWEST,    0, 0);
		layoutHelper.addComponent(titleLabel, 1, 0, 1, 1, GridBagConstraints.NONE,
			new Insets(gap, gap, 0, gap),    GridBagConstraints.NORTHWEST,    0, 0);
		// The text area spans 3 columns and 5 rows and is the only component with weight, so it
		// takes all the extra space.
		layoutHelper.addComponent(detailsArea,0, 1, 3, 5, GridBagConstraints.BOTH,
			new Insets(gap, gap, gap, gap),  GridBagConstraints.NORTHWEST, 1.0, 1.0);			
		layoutHelper.addComponent(okButton,   2, 7, 1, 1, GridBagConstraints.NONE,
			new Insets(0, gap, gap, gap),        GridBagConstraints.SOUTHEAST,    0, 0);

		// The dialog is not yet displayed here, so focus is requested again in show() and when the
		// window opens.
		okButton.requestFocus();

		add(layoutHelper);
		
		pack();

		// A fixed size set after pack() overrides the packed size.
		setSize(600, 350); // Default even absent stack trace

	} /// :~ layoutComponents()

	private String stackTraceToString(Throwable exception) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		exception.printStackTrace(pw);
		return sw.toString();
		
	} /// :~ stackTraceToString(Throwable)

	/**
	 * Example: on a 1024x768 screen, a 600x350 dialog is placed at (212, 139).
	 */
	private void centerOnScreen() {

		// Get the size of the screen:
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Get the size of this window:
		Dimension windowSize = this.getSize();

		// Center horizontally, a third of the way down vertically:
		this.setLocation((screenSize.width - windowSize.width) / 2,
							  (screenSize.height - windowSize.height) / 3);

	} /// :~ centerOnScreen()

//------------------------------------------------------------------------
//   LISTENERS
//------------------------------------------------------------------------
	private void attachListeners() {
		
		okButton.addActionListener(this);
		
		detailsArea.addKeyListener(new KeyAdapter() {
			// Runs on key release; Tab passes focus on to the next component.
			public void keyReleased(KeyEvent evt) {
				// Tab moves focus out of the text area:
				if (evt.getKeyCode() == KeyEvent.VK_TAB) {
					getDetailsArea(ExceptionDetailsDialog.this).transferFocus();
				}
			} /// :~ keyReleased
		});

		addWindowListener(new WindowListener() {
			// The close box does nothing, so only the OK button or Enter dismisses the dialog.
			public void windowClosing(WindowEvent e) { }
			public void windowActivated(WindowEvent e) { }
			public void windowClosed(WindowEvent e) { }
			public void windowDeactivated(WindowEvent e) { }
			public void windowDeiconified(WindowEvent e) { }
			public void windowIconified(WindowEvent e) { }
			public void windowOpened(WindowEvent e) {
				// Focus the OK button when the dialog opens:
				getOkButton(ExceptionDetailsDialog.this).requestFocus(); 
			}
		} /// :~ listener
		); // End add-call

		// Lets Enter on the focused OK button close the dialog through keyReleased.
		okButton.addKeyListener(this);
		
	} /// :~ method attachListeners()
	
	public void show() {
	
		centerOnScreen();
		okButton.requestFocus();
		super.show();
		
	} /// :~ show()

	public void actionPerformed(ActionEvent e) {
		// Any action closes the dialog, whatever its source.
		dispose();
	} /// :~ actionPerformed()

	public void dispose() {
		super.dispose();
		// Disposing the parent disposes this dialog again, so the flag is off meanwhile.
		if (ownsParent) {
			ownsParent = false;
			getOwner().dispose();
			ownsParent = true;
		}
	} /// :~ dispose()

	/**
	 * Method required by key-listening interface.
	 */
	public void keyPressed(KeyEvent evt) { } /// :~ keyPressed()

	/**
	 * Method required by key-listening interface.
	 */
	public void keyTyped(KeyEvent evt) { } /// :~ keyTyped()

	/**
	 * Only Enter on an enabled, visible Button acts; all other keys and sources are ignored.
	 */
	public void keyReleased(KeyEvent evt) {
	
		Component comp = (Component) evt.getSource();

		// ENTER on an enabled, visible button triggers its action:
		if (evt.getKeyCode() != KeyEvent.VK_ENTER)
			return;
		if (!(comp instanceof Button))
			return;
		if (!comp.isEnabled() || !comp.isVisible())
			return;
			actionPerformed(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED,
				((Button) comp).getActionCommand()));
				
	} /// :~ keyReleased()

//------------------------------------------------------------------------
//   GETTERS
//------------------------------------------------------------------------

	public static Class resourceClass;
	
	/**
	 * Loads a class by name and turns the checked ClassNotFoundException into an unchecked
	 * NoClassDefFoundError.
	 */
	public static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	public static TextArea getDetailsArea(ExceptionDetailsDialog dialog) {
		return dialog.detailsArea;
	}
	
	public static Button getOkButton(ExceptionDetailsDialog dialog) {
		return dialog.okButton;
	}
	
} /// :~ class ExceptionDetailsDialog
