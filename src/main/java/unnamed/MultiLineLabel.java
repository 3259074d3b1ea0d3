/*
 * Word-wrapping text label: layoutText breaks the text into the lines vector so each line fits
 * within width, and paint draws those lines at the left margin. setBounds, getSize and layoutText
 * share state through three flags: dirty asks for a rewrap, sizeResolved is set by the first
 * getSize and makes setBounds accept the layout's width instead of the natural size, and
 * layoutPending makes paint revalidate the parent.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

/**
 * Portable text component that accepts a string and writes it on multiple
 * lines if the specified width is exceeded.
 */
public class MultiLineLabel extends java.awt.Component {
	public int width, height;	// Input area
	public boolean layoutPending=false;	// From setBounds()
	public boolean
		dirty=true, 	// True when will recompute
		sizeResolved=false,
		widthSet=false;	// True when we've set width
	public String text;
	public Vector lines;  // Contains one line-at-a-time
	public boolean firstPaint = true;
	/**
	 * padding is fixed at construction as twice margin, 6 by default, and does not follow later
	 * changes to margin.
	 */
	public int margin=3, padding=margin*2, lineSpacing=0;
	public Color textColor = Color.black;
	/**
	 * The preferred size is computed on the first call and then cached; nothing resets
	 * preferredPending.
	 */
	public boolean preferredPending = true;
	public Dimension preferredSize = null;

	public MultiLineLabel(){
		this("", Color.black);
	}
	public MultiLineLabel(String s){
		this(s, Color.black);
	}
	public MultiLineLabel(String s, java.awt.Color colr) {
		text = s;
		textColor = colr;
		width=50;
		height=15;
	}

	/**
	 * Marking the width as set stops setBounds from replacing a 0-by-0 request with the natural
	 * size.
	 */
	public void setWidth(int newwidth) {
		widthSet=true;
		if (newwidth!=width) {
			width=newwidth;
			dirty=true;
		}
	}
	public void update(java.awt.Graphics g) {
		paint(g);
	}
	/**
	 * The natural width is the widest explicit line, split only at newlines, plus padding; the
	 * height comes from layoutText. Empty or null text gives 50 by 15 and leaves width unchanged.
	 */
	private java.awt.Dimension computeNaturalSize() {
		if (text==null || text.length()==0) {
			return new java.awt.Dimension(50, 15);
		}
		// Forcing dirty makes the layoutText call below rewrap at the newly measured width.
		dirty = true;
		java.util.StringTokenizer st =
			new java.util.StringTokenizer(text, "\n\r", true);
		String word = "";
		java.awt.FontMetrics fm = getFontMetrics(this.getFont());
		int w = 0;
		while (st.hasMoreTokens()) {
			// Widest of the explicit lines in the text
			word = st.nextToken();
			w = Math.max(w, fm.stringWidth(word));
		}
		width = w;
		return new java.awt.Dimension(width + padding, layoutText());
	}
	/**
	 * Until getSize has run, the requested bounds are ignored: the label is placed at 0,0 with its
	 * natural size. After that, a positive width that differs from the current one is adopted
	 * together with the requested height, and the text is rewrapped to it.
	 */
	public void setBounds(int x, int y, int width, int height){
		if (sizeResolved) {
			boolean changeWidth = this.width != width && width > 0;
			if (changeWidth) {
				this.width = width;
				this.height = height;
			}
			if (x < 0) {
				x = 0;
			}
			if (y < 0) {
				y = 0;
			}
			// A 0-by-0 request with no explicit setWidth falls back to the natural size.
			if (width == 0 && height == 0 && !widthSet) {
				java.awt.Dimension d = computeNaturalSize();
				this.width = d.width;
				this.height = d.height;
			}
			super.setBounds(x, y, this.width, this.height);
			if (changeWidth) {
				dirty = true;
				layoutPending = true;
				// The height is recomputed after super.setBounds, so the real bounds keep the
				// requested height until the next paint revalidates the parent.
				this.height = layoutText();
			} else {
				// Any rewrap that the natural size needed has already run inside
				// computeNaturalSize, so the existing lines still apply.
				dirty = false;
			}
		} else {
			java.awt.Dimension d = computeNaturalSize();
			super.setBounds(0, 0, d.width, d.height);
			this.height = layoutText();
			layoutPending = true;
		}
	}
	public java.awt.Dimension getMinimumSize() {
		// Clearing layoutPending here stops paint from revalidating the parent again once a layout
		// pass has asked for this size.
		layoutPending = false;
		return getSize();
	}
	public java.awt.Dimension getSize() {
		// getSize returns the stored width and height fields, not the component's actual bounds,
		// and rewraps first when dirty.
		sizeResolved = true;
		if (dirty) {
			layoutText();
		}
		return new java.awt.Dimension(width, height);
	}
	public java.awt.Dimension getMaximumSize() {
		return getSize();
	}
	public java.awt.Dimension getPreferredSize(){
		if (preferredPending) {
			java.awt.Dimension sz = getSize();
			if (sz.width > 0 && sz.height > 0) {
				preferredSize = sz;
			} else {
				// If either stored dimension is not positive, the fallback is at least 40 by 20.
				preferredSize = new java.awt.Dimension(
					Math.max(40, width), Math.max(20, height));
			}
			preferredPending = false;
		}
		return preferredSize;
	}

	/**
	 * Widths below 50 are raised to 50. Empty text returns 0 and leaves lines and height
	 * unchanged, and a clean layout returns the stored height. Heights of 15 or less are returned
	 * but not stored.
	 */
	public synchronized int layoutText() {
		int newHeight = 0;
		if (width < 50) {
			width = 50;
			dirty=true;
		}
		if (text == null || text.length() == 0) {
			return newHeight;
		}
		if (dirty) {
			dirty = false;
			java.awt.FontMetrics fm = getFontMetrics(this.getFont());
			lines = new java.util.Vector();
			// Include 'delims' parameter so we get each word and delimiter
			// individually:
			java.util.StringTokenizer st =
				new java.util.StringTokenizer(text, " \t\n\r", true);
			String word = "";
			String c = "";
			String line = "";

			while (st.hasMoreTokens()) {
				word = st.nextToken();
				// Each of \r and \n ends the current line, so a \r\n pair also adds an empty line.
				if (word.equals("\n") || word.equals("\r")) {
					lines.addElement(line.trim());
					line = "";
					continue;
				}
				int lineWidth = fm.stringWidth(line);
				int wordWidth = fm.stringWidth(word);
				if (lineWidth + wordWidth + padding > width) {
					// A word wider than the whole width is split: each pass puts as many leading
					// letters onto the current line as fit, emits that line, and repeats until the
					// remainder fits, which then starts the next line.
					if (margin + wordWidth > width) { // Put partial word:
						c = word.substring(0, 1);
						while (fm.stringWidth(word) > width) {
							// Put as many letters as possible:
							while (true) {
								if (fm.stringWidth(line) +
										fm.stringWidth(c) + padding <= width) {
									line += c;
								} else {
									break;
								}
								try {
									word = word.substring(1);
									c = word.substring(0, 1);
								} catch (StringIndexOutOfBoundsException e) {
									break;
								}
							}
							lines.addElement(line);
							line = "";
						}
						line = word;
					} else { // Else word fits next line
						if (!line.equals("")) {
							lines.addElement(line);
						}
						// A whitespace token that overflows is dropped, so the next line does not
						// start with a space.
						if (word.trim().length() == 0 &&
								!word.equals("\n") && !word.equals("\r")) {
							line = "";
						} else {
							line = word;
						}
					}
				} else { // Word fits this line
					line += word;
				}
			}
			lines.addElement(line); // Add last line

			// For example, two lines with font height 15, descent 4 and lineSpacing 0 give 2 × 15
			// + 4 = 34.
			newHeight = lines.size() * (fm.getHeight()+lineSpacing) + fm.getDescent();
		} else {
			newHeight = height;
		}
		if (newHeight > 15) {
			height = newHeight;
		}
		return newHeight;
	}
	public void paint(java.awt.Graphics g) {
		if (text==null) {
			return;
		}
		if (layoutPending) {
			getParent().invalidate();
			getParent().validate();
		}
		// Painting always rewraps when dirty, and empty text sets height to 0 here.
		height=layoutText();
		firstPaint=false;
		g.setFont(this.getFont());
		java.awt.FontMetrics fm = getFontMetrics(this.getFont());
		// The first baseline sits one font height below the top, and each later line moves down
		// one font height plus lineSpacing.
		int yCoord=fm.getHeight();
		g.setColor(textColor);
		if (lines != null) {
			for (int i = 0; i < lines.size(); i++) {
				g.drawString((String)lines.elementAt(i), margin, yCoord);
				// Next line falls one height (intralinear) plus one spacing
				// (interlinear):
				yCoord += fm.getHeight() + lineSpacing;
			}
		}
	}
	/**
	 * Only the dirty flag changes here; the width field keeps its old value, and the next rewrap
	 * uses that value.
	 */
	public void setSize(int newwidth, int newheight){
		if(newwidth!=width){
			dirty=true;
		}
		super.setSize(newwidth, newheight);
	}
}
