package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.UtilityLocalization;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.border.BevelBorder;

/**
 * Implements a single button to display the current color and to invoke 
 * a {@link JColorChooser}. If after that dialog a new color is returned the
 * buttons background will be set to that color. Optionally any number of color observers
 * can be added by method addObserver. Upon changes they will be notified by calling method update.
 * Any assigned text is painted centered in the inverse of the button's color.
 */
public final class ColorChooserButton extends JButton implements IColorObservable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty space around <code>JColorChooser</code> indicating that the button is focused
	 */
	private static final int BORDER = 2;

	/**
	 * is the stroke drawn for a focus rectangle inside the borders
	 */
	private static final Stroke FOCUS_STROKE = new BasicStroke(
			0, 
			BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_MITER, 
			1, 
			new float[]{1,1}, // alternating lengths for dotted-interrupted strokes
			1
);

	/**
	 * Distance of focus rectangle to outer edges of the button when button getting painted
	 */
	private static final int FOCUS_DIST = 2 + BORDER;

	/**
	 * The buttons currently selected color. Is initialized with <code>null</code> 
	 */
	private Color color;

	/**
	 * To save redundant re-calculation we store a buffered image shown as button's background
	 */
	private BufferedImage bufImage;

	private ActionListener colorListener;

	private List<IColorObserver> colorObservers = new ArrayList<>();

	/**
	 * @param text label painted on the button
	 * @param isColorListener whether a click opens the color chooser
	 */
	public ColorChooserButton(String text, boolean isColorListener) {
		super(text);
		// calculate initial button size taking text into account
		int w = getPreferredSize().width;
		int h = getPreferredSize().height;
		// Extra width is added only for non-blank text, so the focus rectangle does not cross it.
		if (text!=null && text.trim().length()>0) {
			w += FOCUS_DIST;
		}
		setMinimumSize(new Dimension(w, h));
		setPreferredSize(new Dimension(w, h));
		setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		colorListener = new ColorListener();
		// With false, a click opens no chooser; the owner attaches its own listener instead, as
		// the border button does.
		if (isColorListener) {
			addActionListener(colorListener);
		}
	}

	/**
	 * @param text label painted on the button
	 */
	public ColorChooserButton(String text) {
		this(text, true);
	}
	
	public ColorChooserButton() {
		this(null);
	}

	@Override
	public void setBackground(Color bg) {
		// The color field holds the shown color, so getBackground returns the last set or chosen
		// color even before the button is painted.
		color = bg;
		super.setBackground(color);
	}

	@Override
	public Color getBackground() {
		return color;
	}

	@Override
	public void paintComponent(Graphics g) {
		// The image is rebuilt only when the size changes; otherwise it is painted over in full
		// every time.
		if (! isBufImageValid()) {
			// create a buffer matching the current button size
			bufImage = (BufferedImage)createImage(getWidth(), getHeight());
		}
		// A new Graphics is taken from the image on every paint and is never disposed.
		Graphics2D gButton = (Graphics2D)bufImage.getGraphics();
		gButton.setColor(color);
		gButton.fillRect(0, 0, bufImage.getWidth(), bufImage.getHeight());
		String anyText = getText();
		if (anyText!=null && anyText.trim().length()>0) {
			paintText(gButton, anyText);
		}
		if (isFocusOwner()) {
			paintFocusRectangle(gButton);
		}
		g.drawImage(bufImage, 0, 0, null);
	}

	private boolean isBufImageValid() {
		return 
				bufImage!=null && 
				bufImage.getWidth(null)==getWidth() &&
				bufImage.getHeight(null)==getHeight();
	}

	private void paintFocusRectangle(Graphics2D g2) {
		g2.setColor(SystemColor.windowText);
		g2.setStroke(FOCUS_STROKE);
		// The width and height leave a FOCUS_DIST gap on each side. For a 100x30 button, the
		// rectangle is 92x22 at (4,4).
		g2.drawRect(FOCUS_DIST, FOCUS_DIST, bufImage.getWidth()-2*FOCUS_DIST, bufImage.getHeight()-2*FOCUS_DIST);
	}

	private void paintText(Graphics2D g2, String aText) {
		FontMetrics fm = g2.getFontMetrics();
		int sh = fm.getHeight();
		int sw = fm.stringWidth(aText);
		Color textColor = getReversedColor(color);
		g2.setColor(textColor);
		// The baseline is set by half the font height from the bottom, plus 2. For height 30 and
		// font height 16, y = 30-8+2 = 24.
		g2.drawString(aText, (bufImage.getWidth()-sw)/2, bufImage.getHeight()-sh/2+2);
	}

	private static Color getReversedColor(Color aColor) {
		// Each RGB channel is inverted. Red (255,0,0) becomes cyan (0,255,255), but mid-grey stays
		// near grey.
		return new Color(255-aColor.getRed(), 255-aColor.getGreen(), 255-aColor.getBlue());		
	}

	@Override
	public void addObserver(IColorObserver colorObserver) {
		// The check keeps duplicates out, so each observer is notified only once per choice.
		if (! colorObservers.contains(colorObserver)) {
			colorObservers.add(colorObserver);
		}
	}

	@Override
	public void removeObserver(IColorObserver colorObserver) {
		colorObservers.remove(colorObserver);
	}

	/**
	 * Releases listeners, the buffered image and the color observers.
	 */
	public void dispose() {
		SomeUtilities.removeCompListeners(this);
		bufImage=null;
		if (colorObservers != null) {
			this.colorObservers.clear();
		}
		// After dispose, adding an observer or picking a color throws, because the list is null.
		this.colorObservers=null;
	}

    private class ColorListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			Window w = SomeUtilities.getParentWindow(ColorChooserButton.this);
			String title = UtilityLocalization.getLocalization().getLabel("ls.choose");
			Color aColor = JColorChooser.showDialog(w, title, color);
			// null means the chooser was cancelled, so the color stays unchanged.
			if (aColor!=null) {
				// remember the chosen color and notify observers
				color = aColor;
				for (IColorObserver co: colorObservers) {
					co.update(color);
				}
			}
		}
    }

}
