import com.zerog.awt.ZGStandardDialog;
import java.awt.Frame;
import java.util.Arrays;
import unnamed.ExceptionDetailsDialog;

/**
 * Shows the dialogs: ShowAlert <warning|error|information> <message> <details> opens an alert
 * with OK, Cancel and Details, prints the command and the button pressed, and for Details
 * opens the exception details of an exception that carries the message.
 */
public class ShowAlert {
    public static void main(String[] args) {
        int level = Arrays.asList("warning", "error", "information").indexOf(args[0]);
        ZGStandardDialog dialog = new ZGStandardDialog(new Frame(), ZGStandardDialog.defaultDialogTitle,
                args[1], args[2], level);
        dialog.setCancelButtonVisible(true);
        dialog.setDetailsButtonVisible(true);
        dialog.addActionListener(e -> System.out.println(e.getActionCommand()));
        dialog.setVisible(true);
        System.out.println(dialog.getLastButtonPressed());
        if (dialog.getLastButtonPressed() == ZGStandardDialog.DETAILS_BUTTON) {
            new ExceptionDetailsDialog(new Exception(args[1])).setVisible(true);
        }
        System.exit(0);
    }
}
