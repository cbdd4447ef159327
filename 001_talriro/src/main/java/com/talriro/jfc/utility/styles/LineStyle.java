package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.UtilityLocalization;

import java.awt.BasicStroke;
import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * LineStyle is a class where is defined all the information of a line:<br>
 * 		- color.<br>
 * 		- style of the line.<br>
 * 		- the thickness.<br>
 * 
 * @see UtilityLocalization
 * @see RenderedSymbol
 */
public class LineStyle extends RenderedSymbol implements Serializable 
{
	private static final long serialVersionUID = 2892214089280814388L;
	/**
	 * Represents a line style.
	 */
	public enum Style
	{
		SOLID,
		DASHED,
		DOTTED,
		D_D_D,
		EMPTY;

		@Override
		public String toString()
		{
			// EMPTY shows a localized label; the other styles show the constant name.
			if(this == EMPTY)
				return UtilityLocalization.getLocalization().getLabel("ls.none");
			else
				return this.name();
		}
	}
	/**
	 * Shared arrays: getPattern returns them directly, so changing one alters every stroke built
	 * afterwards.
	 */
	private final static float[] dottedPattern = {1.0f, 3.0f};
	private final static float[] dottedPattern2 = {1.0f, 5.0f};
	private final static float[] dashedPattern = {8,8};
	private final static float[] dddPattern = {10, 7, 1, 7};

	private Color color = Color.black;
	/**
	 * Style and thickness are stored and serialized as ints, an enum ordinal and a Thickness id.
	 * Reordering Style constants changes the meaning of stored objects.
	 */
	private int style = Style.SOLID.ordinal();
	private int thickness = Thickness.THIN.getId();

	public LineStyle()
	{
		this(Color.black, Style.SOLID, Thickness.THIN);
	}

	public LineStyle(Style aStyle)
	{
		this(Color.black, aStyle);
	}

	public LineStyle(Color aColor, Style aStyle)
	{
		this(aColor, aStyle, Thickness.THIN);
	}

	/**
	 * Creates a new LineStyle instance.
	 *
	 * @param aColor line color
	 * @param aStyle line style
	 * @param aThickness line thickness.
	 */
	public LineStyle(Color aColor, Style aStyle, Thickness aThickness)
	{
		this("",aColor,aStyle,aThickness);
	}

	/**
	 * Creates a new LineStyle instance.
	 *
	 * @param aDescription line description
	 * @param aColor line color
	 * @param aStyle line style
	 * @param aThickness line thickness.
	 */
	public LineStyle(String aDescription, Color aColor, Style aStyle, Thickness aThickness)
	{
		setDescription(aDescription);
		color = aColor;
		style = aStyle.ordinal();
		thickness = aThickness.getId();
	}
	/**
	 * Copy constructor.
	 * @param aLs the line style to copy.
	 */
	public LineStyle(LineStyle aLs)
	{
		setDescription(aLs.getDescription());
		color = aLs.getColor();
		style = aLs.getStyle().ordinal();
		thickness = aLs.getThickness().getId();
	}

	/**
	 * Get a Basic Stroke according to parameter.
	 * @param style : the style to choose.
	 * @param thickness : the thickness to apply.
	 * @return a BasisStroke.
	 */
	public static BasicStroke getStroke(Style style, Thickness thickness)
	{
		float[] pattern = null;
		switch (style)
		{
			case DASHED: pattern = dashedPattern; break;
			case D_D_D: pattern = dddPattern; break;
			// Thick dots get a wider gap, 1 on and 5 off instead of 1 on and 3 off. getPattern
			// always reports the thin pattern.
			case DOTTED: pattern = thickness == Thickness.THICK ? dottedPattern2 : dottedPattern; break;
			default: break;
		}

		// The width is the thickness id in pixels. A miter limit of 0 is accepted only because the
		// join is not JOIN_MITER. SOLID and EMPTY both leave the pattern null and give a
		// continuous line.
		return new BasicStroke(thickness.getId(), BasicStroke.CAP_SQUARE,
				BasicStroke.JOIN_ROUND, 0, pattern, 0);
	}
	/**
	 * Get a Basic Stroke.
	 * @return a BasisStroke.
	 */
	public BasicStroke getStroke()
	{
		return getStroke(Style.values()[style], Thickness.valueOf(thickness));
	}

	/**
	 * Define a pattern of dashed line according to the set style
	 * @return a null or a pattern depending on the style.
	 */
	public float[] getPattern()
	{
		float[] pattern = null;
		Style aStyle = Style.values()[style];
		switch (aStyle)
		{
			case DASHED: pattern = dashedPattern; break;
			case D_D_D: pattern = dddPattern; break;
			case DOTTED: pattern = dottedPattern; break;
			default: break;
		}
		return pattern;
	}

	/**
	 * get the color value
	 * @return a color.
	 */
	public Color getColor()
	{
		return color;
	}
	/**
	 * Set the color 
	 * @param c : a color.
	 */
	public void setColor(Color c)
	{
		color = c;
	}
	/**
	 * Set the values of the Style.
	 * @param aStyle : a value depending of the enum Style.
	 */
	public void setStyle(Style aStyle)
	{
		style = aStyle.ordinal();
	}
	/**
	 * Get the style value.
	 * @return style.
	 */
	public Style getStyle()
	{
		return Style.values()[style];
	}
	/**
	 * Get the thickness value.
	 * @return a thickness.
	 */
	public Thickness getThickness()
	{
		return Thickness.valueOf(thickness);
	}
	public void setThickness(Thickness t)
	{
		thickness = t.getId();
	}

  /**
   * This method displays every bit of information of the Line: style, thickness and color.
   */
	@Override
	public String toString()
	{
		StringBuffer info = new StringBuffer();
		Style aStyle = Style.values()[style];
		info.append(aStyle.name());
		Thickness aThickness = Thickness.valueOf(thickness);
		info.append(" thickness = "+aThickness.name());
		info.append(" color = "+color.toString());
		return info.toString();
	}

  /**
   * Create an new object with all copied information
   */
	@Override
	public Object clone()
	{
		LineStyle copyLs = (LineStyle)super.clone();
		// The copy's color is rebuilt from RGB only, so its alpha becomes 255.
		copyLs.color = new Color(this.color.getRed(),this.color.getGreen(),this.color.getBlue());
		return copyLs;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other != null && other instanceof LineStyle)
		{
			LineStyle ls = (LineStyle)other;
			// The description is not compared, so styles that differ only in description are
			// equal.
			return color.equals(ls.color) && style == ls.style && thickness == ls.thickness;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((color == null) ? 0 : color.hashCode());
		result = prime * result + style;
		result = prime * result + thickness;
		return result;
	}

	/**
	 * One entry per Style, all black and thin. The combo model holds these same instances, so
	 * reinit changes what the combo shows.
	 */
	public static List<LineStyle> init(JComboBox cb)
	{
		LineStyle ls = new LineStyle(Style.SOLID);
		List<LineStyle> choices = new ArrayList<LineStyle>();
		for(Style style : Style.values())
		{
			LineStyle lineStyle = new LineStyle(ls.getColor(),style,ls.getThickness());
			choices.add(lineStyle);
		}
		DefaultComboBoxModel cbm = new DefaultComboBoxModel(choices.toArray());
		cb.setModel(cbm);
		return choices;
	}

	/**
	 * Each entry keeps its own style and takes thickness, color and description from ls.
	 */
	public static void reinit(LineStyle ls,List<LineStyle>choices)
	{
		for(LineStyle lineStyle : choices)
		{
			lineStyle.setThickness(ls.getThickness());
			lineStyle.setColor(ls.getColor());
			lineStyle.setDescription(ls.getDescription());
		}
	}
}
