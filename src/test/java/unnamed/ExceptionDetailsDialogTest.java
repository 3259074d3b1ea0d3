/*
 * Builds the exception details dialog from an exception and checks two things. Its text area must
 * start with the exception's toString and then list stack frames. Clicking OK must dispose it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import org.junit.jupiter.api.Test;

class ExceptionDetailsDialogTest {
    @Test
    void showsStackTraceAndOkDisposes() {
        ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(new IllegalStateException("disk full"));
        assertTrue(dialog.detailsArea.getText().startsWith("java.lang.IllegalStateException: disk full"));
        // The exception is created inside this test method, so its trace includes a frame of this
        // class.
        assertTrue(dialog.detailsArea.getText().contains("at unnamed.ExceptionDetailsDialogTest"));
        dialog.actionPerformed(new ActionEvent(dialog.okButton, ActionEvent.ACTION_PERFORMED, "OK"));
        assertFalse(dialog.isDisplayable());
    }
}
