package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Panel laid out by a GridBagLayout, which adds each component with its constraints in one call.
 */
public class GridBagPanel extends Panel {

	public GridBagPanel() {
		super(new GridBagLayout());
	}

	public void addComponent(Component comp, int x, int y, int width, int height, int fill,
			Insets insets, int anchor, double weightx, double weighty) {
		add(comp, new GridBagConstraints(x, y, width, height, weightx, weighty, anchor, fill,
			insets, 0, 0));
	}
}
