/*
 * A modal AWT alert dialog that shows an icon for the alert level, a message, smaller details
 * text, and up to three buttons, of which only the default one starts visible. The full
 * constructor reads the platform from os.name, builds the components, lays them out, wires
 * listeners and then positions the window. Setters that change a label, the icon or the level
 * rebuild the whole layout through majorLayout. A click, or Enter released on an enabled visible
 * button, records the button in whichButton, forwards an ActionEvent with command DEFAULT, CANCEL
 * or DETAILS to registered listeners, and disposes the dialog.
 */
package com.zerog.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import unnamed.GridBagPanel;
import unnamed.ImageComponent;
import unnamed.MultiLineLabel;

/**
 * The dialog is its own ActionListener and KeyListener for its three buttons, so button presses
 * and Enter both end in actionPerformed.
 */
public class ZGStandardDialog extends java.awt.Dialog implements java.awt.event.ActionListener, java.awt.event.KeyListener {
    public String labelText = "";
    public String narrativeText = "";
    public MultiLineLabel labelTextWrap;
    public MultiLineLabel narrativeTextWrap;
    public ImageComponent dialogIcon;
    public static final String defaultDialogTitle = "Alert";
    public static final String warningIconPath = "com/zerog/util/images/Warn.gif";
    public static final String errorIconPath = "com/zerog/util/images/Error.gif";
    public static final String informationIconPath = "com/zerog/util/images/Info.gif";
    public java.awt.Button defaultButton;
    public java.awt.Button cancelButton;
    public java.awt.Button detailsButton;
    public String defaultButtonText = "OK";
    public String cancelButtonText = "Cancel";
    public String detailsButtonText = "Details...";
    /**
     * These two flags outlive each layout pass, because majorLayout reapplies them to the buttons
     * every time it rebuilds.
     */
    public boolean cancelVisibility = false;
    public boolean detailsVisibility = false;
    public java.awt.event.ActionListener actionListener = null;
    public static final int DEFAULT_BUTTON = 1;
    public static final int CANCEL_BUTTON = 2;
    public static final int DETAILS_BUTTON = 3;
    public static final int NO_BUTTON_PRESSED = 0;
    public int totalHeight;
    /**
     * Holds one of the *_BUTTON constants and stays NO_BUTTON_PRESSED until a button is handled;
     * it is still readable through getLastButtonPressed after the dialog is disposed.
     */
    public int whichButton = NO_BUTTON_PRESSED;
    /**
     * Action command strings sent to listeners; NO_BUTTON is used when the event source matches
     * none of the three buttons.
     */
    public static final String DEFAULT = "DEFAULT";
    public static final String CANCEL = "CANCEL";
    public static final String DETAILS = "DETAILS";
    public static final String NO_BUTTON = "NO_BUTTON";
    /**
     * Both text labels wrap at dialogWidth - 92, so the default of 400 gives 308 pixels of text
     * width.
     */
    public int dialogWidth = 400;
    /**
     * Mirrors the modality set by the constructor's super call (true), so bringToFront can check
     * it without asking the Dialog.
     */
    public boolean isModal = true;
    public boolean isCentered = true;
    public int whichPlatform;
    public static final int WIN32 = 0;
    public static final int MACOS = 1;
    public static final int OTHER = 2;
    public static final int WARNING = 0;
    public static final int ERROR = 1;
    public static final int INFORMATION = 2;

    // Anchor class used to locate the icon resources
    private static Class resourceAnchorClass;

    // Set when the dialog made its own owner Frame, which dispose then releases too.
    private boolean ownsFrame = false;

    /**
     * Without an owner, a new Frame is created to serve as the owner, and dispose releases it.
     */
    public ZGStandardDialog(java.lang.String dialogMessage, java.lang.String dialogDetails) {
        // ownsFrame can only be set after this() returns, so the full constructor never sees it as
        // true.
        this(new Frame(), defaultDialogTitle, dialogMessage, dialogDetails, WARNING);
        ownsFrame = true;
    }

    public ZGStandardDialog(java.awt.Frame frame, java.lang.String dialogMessage, java.lang.String dialogDetails) {
        this(frame, defaultDialogTitle, dialogMessage, dialogDetails, WARNING);
    }

    public ZGStandardDialog(java.lang.String dialogTitle, java.lang.String dialogMessage, java.lang.String dialogDetails) {
        this(new Frame(), dialogTitle, dialogMessage, dialogDetails, WARNING);
        ownsFrame = true;
    }

    public ZGStandardDialog(java.awt.Frame owner, java.lang.String dialogTitle, java.lang.String dialogMessage, java.lang.String dialogDetails) {
        this(owner, dialogTitle, dialogMessage, dialogDetails, WARNING);
    }

    public ZGStandardDialog(java.awt.Frame owner, java.lang.String dialogTitle, java.lang.String dialogMessage, java.lang.String dialogDetails, int level) {
        super(owner, dialogTitle, true);
        labelText = dialogMessage;
        narrativeText = dialogDetails;

        // The first substring match decides the platform: "Windows 10" gives WIN32, "Linux" falls
        // through to OTHER.
        String os = System.getProperty("os.name").toLowerCase();

        if (os.indexOf("mac") != -1)
            whichPlatform = MACOS;
        else if (os.indexOf("win") != -1)
            whichPlatform = WIN32;
        else
            whichPlatform = OTHER;

        // createUI must run first because majorLayout adds its components; majorLayout's pack
        // gives the size that centerOnScreen then reads.
        createUI(level);
        majorLayout();
        addListeners();
        centerOnScreen();

        setResizable(false);
    }

    public void setModal(boolean isModal) {
        this.isModal = isModal;
        // The field is updated as well as the Dialog state, so bringToFront follows any later
        // change in modality.
        super.setModal(isModal);
    }

    public void dispose() {
        super.dispose();
        // Disposing the owner disposes this dialog again, so the flag is off meanwhile.
        if (ownsFrame) {
            ownsFrame = false;
            getOwner().dispose();
            // The flag is set back so a later dispose, after the dialog is shown again, releases
            // the same owner frame once more.
            ownsFrame = true;
        }
    }

    public void setDetailsButtonVisible(boolean b) {
        detailsButton.setVisible(b);
        // Storing the flag keeps the next majorLayout from reverting the button's visibility.
        detailsVisibility = b;
    }

    public void setCancelButtonVisible(boolean b) {
        cancelButton.setVisible(b);
        cancelVisibility = b;
    }

    public void setDefaultButtonLabel(java.lang.String label) {
        defaultButton.setLabel(label);
        // Relayout and pack let the window grow or shrink to fit the new label width.
        majorLayout();
    }

    public void setCancelButtonLabel(java.lang.String label) {
        cancelButton.setLabel(label);
        majorLayout();
    }

    public void setDetailsButtonLabel(java.lang.String label) {
        detailsButton.setLabel(label);
        majorLayout();
    }

    public void setAlertLevel(int level) {
        // Public callers always get a relayout; only createUI skips it, since the layout does not
        // exist yet at that point.
        setAlertLevel(level, true);
    }

    /**
     * Each icon is loaded as a resource relative to the anchor class; an unknown level prints to
     * stderr and falls back to the warning icon.
     */
    private void setAlertLevel(int level, boolean doLayout) {
        switch (level) {
            case WARNING:
                dialogIcon.setImage(Toolkit.getDefaultToolkit().getImage(getResourceAnchor().getResource(warningIconPath)));
                if (doLayout)
                    majorLayout();
                break;
            case ERROR:
                dialogIcon.setImage(Toolkit.getDefaultToolkit().getImage(getResourceAnchor().getResource(errorIconPath)));
                if (doLayout)
                    majorLayout();
                break;
            case INFORMATION:
                dialogIcon.setImage(Toolkit.getDefaultToolkit().getImage(getResourceAnchor().getResource(informationIconPath)));
                if (doLayout)
                    majorLayout();
                break;
            default:
                System.err.println("ZGStandardDialog: Unregocnized Alert Level, using WARNING.");
                dialogIcon.setImage(Toolkit.getDefaultToolkit().getImage(getResourceAnchor().getResource(warningIconPath)));
                if (doLayout)
                    majorLayout();
                break;
        }
    }

    public void setImage(java.awt.Image image) {
        dialogIcon.setImage(image);
        majorLayout();
    }

    private void createUI(int level) {
        labelTextWrap = new MultiLineLabel(labelText);
        labelTextWrap.setWidth(dialogWidth - 92);

        narrativeTextWrap = new MultiLineLabel(narrativeText);
        narrativeTextWrap.setWidth(dialogWidth - 92);

        // The icon reports 32x32 while its size is still zero, so the first layout reserves room
        // before the image has loaded.
        dialogIcon = new ImageComponent() {
            // Falls back to 32x32 until the icon has a real size.
            public java.awt.Dimension getPreferredSize() {
                Dimension size = getSize();
                if (size.width < 1 || size.height < 1)
                    size = new Dimension(32, 32);
                return size;
            }
        };
        // No relayout here, because the constructor calls majorLayout right after createUI
        // returns.
        setAlertLevel(level, false);

        defaultButton = new Button(defaultButtonText);
        cancelButton = new Button(cancelButtonText);
        detailsButton = new Button(detailsButtonText);

        int fontWeight;

        // Only on Windows is the main message bold; the details text is always plain 10 point.
        fontWeight = whichPlatform == WIN32 ? Font.BOLD : Font.PLAIN;
        labelTextWrap.setFont(new Font("Dialog", fontWeight, 12));
        narrativeTextWrap.setFont(new Font("SansSerif", Font.PLAIN, 10));

        setBackground(SystemColor.control);
        setForeground(SystemColor.textText);
    }

    /**
     * Rebuilds everything from scratch: removeAll drops the old panel and a new GridBagPanel is
     * filled. The icon takes column 0 across three rows, the message and details take rows 0 and 1
     * from column 1, and row 2 holds the details button on the left and the cancel/default pair
     * anchored bottom right.
     */
    private void majorLayout() {
        int margin = 15;

        removeAll();

        GridBagPanel bag = new GridBagPanel();

        // Set up starter attributes
        int anchor = GridBagConstraints.NORTHWEST;

        int fill = GridBagConstraints.HORIZONTAL;

        bag.addComponent(dialogIcon, 0, 0, 1, 3, GridBagConstraints.NONE, new Insets(margin, margin, 0, 0), anchor, 0.0, 1.0);
        bag.addComponent(labelTextWrap, 1, 0, 3, 1, fill, new Insets(margin, margin, 0, margin), anchor, 1.0, 0.0);
        bag.addComponent(narrativeTextWrap, 1, 1, 3, 1, fill, new Insets(7, margin, margin, margin), anchor, 1.0, 1.0);

        anchor = GridBagConstraints.SOUTHWEST;
        bag.addComponent(detailsButton, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, margin, margin, 0), anchor, 1.0, 0.0);
        detailsButton.setVisible(detailsVisibility);

        Panel buttonPanel = new Panel();
        // One row with two equal cells and a 10 pixel gap, with cancel on the left and default on
        // the right.
        GridLayout grid = new GridLayout(1, 2);
        grid.setHgap(10);
        buttonPanel.setLayout(grid);
        buttonPanel.add(cancelButton);
        cancelButton.setVisible(cancelVisibility);
        buttonPanel.add(defaultButton);

        anchor = GridBagConstraints.SOUTHEAST;
        bag.addComponent(buttonPanel, 2, 2, 2, 1, GridBagConstraints.NONE, new Insets(0, 10, margin, margin), anchor, 0.0, 0.0);

        add(bag);
        // pack resizes the window to the preferred sizes of the new layout, which is why label and
        // icon changes call this method.
        pack();
        repaint();
    }

    private void addListeners() {
        defaultButton.addActionListener(this);
        cancelButton.addActionListener(this);
        detailsButton.addActionListener(this);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                try {
                    // Kick off a thread to do this stuff
                    (new Thread() {
                        public void run() {
                            bringToFront();
                        }
                    }).start();
                } catch (Exception ex) {
                    // Ignore Exceptions
                }
                // Gives the keyboard focus to the default button on open, so Enter activates it
                // through keyReleased.
                defaultButton.requestFocus();
            }

            public void windowClosing(WindowEvent e) {
                // Closing from the window frame ends the dialog with no button recorded unless one
                // was handled earlier.
                setVisible(false);
                dispose();
            }

            public void windowDeactivated(WindowEvent e) {
                // A visible dialog that loses activation is pushed back to the front; a hidden one
                // is treated as closing and disposed.
                if (ZGStandardDialog.this.isVisible()) {
                    (new Thread() {
                        public void run() {
                            bringToFront();
                        }
                    }).start();
                } else
                    windowClosing(e);
            }
        });

        addFocusListener(new FocusAdapter() {
            // Only the first focus gain is redirected to the default button, so later focus moves
            // between buttons are left alone.
            boolean focusRequested = false;

            public void focusGained(FocusEvent e) {
                if (!focusRequested) {
                    focusRequested = true;
                    defaultButton.requestFocus();
                }
            }
        });

        // Listening on each button means Enter acts on whichever button currently has focus.
        defaultButton.addKeyListener(this);
        cancelButton.addKeyListener(this);
        detailsButton.addKeyListener(this);
    }

    private void centerOnScreen() {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d2 = getSize();

        // Center on screen
        this.setLocation((d.width - d2.width) / 2, (d.height - d2.height) / 3);
    }

    public synchronized void addActionListener(java.awt.event.ActionListener l) {
        // AWTEventMulticaster chains listeners into one; the field stays null when none are
        // registered.
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(java.awt.event.ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public int getLastButtonPressed() {
        return whichButton;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        Object button = e.getSource();
        String cmd = NO_BUTTON;
        if (button == defaultButton) {
            whichButton = DEFAULT_BUTTON;
            cmd = DEFAULT;
        } else if (button == cancelButton) {
            whichButton = CANCEL_BUTTON;
            cmd = CANCEL;
        } else if (button == detailsButton) {
            whichButton = DETAILS_BUTTON;
            cmd = DETAILS;
        } else
            whichButton = NO_BUTTON_PRESSED;

        // Listeners get a new event whose source is the dialog, not the button, with the command
        // chosen above.
        if (actionListener != null)
            actionListener.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, cmd));

        // Every handled action closes the dialog, the details button included, and an owned frame
        // is released with it.
        dispose();
    }

    public void keyPressed(java.awt.event.KeyEvent e) {
    }

    public void keyTyped(java.awt.event.KeyEvent e) {
    }

    public void keyReleased(java.awt.event.KeyEvent e) {
        Component c = (Component) e.getSource();

        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (c instanceof Button) {
                if (c.isEnabled() && c.isVisible()) {
                    // The synthesized event keeps the button as its source, so actionPerformed
                    // maps it to the same button constant as a mouse click.
                    actionPerformed(new java.awt.event.ActionEvent(c, java.awt.event.ActionEvent.ACTION_PERFORMED,
                            ((Button) c).getActionCommand()));
                    return;
                }
            }
        }
    }

    public final void bringToFront() {
        // If we are modal then this dialog needs to stay
        // in front at all costs.
        if (isModal) {
            // A hidden dialog is never raised, which keeps the deactivation threads harmless after
            // close.
            if (this.isVisible()) {
                toFront();
            }
        }
    }

    private static Class getResourceAnchor() {
        // The anchor class is looked up by name once and cached in a static field; a missing class
        // surfaces as NoClassDefFoundError.
        if (resourceAnchorClass == null) {
            try {
                resourceAnchorClass = Class.forName("__resourceanchor");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return resourceAnchorClass;
    }
}
