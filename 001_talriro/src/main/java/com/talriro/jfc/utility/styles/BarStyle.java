package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.styles.hatchings.AbstractHatching;
import com.talriro.jfc.utility.styles.hatchings.HatchingsFactory;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * This class implements the style of a bar in a bar chart.
 * A bar style contains a <i>fill color</i> beside an {@link LineStyle}
 * as contour of the bar bar.
 * 
 */
public final class BarStyle extends RenderedSymbol implements Serializable {

	private static final long serialVersionUID = 3228747224964708322L;

	private Color fillColor;
	
	private LineStyle borderStyle;
	
	private boolean isGradient;
	
	private AbstractHatching.Type hatchingType;
	
	private transient AbstractHatching hatching;

	public BarStyle() {
		// The default border takes the LineStyle's own default color, not the black fill color.
		this("", Color.black, new LineStyle(LineStyle.Style.SOLID));
	}

	public BarStyle(Color aFillColor) {
		this("", aFillColor, new LineStyle(aFillColor, LineStyle.Style.SOLID));
	}

	public BarStyle(String aDescription, Color aFillColor) {
		this(aDescription, aFillColor, new LineStyle(aFillColor, LineStyle.Style.SOLID));
	}

	public BarStyle(Color aFillColor, LineStyle aBorderStyle) {
		this("", aFillColor, aBorderStyle);
	}

	public BarStyle(String aDescription, Color aFillColor, LineStyle aBorderStyle) {
		this(aDescription, aFillColor, aBorderStyle, false, AbstractHatching.Type.NO_HATCHING);
	}
	
	public BarStyle(String aDescription, Color aFillColor, LineStyle aBorderStyle, boolean gradient) {
		this(aDescription, aFillColor, aBorderStyle, gradient, AbstractHatching.Type.NO_HATCHING);
	}
	
	/**
	 * Defines the style of a rectangle in a bar chart.
	 * @param aDescription description of the bar style
	 * @param aFillColor filling color of the bar
	 * @param aBorderStyle line style to be used for bar's border
	 * @param gradient gradient is true: paint transparent
	 * @param aHatchingType code indicating the type of hatching
	 */
	public BarStyle(String aDescription, Color aFillColor, LineStyle aBorderStyle, boolean gradient, AbstractHatching.Type aHatchingType) {
		super();
		setDescription(aDescription);
		fillColor = aFillColor;
		borderStyle = aBorderStyle;
		isGradient = gradient;
		setHatchingType(aHatchingType);
	}
	
	/**
	 * Creates new BarStyle by cloning an existing BarStyle.
	 * @param aBs something to clone
	 */
	public BarStyle(BarStyle aBs) {
		super();
		setDescription(aBs.getDescription()); // TODO with deep copy
		fillColor = aBs.getFillColor();
		borderStyle = aBs.getBorderStyle();
		isGradient = aBs.isGradient();
		setHatchingType(aBs.getHatchingType());
	}
	
	/**
	 * Ensures the validity of an instance deserialized from a store 
	 * @return this instance with its hatching recreated
	 */
	private Object readResolve() {
		// Stores written before the hatching type existed deserialize it as null, so it falls back
		// to no hatching.
		if (hatchingType==null) {
			hatchingType = AbstractHatching.Type.NO_HATCHING;
		}
		// The hatching is transient, so it must be rebuilt here; paintBar throws if it is still
		// null.
		hatching = HatchingsFactory.createHatching(hatchingType);
		updateHatching();
		return this;
	}
	
	/**
	 * Keeps the hatching's background and lines matched to this style; it must run after every
	 * change to the fill color or border.
	 */
	private void updateHatching() {
		hatching.setBackgroundColor(fillColor);
		hatching.setLineStyle(borderStyle);
	}
	
	public Color getFillColor() {
		return fillColor;
	}
	
	public void setFillColor(Color c) {
		fillColor = c;
		updateHatching();
	}
	
	public LineStyle getBorderStyle() {
		return borderStyle;
	}
	
	public void setBorderStyle(LineStyle bs) {
		borderStyle = bs;
		updateHatching();
	}
	
	public void setGradient(boolean gradient) {
		isGradient = gradient;
	}
	
	public boolean isGradient() {
		return isGradient;
	}
	
	/**
	 * Sets the description. It must not be <code>null</code> but can be empty.
	 * @param descr new string representing the description
	 */
	@Override
	public void setDescription(String descr) {
		super.setDescription(descr);
	}
	
	/**
	 * The hatching is replaced by a new one from the factory, so a hatching obtained earlier from
	 * getHatching no longer belongs to this style.
	 */
	public void setHatchingType(AbstractHatching.Type aHatchingTYpe) {
		hatchingType = aHatchingTYpe;
		hatching = HatchingsFactory.createHatching(hatchingType);
		updateHatching();
	}
	
	public AbstractHatching.Type getHatchingType() {
		return hatchingType;
	}
	
	public AbstractHatching getHatching() {
		return hatching;
	}
	
	@Override
	public Object clone() {
		// The fill color is copied from RGB only, so its alpha is dropped from the copy.
		BarStyle copyBs = (BarStyle)super.clone();
		copyBs.fillColor = new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue());
		copyBs.borderStyle = (LineStyle)borderStyle.clone();
		copyBs.setHatchingType(hatchingType);
		return copyBs;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BarStyle)) return false;
		BarStyle bs = (BarStyle)obj;		
		// The hatching type is not compared, so two styles that differ only in hatching are equal.
		return 
				borderStyle.equals(bs.borderStyle) && 
				getDescription().equals(bs.getDescription()) &&
				fillColor.equals(bs.fillColor) &&
				isGradient == bs.isGradient();
	}
	
	/**
	 * A constant hash keeps equal styles in the same bucket, but every style lands in one bucket.
	 */
	@Override
	public int hashCode() {
		// should follow contract!
		return 0;
	}
	
	@Override
	public String toString() {
		return 
				fillColor.toString() +
				"," + hatchingType +
				", is transparent = " + isGradient;
	}
	
	/**
	 * Paints a rectangle according to assigned barStyle into the Graphics context of the Graphics2D
	 * provide in the parameters.
	 * @param g2 Graphics2D
	 * @param bs: BarStyle containing meta data of how to paint a rectangle (bar)
	 */
	public static void paintBar(Graphics2D g2, int xs, int ys, int bw, int bh, int gw, BarStyle bs) {
		// save 
		Color remColor = g2.getColor();
		// The stroke and composite are saved because the gradient and border branches change them;
		// they are restored at the end.
		Stroke remStroke = g2.getStroke();
		Composite remComposite = g2.getComposite();
		
		// paint normally
		if (bs.hatchingType != null) {
			if (bs.hatching==null) {
				throw new IllegalStateException("Expected hatching of type "+ bs.hatchingType.toString() + " not null. Found null! Probably not initialized after deserialization!");
			}
			// The hatching texture is painted first, and the gradient then goes on top of it,
			// because alpha 0.7 lets the texture show through.
			g2.setPaint(bs.hatching.createTexture());
			g2.fillRect(xs, ys, bw, bh);
		}
		// The color set here affects nothing when there is no gradient, because the fill above
		// used setPaint.
		Color bckColor = bs.getFillColor();
		g2.setColor(bckColor);
		if (bs.isGradient()) {
			// clear any prior knowledge about gradient paint
			GradientPaint gp = null;
			// paint transparent
			g2.setComposite(makeComposite(0.7f));
			// construct gradient paint between bckColor at the beginning and white at the end
			gp = new GradientPaint(0, 0, bckColor, gw, bh, Color.white );
			// The gradient runs from the fill color at (0,0) to white at (gw,bh) in device space,
			// not relative to xs/ys.
			try {
				g2.setPaint(gp);
			}
			catch (RuntimeException e){
				// ignored
			}
			// With the gradient off, no fill beyond the hatching texture is painted.
			g2.fillRect(xs, ys, bw, bh);
		}
		
		// draw border if any
		LineStyle border = bs.getBorderStyle();
		// Each side is moved out by half the stroke thickness. For thickness 3, t/2 = 1, so the
		// rectangle starts at xs-1, ys-1.
		if (! border.getStyle().equals(LineStyle.Style.EMPTY)) {
			g2.setColor(border.getColor());
			// The thickness id is used directly as the stroke width in pixels.
			int t = border.getThickness().getId();
			g2.setStroke(border.getStroke());
			// TODO handle line style dots and dash properly (park contour on 0 and unit values)
			g2.drawRect(xs-t/2, ys-t/2, bw+t/2-1, bh+t/2-1);
		}
		
		// recover prior Graphics context settings
		g2.setComposite(remComposite);
		// The paint set by setPaint is not saved; setColor below replaces it with the saved color.
		g2.setStroke(remStroke);
		g2.setColor(remColor);
	}

	private static AlphaComposite makeComposite(float alpha) {
		int type = AlphaComposite.SRC_OVER;
		return(AlphaComposite.getInstance(type, alpha));
	}

	/**
	 * Inits form object, sets model providing a list of bar styles currently selectable.
	 * @param cb combo
	 */
	public static List<BarStyle> init(JComboBox cb) {
		// The combo box gets one entry, a red bar style. The returned list is the object reinit
		// later updates.
		List<BarStyle> choices = new ArrayList<BarStyle>();
		BarStyle aBarStyle = new BarStyle(Color.red);
		choices.add(aBarStyle);
		DefaultComboBoxModel cbm = new DefaultComboBoxModel<>(choices.toArray());
		cb.setModel(cbm);
		return choices;
	}

	/**
	 * Reinits the list of bar styles
	 * @param barStyle BarStyle whose settings are copied to every entry of the list
	 * @param choices list of BarStyle currently selectable (and therefore displayed in a combo box)
	 */
	public static void reinit(BarStyle barStyle, List<BarStyle> choices) {
		// Every choice gets the same settings. Each setHatchingType call builds a new hatching
		// from the factory.
		for (BarStyle bs : choices) {
			bs.setFillColor(barStyle.getFillColor());
			bs.setBorderStyle(barStyle.getBorderStyle());
			bs.setGradient(barStyle.isGradient());
			bs.setHatchingType(barStyle.getHatchingType());
		}
	}

}
