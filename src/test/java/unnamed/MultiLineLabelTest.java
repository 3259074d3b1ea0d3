/*
 * Checks MultiLineLabel's wrapping. Every wrapped line must fit within the set width, measured
 * with the label's own font metrics, and a newline must force a break.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.FontMetrics;
import org.junit.jupiter.api.Test;

class MultiLineLabelTest {
    private MultiLineLabel label(String text) {
        MultiLineLabel label = new MultiLineLabel(text);
        label.setFont(new Font("Dialog", Font.PLAIN, 12));
        label.setWidth(100);
        // Both tests read lines straight after this call, so the text must be wrapped by the time
        // getSize returns.
        label.getSize();
        return label;
    }

    @Test
    void wrapsLongTextWithinTheWidth() {
        MultiLineLabel label = label("The installer could not write the configuration file in the chosen folder.");
        FontMetrics fm = label.getFontMetrics(label.getFont());
        // At 100 pixels of 12-point text, this sentence of about 75 characters needs more than two
        // lines.
        assertTrue(label.lines.size() > 2);
        for (Object line : label.lines) {
            assertTrue(fm.stringWidth((String) line) <= 100, (String) line);
        }
    }

    @Test
    void newlineStartsANewLine() {
        // The newline itself is dropped, which leaves exactly the two words.
        assertEquals(java.util.List.of("Disk", "full"), label("Disk\nfull").lines);
    }
}
