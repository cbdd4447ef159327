/*
 * Paints each JTree row as a panel holding an icon label, a 2-pixel gap and a text label, and
 * reuses the one panel for every row. For each row the tree calls getTreeCellRendererComponent,
 * which records the focus and selection flags, picks text colors from the tree's focus and the
 * row's flags, then sets the font, icon and text before returning the panel. The text label's
 * paintBorder reads the recorded flags, so they must be set before the panel is painted.
 */
package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.ICamTreeEntry;
import com.talriro.jfc.utility.SomeUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public final class CamTreeCellRenderer extends JPanel implements TreeCellRenderer {
	
	private static final long serialVersionUID = 1L;
	private Font normalFont;
	private Color treeNoSelectionForeground;
	private Color treeNoSelectionBackground;
	
	/**
	 * Copied from the latest getTreeCellRendererComponent call. The text label's paintBorder reads
	 * both, so they describe whichever row was configured last.
	 */
	private boolean focused	 = false;
	private boolean selected = false;
	
	private JLabel lbIcon = new JLabel();
	private JLabel lbText = new JLabel() {
		private static final long serialVersionUID = 0L;

		// Replaces normal border painting: the selection rectangle is drawn only for the focused
		// row, and nothing is drawn otherwise, whatever border is set.
		protected void paintBorder(Graphics g) {
			if (focused) {
				SomeUtilities.paintSelectionRectangle((Graphics2D) g,  lbText, selected);
			}
		}
		
		@Override
		public Dimension getPreferredSize() {
			Dimension d = super.getPreferredSize();
			if (d == null) {
				return null;
			} else if ((d.width == 0) && (d.height == 0)) {
				return d;
			}
			// Pads the text by 4 pixels in width and 3 in height, so a 60x16 label asks for 64x19.
			// An empty 0x0 label stays zero-sized.
			Dimension b = new Dimension(d.width + 2 * 2, d.height + 3);
			
			return b;
		}
	};

	public CamTreeCellRenderer() {
		super();

		lbText.setHorizontalAlignment(JLabel.CENTER);
		
		setLayout(new FlowLayout(FlowLayout.CENTER, 1, 0));


		add(lbIcon);
		add(Box.createRigidArea(new Dimension(2,0)));
		add(lbText);

		// These are the colors for rows that are not selected. The setters below may replace them
		// after construction.
		treeNoSelectionForeground = UIManager.getColor("Tree.textForeground");
		treeNoSelectionBackground = UIManager.getColor("Tree.textBackground");
		lbText.setOpaque(true);
		setBackground(treeNoSelectionBackground);
		
	}
	
	/**
	 * Keeps the font for the text label instead of setting it on the panel. It is applied on every
	 * render call.
	 */
	public void setFont(Font font) {
		normalFont = font;
	}
	
	public void setForegroundColor(Color foreground) {
		treeNoSelectionForeground = foreground;
	}
	
	public void setBackgroundColor(Color background) {
		treeNoSelectionBackground = background;
	}
	
	public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean isSelected,
                        boolean expanded,
                        boolean isLeaf,
                        int row,
                        boolean isFocused) {
	    
		focused = isFocused;
		selected = isSelected;
		// Selected rows use the active caption colors only while the tree owns focus. Otherwise
		// inactive colors apply, and the focused-and-selected row gets a different shade from
		// other selected rows.
		boolean treeFocused = tree.isFocusOwner();

		if (treeFocused) {
		    if (isFocused && !isSelected) {
		    	lbText.setBackground(treeNoSelectionBackground);
		    	lbText.setForeground(treeNoSelectionForeground);
		    } else if (!isFocused && isSelected) {
		    	lbText.setBorder(null);
		    	lbText.setBackground(SystemColor.activeCaption);
		    	lbText.setForeground(SystemColor.activeCaptionText);
		    } else if (isFocused && isSelected) {
		    	lbText.setBackground(SystemColor.activeCaption);
		    	lbText.setForeground(SystemColor.activeCaptionText);
		    } else if (!isFocused && !isSelected) {
		    	lbText.setBorder(null);
		    	lbText.setBackground(treeNoSelectionBackground);
		    	lbText.setForeground(treeNoSelectionForeground);
		    }
		} else {
		    if (isFocused && !isSelected) {
		    	lbText.setBackground(treeNoSelectionBackground);
		    	lbText.setForeground(treeNoSelectionForeground);
		    } else if (!isFocused && isSelected) {
		    	lbText.setBorder(null);
		    	lbText.setBackground(SystemColor.inactiveCaption);
		    	lbText.setForeground(treeNoSelectionForeground);
		    } else if (isFocused && isSelected) {
		    	lbText.setBackground(SystemColor.inactiveCaptionBorder);
		    	lbText.setForeground(treeNoSelectionForeground);
		    } else if (!isFocused && !isSelected) {
		    	lbText.setBorder(null);
		    	lbText.setBackground(treeNoSelectionBackground);
		    	lbText.setForeground(treeNoSelectionForeground);
		    }
		}
		lbText.setFont(normalFont);
		
		
	    if (value instanceof ICamTreeEntry) {
	        ICamTreeEntry entry = (ICamTreeEntry) value;
	        lbIcon.setIcon(entry.getIcon(expanded, isSelected, isLeaf, isFocused));
	    } else {
		    lbIcon.setIcon(null);
	    }

	    // Calls toString on the value, so the tree must not pass null here.
	    lbText.setText(value.toString());

	    return this;
    }
}
