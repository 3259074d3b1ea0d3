/*
 * Checks that ImageComponent sizes itself from its image. With no image its size is 0 by 0, and
 * right after a 20 by 10 image is set it is 20 by 10, with no layout pass.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class ImageComponentTest {
    @Test
    void sizeFollowsTheImage() {
        ImageComponent component = new ImageComponent();
        assertEquals(new Dimension(0, 0), component.getSize());
        component.setImage(new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB));
        assertEquals(new Dimension(20, 10), component.getSize());
    }
}
