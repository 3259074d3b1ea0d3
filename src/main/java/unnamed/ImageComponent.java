/*
 * AWT component that draws one image at its top-left corner and reports that image's own width and
 * height as its size, minimum, preferred and maximum size, so a layout manager cannot stretch or
 * shrink it. setImage swaps the image, starts loading it and requests a repaint; without an image
 * every size is 0 by 0.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * <code>ImageComponent</code> is a custom component that displays an
 * image, sized to the image.
 */
//-----------------------------------------------------------------------
public class ImageComponent extends Component {

    public Image image = null;

//-----------------------------------------------------------------------
//   CONSTRUCTORS
//-----------------------------------------------------------------------
    public ImageComponent() {}

//-----------------------------------------------------------------------
//   INTERFACES METHODS
//-----------------------------------------------------------------------
    /**
     * Overridden to prevent newly allocated area from being painted
     * with background color to minimize flickering.
     */
    public void update(Graphics g) {
        paint(g);
    }
    
    public void paint(Graphics g) {
        if (image == null) {
            super.paint(g);
            return ;
        }
        // update skips the background fill, so the whole area is cleared here before drawing to
        // remove what the previous image left.
        g.clearRect(0, 0, getSize().width, getSize().height);
        g.drawImage(image, 0, 0, this);
        super.paint(g);
    }

    public void setImage(Image image) {
        if (this.image != null) {
            // The old image's cached pixel data is released before it is replaced.
            this.image.flush();
        }
        this.image = image;
        if (image != null) {
            prepareImage(this.image, this);
            // setSize(Dimension) ignores its argument, so this call resizes the component to the
            // new image's dimensions.
            setSize(getSize());
            repaint();
        }
    }

//-----------------------------------------------------------------------
//   PUBLIC METHODS
//-----------------------------------------------------------------------
    public Dimension getPreferredSize() {
            return (getSize());
    }
    
    public Dimension getMaximumSize() {
            return (getSize());
    }
    
    public Dimension getMinimumSize() {
        return (getSize());
    }

    public void setSize(Dimension sz) {
        // The requested dimension is discarded and the image's current size is used instead.
        super.setSize(getSize());
    }
    
    public Dimension getSize() {
        if (image == null) {
            return (new Dimension(0, 0));
        }
        // With this component as observer, AWT repaints it as image data arrives; until the
        // dimensions are known, getWidth and getHeight return -1.
        return (new Dimension(image.getWidth(this), image.getHeight(this)));
    }

} // End Class ImageComponent
