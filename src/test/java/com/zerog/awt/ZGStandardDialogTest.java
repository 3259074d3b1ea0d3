/*
 * Checks the standard alert dialog without showing it, through its package-visible fields and its
 * listener methods: the icon loaded for each alert level, what each button reports when clicked,
 * and how Enter is handled. Each test gets its dialog from the helper. The helper records every
 * action command in the shared commands list, so a test can compare the listener's output with
 * getLastButtonPressed.
 */
package com.zerog.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ZGStandardDialogTest {
    /**
     * Commands are kept in the order they arrive. JUnit Jupiter makes a new test instance for each
     * test method, so the list starts empty in every test.
     */
    private final List<String> commands = new ArrayList<String>();

    private ZGStandardDialog dialog() {
        ZGStandardDialog dialog = new ZGStandardDialog("Could not write the file.", "The disk is full.");
        dialog.addActionListener(e -> commands.add(e.getActionCommand()));
        return dialog;
    }

    @Test
    void loadsAnIconForEachAlertLevel() throws Exception {
        ZGStandardDialog dialog = dialog();
        for (int level : new int[] {ZGStandardDialog.WARNING, ZGStandardDialog.ERROR, ZGStandardDialog.INFORMATION}) {
            dialog.setAlertLevel(level);
            MediaTracker tracker = new MediaTracker(dialog);
            // The MediaTracker blocks until the icon has loaded. Without it, getWidth could still
            // return -1 for an image that is not yet known.
            tracker.addImage(dialog.dialogIcon.image, 0);
            tracker.waitForAll();
            assertFalse(tracker.isErrorAny());
            assertEquals(32, dialog.dialogIcon.image.getWidth(null));
        }
        dialog.dispose();
    }

    @Test
    void eachButtonReportsItselfAndDisposes() {
        String[] expected = {ZGStandardDialog.DEFAULT, ZGStandardDialog.CANCEL, ZGStandardDialog.DETAILS};
        for (int i = 0; i < expected.length; i++) {
            ZGStandardDialog dialog = dialog();
            // Button i matches expected[i]. A default click must report DEFAULT and last button 1,
            // a cancel click 2, and a details click 3.
            Button button = new Button[] {dialog.defaultButton, dialog.cancelButton, dialog.detailsButton}[i];
            dialog.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
            assertEquals(expected[i], commands.get(i));
            assertEquals(i + 1, dialog.getLastButtonPressed());
            // A click disposes both the dialog and the owner frame that it made for itself.
            assertFalse(dialog.isDisplayable());
            assertFalse(dialog.getOwner().isDisplayable());
        }
    }

    @Test
    void enterActsOnVisibleButtonsOnly() {
        ZGStandardDialog dialog = dialog();
        // The test expects Enter released on the cancel button to do nothing here, so no command
        // is recorded and the last button stays NO_BUTTON_PRESSED.
        dialog.keyReleased(new KeyEvent(dialog.cancelButton, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        assertEquals(ZGStandardDialog.NO_BUTTON_PRESSED, dialog.getLastButtonPressed());
        assertTrue(commands.isEmpty());
        // Enter on the default button counts as a click on it.
        dialog.keyReleased(new KeyEvent(dialog.defaultButton, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        assertEquals(List.of(ZGStandardDialog.DEFAULT), commands);
        assertEquals(ZGStandardDialog.DEFAULT_BUTTON, dialog.getLastButtonPressed());
    }
}
