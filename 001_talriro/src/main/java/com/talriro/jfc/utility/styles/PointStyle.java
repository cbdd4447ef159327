/*
 * Describes how a chart point symbol is painted: a shape, a size, a line thickness, a color and
 * optional decoration text with an orientation. Shape, size and thickness are stored as integer
 * ids and mapped back to the Symbol, Size and Thickness enums on each read, so the serialized form
 * depends only on those ids. paint sets up the Graphics and may enlarge outlined shapes according
 * to the deco_amplification system property. It then hands the chosen Size to the Symbol's own
 * draw method, which paints from the precomputed offset points of that Size. Static helpers build
 * combo box choices with one style per symbol and list the selectable sizes and thicknesses.
 */
package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.utility.CamVector;
import com.talriro.utility.Localization;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * This class holds all style information used to paint symbols.
 */
@SuppressWarnings("unchecked")
public class PointStyle extends com.talriro.jfc.utility.styles.RenderedSymbol implements Serializable
{
	private static final long serialVersionUID = -8738958332446649888L;

	/**
	 * Read by the Orientation and Symbol constants to resolve their display labels.
	 */
	static final Localization LOC = UtilityLocalization.getLocalization();
	
	public enum Orientation
	{
		/**
		 * Labels are looked up once, when the enum is initialised, so a later change of
		 * localization does not relabel these constants.
		 */
		NORTH(LOC.getLabel("ps.top")), WEST(LOC.getLabel("ps.left")), SOUTH(
				LOC.getLabel("ps.bottom")), EAST(LOC.getLabel("ps.right"));

		private String name;

		private Orientation(String aName)
		{
			this.name = aName;
		}

		public String toString()
		{
			return name;
		}
	}

	/**
	 * Mutable holder for the decoration text orientation; toString returns the constant name such
	 * as NORTH rather than the localized label, and PointStyle.toString appends that value.
	 */
	public static class TextDescriptor implements Serializable
	{
		private static final long serialVersionUID = 5503342860403446100L;

		private Orientation orientation;

		public TextDescriptor(Orientation theOrientation)
		{
			orientation = theOrientation;
		}

		public Orientation getOrientation()
		{
			return orientation;
		}

		public void setOrientation(Orientation newOrientation)
		{
			orientation = newOrientation;
		}

		public String toString()
		{
			return orientation.name();
		}
	}

	public static final String DEFAULT_DECO_TEXT = "";

	/**
	 * Enlargement mode for hollow symbols, read from the system property
	 * "deco_amplification". A value of 0 keeps the size, a value of 1 paints
	 * them one size step larger, a value of 2 two size steps larger.
	 */
	private static final String DECO_AMPLIFICATION = System.getProperty(
			"deco_amplification", "0");

	/**
	 * Dash arrays for BasicStroke: one unit drawn then five skipped gives dots, and five on then
	 * five off gives dashes.
	 */
	static final float[] DOTTED_PATTERN = { 1.0f, 5.0f };

	static final float[] DASHED_PATTERN = { 5.0f, 5.0f };

	/**
	 * The size of the symbol to be used or SIZE.KEEP.
	 */
	public static enum Size
	{
		/**
		 * The first number is the stored id, which does not follow declaration order (SMALL is 0,
		 * LARGE 1, EXTRASMALL 2); the last is the radius, so EXTRALARGE with radius 7 spans 15
		 * pixels.
		 */
		EXTRASMALL(2, UtilityLocalization.getLocalization().getLabel(
				"ps.extrasmall"), true, 1), // 3x3
		SMALL(0, UtilityLocalization.getLocalization().getLabel("ps.small"),
				true, 2), // 5x5
		MEDIUM(3, UtilityLocalization.getLocalization().getLabel("ps.medium"),
				true, 3), // 7x7
		LARGE(1, UtilityLocalization.getLocalization().getLabel("ps.large"),
				true, 5), // 11x11
		EXTRALARGE(4, UtilityLocalization.getLocalization().getLabel(
				"ps.extralarge"), true, 7), // 15x15
		KEEP(5, UtilityLocalization.getLocalization().getLabel("ps.keep"), true,
				0), // 1x1
		/**
		 * XXL has no localized label and is marked non-public; paint reaches it through
		 * amplification, and getAllSizes still lists it.
		 */
		XXL(6, "XXL", false, 9); // 19x19

		private String locName;

		private int locId;

		private boolean publicUse;

		private int radius;

		/**
		 * Always 2 * radius + 1 so the symbol is centred on one pixel; KEEP with radius 0 gives a
		 * diameter of 1.
		 */
		private int diameter;

		Size(int id, String name, boolean isPublic, int aRadius)
		{
			this.locId = id;
			this.locName = name;
			this.publicUse = isPublic;
			radius = aRadius;
			diameter = aRadius * 2 + 1;

			// Offsets relative to the centre, computed once per constant; the null initializers of
			// these fields run before this constructor body, so they do not undo these
			// assignments.
			upperLeftpoint = new Point(-radius, -radius);
			upperRightPoint = new Point(radius, -radius);
			bottomLeftPoint = new Point(-radius, radius);
			bottomRightPoint = new Point(radius, radius);
			upperPoint = new Point(0, -radius);
			leftPoint = new Point(-radius, 0);
			bottomPoint = new Point(0, radius);
			rightPoint = new Point(radius, 0);
		}

		int getId()
		{
			return locId;
		}

		public String toString()
		{
			return locName;
		}

		public boolean isPublic()
		{
			return publicUse;
		}

		int getRadius()
		{
			return radius;
		}

		int getDiameter()
		{
			return diameter;
		}

		/**
		 * Returned to callers as the same objects, so changing one of these Points would shift
		 * that symbol in every later draw.
		 */
		private Point upperLeftpoint = null;

		private Point upperRightPoint = null;

		private Point bottomLeftPoint = null;

		private Point bottomRightPoint = null;

		private Point upperPoint = null;

		private Point leftPoint = null;

		private Point bottomPoint = null;

		private Point rightPoint = null;

		Point getUpperLeftCorner()
		{
			return upperLeftpoint;
		}

		Point getUpperRightCorner()
		{
			return upperRightPoint;
		}

		Point getBottomRightCorner()
		{
			return bottomRightPoint;
		}

		Point getBottomLeftCorner()
		{
			return bottomLeftPoint;
		}

		Point getUpperPoint()
		{
			return upperPoint;
		}

		Point getBottomPoint()
		{
			return bottomPoint;
		}

		Point getLeftPoint()
		{
			return leftPoint;
		}

		Point getRightPoint()
		{
			return rightPoint;
		}

		/**
		 * Inverse of getId; stored ids come through here, so an id with no constant fails with
		 * IllegalStateException instead of falling back to a default.
		 */
		public static Size valueOf(int anId)
		{
			switch (anId)
			{
			case 2:
				return EXTRASMALL;
			case 0:
				return SMALL;
			case 3:
				return MEDIUM;
			case 1:
				return LARGE;
			case 4:
				return EXTRALARGE;
			case 5:
				return KEEP;
			case 6:
				return XXL;
			default:
				throw new IllegalStateException("Unknown size = " + anId);
			}
		}
	}

	/**
	 * Each constant paints itself around the centre p; the number is its stored id, also
	 * independent of declaration order, e.g. TRIANGLE_FILLED is 11 though declared before
	 * VERTICAL_LINE with 9.
	 */
	public static enum Symbol
	{
		CIRCLE_EMPTY(0) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				Point ulp = aSize.getUpperLeftCorner();
				// Drawing uses offsets around the origin, so the Graphics is translated to p first
				// and back afterwards; without the reverse translate it would stay shifted for
				// every later call on it.
				g.translate(p.x, p.y);
				// drawOval and drawRect cover width + 1 pixels, so one is subtracted: SMALL gives
				// drawOval(-2, -2, 4, 4), spanning -2 to 2, the same five pixels that
				// CIRCLE_FILLED fills.
				int d = aSize.getDiameter() - 1;
				g.drawOval(ulp.x, ulp.y, d, d);
				g.translate(-p.x, -p.y);
			}
		},
		CROSS(1) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				Point ulp = aSize.getUpperLeftCorner();
				Point brp = aSize.getBottomRightCorner();
				Point urp = aSize.getUpperRightCorner();
				Point blp = aSize.getBottomLeftCorner();
				g.translate(p.x, p.y);
				// Two diagonals through the corners form an X; CROSS2 below joins the edge
				// midpoints to form a plus sign.
				g.drawLine(ulp.x, ulp.y, brp.x, brp.y);
				g.drawLine(urp.x, urp.y, blp.x, blp.y);
				g.translate(-p.x, -p.y);
			}
		},
		CROSS2(2) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				Point up = aSize.getUpperPoint();
				Point bp = aSize.getBottomPoint();
				Point lp = aSize.getLeftPoint();
				Point rp = aSize.getRightPoint();
				g.translate(p.x, p.y);
				g.drawLine(up.x, up.y, bp.x, bp.y);
				g.drawLine(lp.x, lp.y, rp.x, rp.y);
				g.translate(-p.x, -p.y);
			}
		},
		SQUARE_EMPTY(3) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				Point ulp = aSize.getUpperLeftCorner();
				g.translate(p.x, p.y);
				int length = aSize.getDiameter() - 1;
				g.drawRect(ulp.x, ulp.y, length, length);
				g.translate(-p.x, -p.y);
			}
		},
		TRIANGLE(4) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				int dist = aSize.getRadius();
				// Four points with the last repeating the apex; the outline sits one pixel above
				// centre: MEDIUM at (10, 10) gives apex (10, 6) and a base at y 12 from x 7 to 13.
				final int[] arcx = { p.x, p.x + dist, p.x - dist, p.x };
				final int[] arcy = { p.y - dist - 1, p.y + dist - 1,
						p.y + dist - 1, p.y - dist - 1 };
				g.drawPolygon(arcx, arcy, arcx.length);
			}
		},
		TRIANGLE2(5) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				int dist = aSize.getRadius();
				final int[] arcx = { p.x, p.x + dist, p.x - dist, p.x };
				// Mirror of TRIANGLE pointing down and shifted one pixel below centre instead of
				// above.
				final int[] arcy = { p.y + dist + 1, p.y - dist + 1,
						p.y - dist + 1, p.y + dist + 1 };
				g.drawPolygon(arcx, arcy, arcx.length);
			}
		},
		DIAMOND(6) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				Point up = aSize.getUpperPoint();
				Point bp = aSize.getBottomPoint();
				Point lp = aSize.getLeftPoint();
				Point rp = aSize.getRightPoint();
				g.translate(p.x, p.y);
				// Four edges join the edge midpoints, going from left to top, right, bottom and
				// back to left.
				g.drawLine(lp.x, lp.y, up.x, up.y);
				g.drawLine(up.x, up.y, rp.x, rp.y);
				g.drawLine(rp.x, rp.y, bp.x, bp.y);
				g.drawLine(bp.x, bp.y, lp.x, lp.y);
				g.translate(-p.x, -p.y);
			}
		},
		CIRCLE_FILLED(7) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				Point ulp = aSize.getUpperLeftCorner();
				g.translate(p.x, p.y);
				// Fills use the full diameter because fillOval and fillRect cover exactly width
				// pixels, matching the reduced outline sizes above.
				int d = aSize.getDiameter();
				g.fillOval(ulp.x, ulp.y, d, d);
				g.translate(-p.x, -p.y);
			}
		},
		SQUARE_FILLED(8) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				Point ulp = aSize.getUpperLeftCorner();
				g.translate(p.x, p.y);
				int length = aSize.getDiameter();
				g.fillRect(ulp.x, ulp.y, length, length);
				g.translate(-p.x, -p.y);
			}
		},
		TRIANGLE_FILLED(11) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				int dist = aSize.getRadius();
				final int[] arcx = { p.x, p.x + dist, p.x - dist, p.x };
				// Unlike the outlined TRIANGLE and TRIANGLE2, the filled triangles are not shifted
				// by one pixel.
				final int[] arcy = { p.y - dist, p.y + dist, p.y + dist,
						p.y - dist };
				g.fillPolygon(arcx, arcy, arcx.length);
			}
		},
		TRIANGLE2_FILLED(12) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				int dist = aSize.getRadius();
				final int[] arcx = { p.x, p.x + dist, p.x - dist, p.x };
				final int[] arcy = { p.y + dist, p.y - dist, p.y - dist,
						p.y + dist };
				g.fillPolygon(arcx, arcy, arcx.length);
			}
		},
		VERTICAL_LINE(9) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				// Gap half-height and marker size are radius + 2: SMALL at (50, 30) gives dist 4,
				// a triangle with tip (46, 30) and base at x 42 from y 26 to 34, and a line broken
				// between y 26 and 34.
				int dist = aSize.getRadius() + 2;
				Point shiftP = new Point(p.x - dist, p.y);
				final int[] arcx = { shiftP.x, shiftP.x - dist, shiftP.x - dist };
				final int[] arcy = { shiftP.y, shiftP.y - dist, shiftP.y + dist };
				Color currentColor = g.getColor();
				// The marker is filled white to cover what lies beneath it, then the caller's
				// color is restored and used for the outline and lines.
				g.setColor(Color.white);
				g.fillPolygon(arcx, arcy, arcx.length);
				g.setColor(currentColor);
				g.drawPolygon(arcx, arcy, arcx.length);
				// The line runs from y 0 to bounds.height, so bounds must describe the full
				// drawing area in the same coordinates as p.
				g.drawLine(p.x, 0, p.x, p.y - dist);
				g.drawLine(p.x, bounds.height, p.x, p.y + dist);
			}
		},
		HORIZONTAL_LINE(13) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				final int h2 = 3;
				final int h5 = 7;

				if (aSize == Size.SMALL)
				{
					g.drawLine(p.x - h2, p.y, p.x + h2, p.y);
				} else
				{
					g.drawLine(p.x - h5, p.y, p.x + h5, p.y);
				}
			}
		},
		VERTICAL_DOTTED_LINE(15) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				// Dash patterns need Graphics2D; on a plain Graphics the line is drawn with the
				// current settings. The previous stroke is put back afterwards so the dotted
				// stroke does not carry over into later painting.
				Graphics2D g2 = null;
				Stroke oldStroke = null;
				if (g instanceof Graphics2D)
				{
					g2 = (Graphics2D) g;
					oldStroke = g2.getStroke();
					// CAP_SQUARE extends each dash by half the line width at both ends, so a
					// thicker line gives longer dots and shorter gaps.
					BasicStroke bs = new BasicStroke(thickness,
							BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 0.0f,
							DOTTED_PATTERN, 0.0f);
					g2.setStroke(bs);
				}
				g.drawLine(p.x, 0, p.x, bounds.height);
				if (g2 != null && oldStroke != null)
				{
					g2.setStroke(oldStroke);
				}
			}
		},
		HORIZONTAL_DASHED_LINE(17) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				final int h2 = 3;
				final int h5 = 7;
				Graphics2D g2 = null;
				Stroke oldStroke = null;
				if (g instanceof Graphics2D)
				{
					g2 = (Graphics2D) g;
					oldStroke = g2.getStroke();
					BasicStroke bs = new BasicStroke(thickness,
							BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 0.0f,
							DASHED_PATTERN, 0.0f);
					g2.setStroke(bs);
				}

				// Same lengths as HORIZONTAL_LINE, drawn with the dashed stroke.
				if (aSize == Size.SMALL)
				{
					g.drawLine(p.x - h2, p.y, p.x + h2, p.y);
				} else
				{
					g.drawLine(p.x - h5, p.y, p.x + h5, p.y);
				}
				if (g2 != null && oldStroke != null)
				{
					g2.setStroke(oldStroke);
				}
			}
		},
		VERTICAL_DASHED_LINE(16) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				Graphics2D g2 = null;
				Stroke oldStroke = null;
				if (g instanceof Graphics2D)
				{
					g2 = (Graphics2D) g;
					oldStroke = g2.getStroke();
					BasicStroke bs = new BasicStroke(thickness,
							BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 0.0f,
							DASHED_PATTERN, 0.0f);
					g2.setStroke(bs);
				}
				g.drawLine(p.x, 0, p.x, bounds.height);
				if (g2 != null && oldStroke != null)
				{
					g2.setStroke(oldStroke);
				}
			}
		},
		/**
		 * NONE and KEEP carry localized labels; all other constants show their enum name through
		 * toString.
		 */
		NONE(10, LOC.getLabel("ps.none")) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
			}
		},
		/**
		 * Paints the KEEP label as text instead of a shape, positioned from the clip bounds and
		 * ignoring p: a clip 100 wide and 20 high, a 40 pixel label and font height 14 give x = (8
		 * + 1 + 100 - 40) / 2 = 34 and y = (20 + 14 - 6) / 2 = 14.
		 */
		KEEP(14, LOC.getLabel("ps.keep")) {
			public void draw(Graphics g, Point p, Rectangle bounds,
					PointStyle.Size aSize, int thickness)
			{
				FontMetrics fm = g.getFontMetrics();
				int w = g.getClipBounds().width;
				int h = g.getClipBounds().height;
				int dw = 1;
				int dh = fm.getHeight();
				g.drawString(KEEP.toString(), (8 + dw + w - fm
						.stringWidth(KEEP.toString())) / 2, (h + dh - 6) / 2);
			}
		};

		private int id;

		private String locName;

		private Symbol(int anId)
		{
			this.id = anId;
		}

		/**
		 * p is the centre; bounds is read only by the three vertical line symbols, and thickness
		 * only by the dotted and dashed ones.
		 */
		public abstract void draw(Graphics g, Point p, Rectangle bounds,
				PointStyle.Size aSize, int thickness);

		private Symbol(int anId, String aName)
		{
			this(anId);
			this.locName = aName;
		}

		public int getId()
		{
			return this.id;
		}

		public String toString()
		{
			return (locName != null) ? locName : name();
		}

		/**
		 * Inverse of getId; ids 0 to 17 each map to one constant, and any other value throws
		 * IllegalArgumentException.
		 */
		public static Symbol valueOf(int anId)
		{
			switch (anId)
			{
			case 0:
				return CIRCLE_EMPTY;
			case 1:
				return CROSS;
			case 2:
				return CROSS2;
			case 3:
				return SQUARE_EMPTY;
			case 4:
				return TRIANGLE;
			case 5:
				return TRIANGLE2;
			case 6:
				return DIAMOND;
			case 9:
				return VERTICAL_LINE;
			case 13:
				return HORIZONTAL_LINE;
			case 15:
				return VERTICAL_DOTTED_LINE;
			case 16:
				return VERTICAL_DASHED_LINE;
			case 17:
				return HORIZONTAL_DASHED_LINE;
			case 12:
				return TRIANGLE2_FILLED;
			case 11:
				return TRIANGLE_FILLED;
			case 10:
				return NONE;
			case 7:
				return CIRCLE_FILLED;
			case 8:
				return SQUARE_FILLED;
			case 14:
				return KEEP;
			default:
				throw new IllegalArgumentException("Unknown point symbol");
			}
		}

		/**
		 * Gives the same numbers as getId; this table, the one above and the constructor ids must
		 * change together, or stored styles would read back as a different symbol.
		 */
		public static int valueOf(Symbol s)
		{
			switch (s)
			{
			case CIRCLE_EMPTY:
				return 0;
			case CROSS:
				return 1;
			case CROSS2:
				return 2;
			case SQUARE_EMPTY:
				return 3;
			case TRIANGLE:
				return 4;
			case TRIANGLE2:
				return 5;
			case DIAMOND:
				return 6;
			case VERTICAL_LINE:
				return 9;
			case HORIZONTAL_LINE:
				return 13;
			case VERTICAL_DOTTED_LINE:
				return 15;
			case VERTICAL_DASHED_LINE:
				return 16;
			case HORIZONTAL_DASHED_LINE:
				return 17;
			case TRIANGLE2_FILLED:
				return 12;
			case TRIANGLE_FILLED:
				return 11;
			case NONE:
				return 10;
			case CIRCLE_FILLED:
				return 7;
			case SQUARE_FILLED:
				return 8;
			case KEEP:
				return 14;
			default:
				throw new IllegalArgumentException("Unknown point symbol");
			}
		}
	}

	/**
	 * The style used for symbols. Values according to the Symbol ids.
	 */
	private int style = PointStyle.Symbol.SQUARE_FILLED.getId();

	/**
	 * The thickness of the lines. Values according to the Thickness ids.
	 */
	private int thickness = Thickness.THIN.getId();

	/**
	 * Values according to the Size ids.
	 */
	private int size = PointStyle.Size.SMALL.getId();

	/**
	 * Together with the field defaults above, these are the values left when the copy constructor
	 * receives null: filled square, THIN, SMALL, black, empty text and no descriptor.
	 */
	private Color color = Color.black;

	/*
	 * Decoration text to be painted next to the symbol.
	 */
	private String decorationText = DEFAULT_DECO_TEXT;

	/**
	 * May be null: init passes null, and readResolve replaces null with NORTH only for
	 * deserialized objects.
	 */
	private TextDescriptor decorationTextDescriptor;

	/**
	 * Enum arguments are reduced to their ids at once; the text and descriptor are stored as
	 * given, so the descriptor object is shared with the caller.
	 */
	public PointStyle(String theDescription, Symbol theStyle, Color theColor,
			Thickness theThickness, Size theSize, String theDecorationText,
			TextDescriptor theDecorationTextDescriptor)
	{
		super();
		setDescription(theDescription);
		this.color = theColor;
		this.style = theStyle.getId();
		this.thickness = theThickness.getId();
		this.size = theSize.getId();
		this.decorationText = theDecorationText;
		this.decorationTextDescriptor = theDecorationTextDescriptor;
	}

	/**
	 * Copy constructor.
	 */
	public PointStyle(PointStyle aPs)
	{
		super();
		// A null source leaves the field defaults in place instead of failing.
		if (aPs == null)
		{
			return;
		}
		setDescription(aPs.getDescription());
		this.color = aPs.getColor();
		this.style = aPs.getSymbol().getId();
		this.thickness = aPs.getThickness().getId();
		this.size = aPs.getSize().getId();
		this.decorationText = aPs.getDecorationText();
		// The descriptor reference is shared, so setOrientation on it affects both styles.
		this.decorationTextDescriptor = aPs.getDecorationTextDescriptor();
	}

	/**
	 * Default style for one symbol with a NORTH descriptor.
	 */
	PointStyle(Symbol theSymbol)
	{
		this("", theSymbol, Color.black, Thickness.THIN, Size.SMALL, "",
				new TextDescriptor(Orientation.NORTH));
	}

	/**
	 * Called by Java serialization after an object is read; a stream without a descriptor value
	 * gets NORTH, so deserialized styles always have a descriptor.
	 */
	private Object readResolve()
	{
		if (decorationTextDescriptor == null)
		{
			decorationTextDescriptor = new TextDescriptor(Orientation.NORTH);
		}
		return this;
	}

	/**
	 * Copies every setting except the decoration text descriptor, which keeps its current value.
	 */
	public void setPointStyle(PointStyle ps)
	{
		this.style = ps.getSymbol().getId();
		this.size = ps.getSize().getId();
		this.thickness = ps.getThickness().getId();
		this.color = ps.getColor();
		this.decorationText = ps.getDecorationText();
		setDescription(ps.getDescription());
	}

	public void setSymbol(PointStyle.Symbol s)
	{
		// Yields the same number as s.getId(), but goes through the explicit table.
		style = Symbol.valueOf(s);
	}

	public Symbol getSymbol()
	{
		return Symbol.valueOf(style);
	}

	/**
	 * Sets the width of the line.
	 */
	public void setThickness(Thickness t)
	{
		thickness = t.getId();
	}

	/**
	 * Gets the width of the line.
	 */
	public Thickness getThickness()
	{
		return Thickness.valueOf(thickness);
	}

	public void setSize(Size s)
	{
		size = s.getId();
	}

	/**
	 * Throws IllegalStateException if the stored id matches no Size.
	 */
	public Size getSize()
	{
		return Size.valueOf(size);
	}

	public void setColor(Color c)
	{
		color = c;
	}

	public Color getColor()
	{
		return color;
	}

	public void setDecorationText(String decoText)
	{
		decorationText = decoText;
	}

	public String getDecorationText()
	{
		return decorationText;
	}

	public void setDecorationTextDescriptor(
			TextDescriptor newDecorationTextDescriptor)
	{
		decorationTextDescriptor = newDecorationTextDescriptor;
	}

	public TextDescriptor getDecorationTextDescriptor()
	{
		return decorationTextDescriptor;
	}

	/**
	 * The stored thickness id is used as the stroke width in pixels, and antialiasing is switched
	 * on; both settings stay on g after the call.
	 */
	public void paint(Graphics g, Point p, Rectangle bounds)
	{
		Graphics2D g2 = null;
		if (g instanceof Graphics2D)
		{
			g2 = (Graphics2D) g;
		}
		if (g2 != null)
		{
			g2.setStroke(new BasicStroke(thickness));
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
		}
		g.setColor(color);

		// origSize stays the stored size; dynSize may be raised, but only for the five outlined
		// shapes listed below.
		Size origSize = Size.valueOf(size);
		Size dynSize = Size.valueOf(size);
		PointStyle.Symbol aSymbol = getSymbol();
		if (aSymbol == PointStyle.Symbol.CIRCLE_EMPTY
				|| aSymbol == PointStyle.Symbol.DIAMOND
				|| aSymbol == PointStyle.Symbol.SQUARE_EMPTY
				|| aSymbol == PointStyle.Symbol.TRIANGLE
				|| aSymbol == PointStyle.Symbol.TRIANGLE2)
		{
			// With deco_amplification set to 1, each size moves one step: SMALL (5 pixels) becomes
			// MEDIUM (7), EXTRALARGE and XXL both end at XXL, and KEEP stays KEEP.
			if (DECO_AMPLIFICATION.equals("1"))
			{
				switch (origSize)
				{
				case EXTRASMALL:
					dynSize = PointStyle.Size.SMALL;
					break;
				case SMALL:
					dynSize = PointStyle.Size.MEDIUM;
					break;
				case MEDIUM:
					dynSize = PointStyle.Size.LARGE;
					break;
				case LARGE:
					dynSize = PointStyle.Size.EXTRALARGE;
					break;
				case EXTRALARGE:
					dynSize = PointStyle.Size.XXL;
					break;
				case KEEP:// does not change in case if KEEP
					dynSize = PointStyle.Size.KEEP;
					break;
				case XXL:
					dynSize = PointStyle.Size.XXL;
					break;
				}
			}
			// With 2, the step is two sizes, capped at XXL: SMALL becomes LARGE (11 pixels), and
			// LARGE and above become XXL; any other property value leaves the size unchanged.
			if (DECO_AMPLIFICATION.equals("2"))
			{
				switch (origSize)
				{
				case EXTRASMALL:
					dynSize = PointStyle.Size.MEDIUM;
					break;
				case SMALL:
					dynSize = PointStyle.Size.LARGE;
					break;
				case MEDIUM:
					dynSize = PointStyle.Size.EXTRALARGE;
					break;
				case LARGE:
					dynSize = PointStyle.Size.XXL;
					break;
				case EXTRALARGE:
					dynSize = PointStyle.Size.XXL;
					break;
				case KEEP:// does not change in case if KEEP
					dynSize = PointStyle.Size.KEEP;
					break;
				case XXL:
					dynSize = PointStyle.Size.XXL;
					break;
				}
			}
		}

		PointStyle.Symbol aStyle = getSymbol();
		// Only the Size passed to draw is enlarged; the stored size and getSize are unchanged.
		aStyle.draw(g, p, bounds, dynSize, thickness);
	}

	public String toString()
	{
		// Lists the symbol, size and thickness constant names, the color, the decoration text and,
		// when present, the orientation name, e.g. "SQUARE_FILLED, SMALL, THIN,
		// java.awt.Color[r=0,g=0,b=0], , NORTH".
		StringBuffer info = new StringBuffer();
		PointStyle.Symbol aStyle = getSymbol();
		info.append(aStyle.name());
		PointStyle.Size aSize = getSize();
		info.append(", " + aSize.name());
		Thickness aThickness = Thickness.valueOf(thickness);
		info.append(", " + aThickness.name());
		info.append(", " + color.toString());
		String text = getDecorationText();
		info.append(", " + text);
		TextDescriptor td = getDecorationTextDescriptor();
		if (td != null)
		{
			info.append(", " + td);
		}
		return info.toString();
	}

	public Object clone()
	{
		// The copy receives a new opaque Color built from the original's red, green and blue; the
		// other fields are as the superclass clone produced them.
		PointStyle copyPs = (PointStyle) super.clone();
		copyPs.color = new Color(color.getRed(), color.getGreen(), color
				.getBlue());
		return copyPs;
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof PointStyle))
		{
			return false;
		}
		PointStyle otherPs = (PointStyle) other;
		// Null-aware text comparison: two null texts match, while a null and a non-null text do
		// not.
		boolean isDecoTextEqual = false;
		if (otherPs.decorationText == null && decorationText == null)
		{
			isDecoTextEqual = true;
		} else if (otherPs.decorationText != null && decorationText == null)
		{
			isDecoTextEqual = false;
		} else if (otherPs.decorationText == null && decorationText != null)
		{
			isDecoTextEqual = false;
		} else
		{
			isDecoTextEqual = otherPs.decorationText.equals(decorationText);
		}

		// Description and decoration text descriptor are not compared, so styles that differ only
		// there are equal.
		return otherPs.color.equals(color) && otherPs.style == style
				&& otherPs.thickness == thickness && otherPs.size == size
				&& isDecoTextEqual;
	}

	public int hashCode()
	{
		// Hashes a subset of the fields compared in equals, so equal styles always get equal hash
		// codes.
		int result = 17;
		result = 37 * result + color.hashCode();
		result = 37 * result + style;
		result = 37 * result + thickness;
		result = 37 * result + size;
		return result;
	}

	/**
	 * Look for all available point styles and adds them to a combo box model.
	 * Creates a PointStyle used as default style and returns a list with all
	 * available point styles.
	 * 
	 * @param cb
	 *            the combo box whose model is set
	 * @return the list of available point styles
	 */
	public static List<PointStyle> init(JComboBox cb)
	{
		// Template that supplies black, MEDIUM thickness, MEDIUM size, the default text and a null
		// descriptor to every choice.
		PointStyle ps = new PointStyle("", Symbol.CIRCLE_EMPTY, Color.black,
				Thickness.MEDIUM, Size.MEDIUM, PointStyle.DEFAULT_DECO_TEXT, null);
		//
		// note: Symbol.KEEP must be filtered out!
		//
		List<PointStyle> choices = new ArrayList<>();
		// One choice per Symbol in declaration order, skipping KEEP, which gives 17 entries.
		for (Symbol symbol : PointStyle.Symbol.values())
		{
			if (!symbol.equals(PointStyle.Symbol.KEEP))
			{
				PointStyle pointStyle = new PointStyle("", symbol, ps.getColor(),
						ps.getThickness(), ps.getSize(), ps.getDecorationText(), ps
								.getDecorationTextDescriptor());
				choices.add(pointStyle);
			}
		}
		// The model holds the same PointStyle objects as the returned list, so a later reinit on
		// the list also changes what the combo box offers.
		DefaultComboBoxModel cbm = new DefaultComboBoxModel(choices.toArray());
		cb.setModel(cbm);
		return choices;
	}

	/**
	 * Applies the size, thickness, color, decoration text and description of
	 * the given style to all PointStyle objects of the supplied list.
	 */
	public static void reinit(PointStyle ps, List<PointStyle> choices)
	{
		// Each entry keeps its own symbol and descriptor, so the list still offers one style per
		// symbol after the update.
		for (Iterator<PointStyle> iter = choices.iterator(); iter.hasNext();)
		{
			PointStyle pointStyle = iter.next();
			pointStyle.setSize(ps.getSize());
			pointStyle.setThickness(ps.getThickness());
			pointStyle.setColor(ps.getColor());
			pointStyle.setDecorationText(ps.getDecorationText());
			pointStyle.setDescription(ps.getDescription());
		}
	}

	/**
	 * Returns all allowed sizes. If the arguement is false then PointStyle.Size.KEEP
	 * is filterd out.
	 * 
	 * @param isKeep -
	 *            if false then PointStyle.Size.KEEP is filterd out, else
	 *            PointStyle.Size.KEEP is included
	 */
	public static CamVector<Size> getAllSizes(boolean isKeep)
	{
		// Sizes in declaration order, including the non-public XXL; only KEEP depends on isKeep.
		CamVector<Size> allSizes = new CamVector();
		Size[] sizes = PointStyle.Size.values();
		for (int i = 0; i < sizes.length; i++)
		{
			Size size = sizes[i];
			if (size.equals(PointStyle.Size.KEEP))
			{
				if (isKeep)
				{
					allSizes.add(size);
				}
			} else
			{
				allSizes.add(size);
			}
		}
		return allSizes;
	}

	/**
	 * Returns all allowed thicknesses. If the argument is false then
	 * Thickness.KEEP is filterd out.
	 * 
	 * @param isKeep -
	 *            if false then Thickness.KEEP is filterd out
	 */
	public static CamVector<Thickness> getAllThicknesses(boolean isKeep)
	{
		// Same filtering for Thickness: every constant in declaration order, with KEEP added only
		// when isKeep is true.
		CamVector<Thickness> allThicknesses = new CamVector();
		Thickness[] thicknesses = Thickness.values();
		for (int i = 0; i < thicknesses.length; i++)
		{
			Thickness thickness = thicknesses[i];
			if (thickness.equals(Thickness.KEEP))
			{
				if (isKeep)
				{
					allThicknesses.add(thickness);
				}
			} else
			{
				allThicknesses.add(thickness);
			}
		}
		return allThicknesses;
	}
}
