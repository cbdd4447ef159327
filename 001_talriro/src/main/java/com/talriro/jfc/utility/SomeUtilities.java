package com.talriro.jfc.utility;

import com.talriro.jfc.utility.abstractions.IAction;
import com.talriro.jfc.utility.styles.LineStyle;
import com.talriro.jfc.utility.styles.RenderedSymbol;
import com.talriro.utility.LocalizedMenuText;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyListener;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

/**
 * Static helpers for positioning windows, caching icons, stripping listeners, rendering text icons
 * and building page formats. All members are static and keep no per-call state except the icon
 * cache.
 */
public class SomeUtilities{
    /**
     * One unit wide with a dash pattern of one on, one off, so this stroke draws alternating
     * single pixels. paintSelectionRectangle lays it over a solid outline, which gives a
     * two-colour dotted border.
     */
    private static final BasicStroke SYMETRIC_STROKE = new BasicStroke( 1.f,
                                       BasicStroke.CAP_BUTT,
                                       BasicStroke.JOIN_ROUND,
                                       0.f,
                                       new float[] { 1.f },
                                       0.0f );

    /**
     * The icon cache is keyed by resource path, not by requesting class. It is created lazily by
     * getIcon and is not synchronized beyond what Hashtable itself gives. Callers can replace or
     * clear it because it is public.
     */
    public static Hashtable<String, ImageIcon> iconTable;

    /**
     * Center a JDialog in relation to the application frame that created the dialog.
     */
    public static void centerDialog( final JDialog dialog ) {
        //Calculate the Rectangle used to size the dialog.
        final Rectangle r = dialog.getBounds();
        // Zero sizes here mean "no usable parent", which the check below catches and replaces with
        // the full screen.
        Dimension screen = new Dimension( 0, 0 );
        Rectangle window = new Rectangle( 0, 0, 0, 0 );
        if( dialog.getParent() != null ) {
            window = dialog.getParent().getBounds();
            screen = new Dimension( window.width, window.height );
        }
        // A parent smaller than 50 pixels either way, or no parent at all, is not worth centering
        // on. The whole screen is used instead, with a zero origin. For example, a parent of
        // 40x300 falls back to the screen.
        if( screen.width < 50 || screen.height < 50 ) {
            screen = Toolkit.getDefaultToolkit().getScreenSize();
            window = new Rectangle( 0, 0, 0, 0 );
        }
        // This is the offset inside the reference area. With a 800x600 parent and a 200x100 dialog
        // it is (300, 250), before the parent's origin is added.
        final int x = screen.width / 2 - r.width / 2;
        final int y = screen.height / 2 - r.height / 2;
        final Point p = new Point( x + window.x, y + window.y );
        // The result is clamped so that the dialog stays on the primary screen, even when the
        // parent sits partly off screen.
        alignToScreen( p, new Dimension( r.width, r.height ) );
        dialog.setLocation( p );
    }

    /**
    	 * Center the frame on the screen.
    	 */
    static public void centerFrame( final JFrame frame ) {
        //Calculate the Rectangle used to size the frame.
        final Rectangle r = frame.getBounds();
        // Only the bounds are read, so the frame must already be sized (for example after pack)
        // for the centering to be correct.
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        final int x = screen.width / 2 - r.width / 2;
        final int y = screen.height / 2 - r.height / 2;
        frame.setLocation( new Point( x, y ) );
    }

    /**
     * This sets size and position together. For example, 400x300 on a 1920x1080 screen gives a
     * top-left corner of (760, 390).
     */
    static public void centerFrame( final JFrame frame, final int w, final int h ) {
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        final int x = screen.width / 2 - w / 2;
        final int y = screen.height / 2 - h / 2;
        frame.setBounds( x, y, w, h );
    }

    static public void centerWindow( final Window frame ) {
        //Calculate the Rectangle used to size the frame.
        final Rectangle r = frame.getBounds();
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        final int x = screen.width / 2 - r.width / 2;
        final int y = screen.height / 2 - r.height / 2;
        frame.setLocation( new Point( x, y ) );
    }

    /**
     * Align top/left points to fit into the screen. The
     * screen is determined from the screen contained in
     * the Toolkit.
     * @param p the top/left corner to be aligned
     * @param d the size of the bounding rectangle
     */
    private static void alignToScreen( final Point p, final Dimension d ) {
        // The left and top edges are clamped first, then the right and bottom edges. When the
        // rectangle is larger than the screen, the second step can push x or y below zero again,
        // so the top-left corner wins only when it fits.
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        p.x = p.x < 0? 0 : p.x;
        p.y = p.y < 0? 0 : p.y;
        p.x = p.x + d.width > screenSize.width? screenSize.width - d.width : p.x;
        p.y = p.y + d.height > screenSize.height? screenSize.height - d.height : p.y;
    }

    /**
     * Get the icon for the specified class. Icons are loaded from the "images"
     * resource path relative to the requesting class.
     * Each icon is managed in a global hashtable which allows for later reuse without
     * reloading the icon.
     * @param params to be provided as follows:
     *          clazz      - the requesting class
     *          classIdent - the class identification
     *          isSelected - flag that indicates whether it is a selected or unselected icon
     *          isExpanded - flag that indicates that the element is expanded (ignored)
     *          hasFocus   - flag that indicates that it has focus (ignored)
     *          hasChilds  - flag that indicates that the element has children (ignored)
     *
     * @note The parameters isExpanded, hasFocus and hasChilds are just
     *       here so that it is compatible with the renderer!
     */
    static public ImageIcon getIcon( final Class<?> clazz, final String classIdent, final boolean isSelected, final boolean isExpanded, final boolean hasFocus, final boolean hasChilds ) {
        // classIdent is not null-checked. A null value throws NullPointerException at the
        // substring call below.
        if( clazz == null ) return null;

        if( iconTable == null ) iconTable = new Hashtable<String, ImageIcon>();

        ImageIcon icon_sel = null;
        ImageIcon icon_nosel = null;
        String classname = classIdent;
        // Only the part after the last dot is kept, so "a.b.Node" looks up "images/Node.gif" or
        // "images/Node_sel.gif". A name without a dot is used as is.
        classname = classname.substring( classname.lastIndexOf( '.' ) + 1 );
        final String gif = "images/" + classname;
        // isExpanded, hasFocus and hasChilds never affect the result. Only the selection state
        // picks the file.
        if( isSelected ) {
            final String selName = gif + "_sel.gif";
            if( iconTable.containsKey( selName ) ) {
                icon_sel = (ImageIcon)iconTable.get( selName );
            } else {
                // The path is resolved relative to the package of clazz. Two classes in different
                // packages that use the same classIdent share one cache entry, so whichever loads
                // first wins.
                final URL url = clazz.getResource( selName );
                // A missing resource returns null and is not cached, so the lookup is retried on
                // every later call.
                if( url != null ) {
                    icon_sel = new ImageIcon( url );
                    iconTable.put( selName, icon_sel );
                }
            }
            return icon_sel;
        } else {
            final String noselName = gif + ".gif";
            if( iconTable.containsKey( noselName ) ) {
                icon_nosel = (ImageIcon)iconTable.get( noselName );
            } else {
                final URL url = clazz.getResource( noselName );
                if( url != null ) {
                    icon_nosel = new ImageIcon( url );
                    iconTable.put( noselName, icon_nosel );
                }
            }
            return icon_nosel;
        }
    }

    /**
     * This utility removes all ."Listeners" from
     * the given JDialog.
     * @param dialog the dialog to be cleaned
     */
    public static void removeAllJDialogListeners( final JDialog dialog ) {
        // Each listener type is removed using the array snapshot returned by getListeners.
        // Removing entries while iterating that array is therefore unaffected by the removals.
        if( dialog == null ) return;

        EventListener[] listeners;
        int i;

        //WindowListener
        listeners = dialog.getListeners( WindowListener.class );
        for( i = 0; i < listeners.length; i++ ) {
            dialog.removeWindowListener( (WindowListener)listeners[i] );
        }

        //ContainerListener
        listeners = dialog.getListeners( ContainerListener.class );
        for( i = 0; i < listeners.length; i++ ) {
            dialog.removeContainerListener( (ContainerListener)listeners[i] );
        }

        //ComponentListener
        listeners = dialog.getListeners( ComponentListener.class );
        for( i = 0; i < listeners.length; i++ ) {
            dialog.removeComponentListener( (ComponentListener)listeners[i] );
        }

        //HierarchyBoundsListener
        listeners = dialog.getListeners( HierarchyBoundsListener.class );
        for( i = 0; i < listeners.length; i++ ) {
            dialog.removeHierarchyBoundsListener( (HierarchyBoundsListener)listeners[i] );
        }

        //HierarchyListener
        listeners = dialog.getListeners( HierarchyListener.class );
        for( i = 0; i < listeners.length; i++ ) {
            dialog.removeHierarchyListener( (HierarchyListener)listeners[i] );
        }

        //InputMethodListener
        listeners = dialog.getListeners( InputMethodListener.class );
        for( i = 0; i < listeners.length; i++ ) {
            dialog.removeInputMethodListener( (InputMethodListener)listeners[i] );
        }

        // This also strips the focus, key, mouse, mouse-motion and property-change listeners
        // shared by all components. Component listeners were already removed above, so that pass
        // finds none.
        removeCompListeners( dialog );
    }

    /**
     * This utility removes all ."Listeners" from
     * the given JButton/JCheckButton etc.
     * @param ab the button to be cleaned
     */
    public static void removeListeners( final AbstractButton ab ) {
        if( ab == null ) return;

        EventListener[] el;
        int i;

        // Buttons keep their action, change and item listeners in Swing's listener list. The
        // generic component listeners are handled afterwards by removeCompListeners.
        el = ab.getListeners( ActionListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                ab.removeActionListener( (ActionListener)el[i] );
            }
        }
        el = ab.getListeners( ChangeListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                ab.removeChangeListener( (ChangeListener)el[i] );
            }
        }
        el = ab.getListeners( ItemListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                ab.removeItemListener( (ItemListener)el[i] );
            }
        }

        removeCompListeners( ab );
    }

    /**
     * This utility removes all ."Listeners" from
     * the given JComboBox.
     * @param cb the combo box to be cleaned
     */
    public static void removeListeners( final JComboBox cb ) {
        if( cb == null ) return;

        EventListener[] el;
        int i;

        el = cb.getListeners( ActionListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                cb.removeActionListener( (ActionListener)el[i] );
            }
        }

        removeCompListeners( cb );
    }

    /**
     * This utility removes all ."Listeners" from
     * the given Component.
     * @param comp the component to be cleaned
     */
    public static void removeCompListeners( final Component comp ) {
        if( comp == null ) return;

        EventListener[] el;
        int i;

        el = comp.getListeners( ComponentListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                comp.removeComponentListener( (ComponentListener)el[i] );
            }
        }
        el = comp.getListeners( FocusListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                comp.removeFocusListener( (FocusListener)el[i] );
            }
        }
        el = comp.getListeners( KeyListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                comp.removeKeyListener( (KeyListener)el[i] );
            }
        }
        el = comp.getListeners( MouseListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                comp.removeMouseListener( (MouseListener)el[i] );
            }
        }
        el = comp.getListeners( MouseMotionListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                comp.removeMouseMotionListener( (MouseMotionListener)el[i] );
            }
        }
        el = comp.getListeners( PropertyChangeListener.class );
        if( el != null ) {
            for( i = 0; i < el.length; i++ ) {
                comp.removePropertyChangeListener( (PropertyChangeListener)el[i] );
            }
        }
    }

    /**
     * Remove all listeners from the menu items and the menu items themselves.
     * @param menu the menu to be cleared
     */
    public static void clear( final JMenu menu ) {
        if( menu == null ) return;

        // Items are only stripped of listeners here. Their actions are left alone; use disconnect
        // for those. Separators come back as null items and are skipped.
        final int numComps = menu.getItemCount();
        for( int i = 0; i < numComps; i++ ) {
            final JMenuItem mi = menu.getItem( i );
            if( mi != null ) {
                SomeUtilities.removeListeners( mi );
            }
        }
        menu.removeAll();
    }

    /**
     * Remove all listeners from the menu items and the menu items themselves.
     * @param popupMenu the popup menu to be cleared
     */
    public static void clear( final JPopupMenu popupMenu ) {
        if( popupMenu == null ) return;

        // getSubElements is called again on each pass. This works only because nothing is removed
        // until the loop ends.
        final int numComps = popupMenu.getSubElements().length;
        for( int i = 0; i < numComps; i++ ) {
            final MenuElement me = popupMenu.getSubElements()[i];
            if( me instanceof JMenuItem ) {
                final JMenuItem mi = (JMenuItem)me;
                SomeUtilities.removeListeners( mi );
            }
        }
        popupMenu.removeAll();
    }

    /**
     * This utility disconnects all menu items from the
     * given target class.
     */
    public static void disconnect( final JMenu menu, final Object target ) {
        if( menu == null ) return;

        final int numComps = menu.getItemCount();
        for( int i = 0; i < numComps; i++ ) {
            final JMenuItem mi = menu.getItem( i );
            SomeUtilities.disconnect( mi, target );
        }
    }
    /**
     * This utility disconnects all menu items from the
     * given target class.
     */
    public static void disconnect( final JPopupMenu popupMenu, final Object target ) {
        if( popupMenu == null ) return;

        final int numComps = popupMenu.getSubElements().length;
        for( int i = 0; i < numComps; i++ ) {
            final MenuElement me = popupMenu.getSubElements()[i];
            if( me instanceof JMenuItem ) {
                final JMenuItem mi = (JMenuItem)me;
                SomeUtilities.disconnect( mi, target );
            }
        }
    }
    /**
     * Only items whose action is an IAction take part. Sub-actions are disconnected before the
     * parent action, and null entries in the sub-action list are skipped.
     */
    private static void disconnect( final JMenuItem mi, final Object target ) {
        if( mi == null ) return;

        final Action a = mi.getAction();
        if( !( a instanceof IAction ) ) return;

        IAction ia = (IAction)a;
        final List<IAction> subActions = ia.getSubActions();
        if( subActions != null ) {
            final Iterator<IAction> iterator = subActions.iterator();
            while( iterator.hasNext() ) {
                IAction sa = iterator.next();
                if( sa == null ) continue;
                //Disconnect submenu items first
                sa.disconnectFrom( target );
                sa = null;
            }
        }

        ia.disconnectFrom( target );
        ia = null;
    }

    /**
     * Find the window (e.g. Frame or Dialog) the specified component is a part of.
     */
    public static Window getParentWindow( final Component comp ) {
        Window w = null;
        // This returns null when comp is null or is not inside any window.
        final Container cParent = SwingUtilities.getAncestorOfClass( Window.class, comp );
        if( cParent instanceof Window ) {
            w = (Window)cParent;
        }
        return w;
    }

    /**
     * Find the frame the specified component is a part of.
     */
    public static Frame getParentFrame( final Component comp ) {
        Frame w = null;
        final Container cParent = SwingUtilities.getAncestorOfClass( Frame.class, comp );
        if( cParent instanceof Frame ) {
            w = (Frame)cParent;
        }
        return w;
    }

    /**
     * Get an icon for a display text (e.g. preset, etc.)
     * @param s the label to be rendered
     * @param width the initial maximum width of the label
     * @param heigh the initial maximum height of the label
     * @param f the font to be used
     * @param fg the foreground color to be used
     * @param bg the background color to be used
     * @param doAdjustment true : adjust to the size of the string, false: keep the given dimensions
     */
    public static ImageIcon getIcon( final String s, final int width, final int heigh, final Font f, final Color fg, final Color bg, final boolean doAdjustment ) throws RasterFormatException {
        // width and heigh size the initial canvas. With doAdjustment the image is cropped to the
        // text, so the text must fit inside that canvas. Otherwise getSubimage throws
        // RasterFormatException, which main relies on by retrying with a wider canvas.
        int w = width;
        int h = heigh;

        //Create a BufferedImage as a canvas of the size of the text
        BufferedImage bi = new BufferedImage( w, h, BufferedImage.TYPE_INT_RGB );
        final Graphics2D g2 = bi.createGraphics();
        g2.setColor( bg );
        final Rectangle rect = new Rectangle( w, h );
        g2.fill( rect );

        //Paint the string within the canvas
        g2.setFont( f );
        final FontMetrics fm = g2.getFontMetrics();
        final int sw = fm.stringWidth( s );
        final int sh = fm.getHeight();

        if( doAdjustment ) {
            // This leaves a one-pixel margin per side. For example, text 60 wide and 12 high gives
            // a 62x14 icon.
            w = sw + 2;
            h = sh + 2;

            //Crop around it
            bi = bi.getSubimage( 0, 0, w, h );
        }

        //Now paint the string
        g2.setColor( fg );
        // The text is centered horizontally. The baseline sits a third of the font height above
        // the bottom edge, which is a fixed offset, not a value taken from the font's ascent or
        // descent.
        g2.drawString( s, w / 2 - sw / 2, h - sh / 3 );

        //And convert it to an image icon
        final ImageIcon ii = new ImageIcon( bi );

        return ii;
    }

    /**
     * Get the preferred size for the required label.
     * @param s the required label
     * @return the preferred size of a label showing the text
     */
    public static Dimension getLabelPreferredSize( final String s ) {
        final JLabel lb = new JLabel( s );
        final Dimension dim = lb.getPreferredSize();
        return dim;
    }
    public static Dimension getLabelPreferredSize( final LocalizedMenuText lmt ) {
        final JLabel lb = new JLabel( lmt.getLabel() );
        final Dimension dim = lb.getPreferredSize();
        return dim;
    }

    /**
     * This utility, used by various components as a base painter,
     * paints a selection rectangle.
     * @param g2 the graphics to be drawn within
     * @param comp the component to be drawn around
     * @param selected true: reversed selection color, false: normal color
     */
    public static void paintSelectionRectangle( final Graphics2D g2, final JComponent comp, final boolean selected ) {
        if( g2 == null ) throw new IllegalArgumentException( "Expected graphics not null! Found null." );
        if( comp == null ) throw new IllegalArgumentException( "Expected component not null! Found null." );

        final Color bkgColor = comp.getBackground();
        // Each channel is inverted, so white gives black. Mid-grey backgrounds give a colour close
        // to themselves.
        final Color revColor = new Color( 255 - bkgColor.getRed(), 255 - bkgColor.getGreen(), 255 - bkgColor.getBlue() );
        final Color altColor = selected? revColor : bkgColor;

        // This uses the preferred size rather than the actual bounds, so the rectangle may not
        // match the painted area of a component that has been resized.
        final int w = comp.getPreferredSize().width;
        final int h = comp.getPreferredSize().height;

        // The caller's colour and stroke are saved and put back at the end, so callers can keep
        // painting with their own settings.
        final Color remColor = g2.getColor();
        final Stroke remStroke = g2.getStroke();
        g2.setColor( altColor );
        g2.drawRect( 0, 0, w - 1, h - 1 );
        g2.setStroke( SomeUtilities.SYMETRIC_STROKE );
        g2.setColor( Color.black );
        g2.drawRect( 0, 0, w - 1, h - 1 );
        g2.setColor( remColor );
        g2.setStroke( remStroke );
    }

    /**
     * This utility paints a dashed (focusable) rectangle around
     * the given components bounds.
     * @param g2 the graphics to be used
     * @param compBounds the components bounding rectangle
     * @param bkgColor the components background color
     */
    public static void paintFocusRectangle( final Graphics2D g2, final Rectangle compBounds, final Color bkgColor ) {

        if( g2 == null ) throw new IllegalArgumentException( "Expected graphics not null! Found null!" );
        if( compBounds == null ) throw new IllegalArgumentException( "Expected component bounds nout null! Found null." );
        if( bkgColor == null ) throw new IllegalArgumentException( "Expected component background color not null! Found null." );

        final Color remColor = g2.getColor();
        final Stroke remStroke = g2.getStroke();

        final Color revColor = new Color( 255 - bkgColor.getRed(), 255 - bkgColor.getGreen(), 255 - bkgColor.getBlue() );
        g2.setColor( revColor );
        g2.setStroke( LineStyle.getStroke( LineStyle.Style.DASHED, RenderedSymbol.Thickness.THIN ) );
        // The rectangle is inset by one pixel, so it stays inside bounds of width x height.
        g2.drawRect( 1, 1, compBounds.width - 2, compBounds.height - 2 );
        g2.setColor( remColor );
        g2.setStroke( remStroke );
    }

    /**
     * This utility creates a Java page format for
     * landscape and portrait from a given media
     * format like A3, A4 etc.
     * @param orientation PageFormat.PORTRAIT or PageFormat.LANDSCAPE
     * @param width the width of the media in inches
     * @param height the height of the media in inches
     * @return PageFormat instance to the given parameters
     */
    public static PageFormat createPageFormat( final int orientation, final double width, final double height ) {
        final Paper paper = new Paper();
        // Paper units are 1/72 inch, so an A4 size of 8.27x11.69 inches gives about 595x842
        // points. The imageable area keeps a half-inch margin on every side. The paper keeps the
        // media dimensions for either orientation; the orientation set on the PageFormat below
        // does the rotation.
        paper.setSize( width * 72, height * 72 );
        paper.setImageableArea( 36, 36, width * 72 - 72, height * 72 - 72 );

        final PageFormat pageFormat = new PageFormat();
        pageFormat.setPaper( paper );
        pageFormat.setOrientation( orientation );

        return pageFormat;
    }

    /**
     * This utility allows you to determine whether
     * the used OS is a Windows OS or not.
     * @return true: Windows detected, false: no Windows detected
     */
    public static boolean isWindowsOS() {
        final String osName = System.getProperty( "os.name" );
        return( osName != null ) ? osName.startsWith( "Win" ) : false;
    }

    /**
     * This utility allows you to determine whether
     * the used Java runtime is Java 6 or higher.
     * @return true: Java 6 detected, false: no Java 6 detected
     */
    public static boolean isJava6() {
        final String javaVer = System.getProperty( "java.version" );
        // This is a lexical string comparison, so "1.10" sorts before "1.6" and returns false.
        return( javaVer != null ) ? ( javaVer.compareTo( "1.6" ) >= 0 ) : false;
    }

    public static void disableDoubleBuffering( final Component c ) {
        // This changes the shared RepaintManager, which affects every component it serves, not
        // only c.
        final RepaintManager currentManager = RepaintManager.currentManager( c );
        currentManager.setDoubleBufferingEnabled( false );
    }

    public static void enableDoubleBuffering( final Component c ) {
        final RepaintManager currentManager = RepaintManager.currentManager( c );
        currentManager.setDoubleBufferingEnabled( true );
    }

    /**
     * This utility assigns the default button, which is clicked
     * when enter is pressed, to a dialog.
     * @param bt the button to be assigned
     */
    public static void setDefaultButton( final JDialog d, final JButton bt ) {
        if( d == null || bt == null ) return;

        d.getRootPane().setDefaultButton( bt );
    }

    /**
     * This utility lets a button make a click when the escape key is pressed.
     * @param bt the button to be assigned
     */

    public static void setCancelButtonForEsc( final javax.swing.JDialog d, final JButton bt ) {
        if( d == null || bt == null ) return;

        final JRootPane rp = d.getRootPane();

        final InputMap im = rp.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW );
        // This is registered in the root pane's WHEN_IN_FOCUSED_WINDOW map, so Escape fires while
        // any component in the dialog has focus. Pressing it clicks the button, which runs that
        // button's own listeners.
        im.put( KeyStroke.getKeyStroke( "ESCAPE" ), "cancel" );
        final ActionMap am = rp.getActionMap();
        am.put( "cancel", new AbstractAction() {
            private static final long serialVersionUID = 0L;
            @Override
            public void actionPerformed( final ActionEvent e ) {
                bt.doClick();
            }
        } );
    }

    public static void main( final String[] args ) {
        final JFrame f = new JFrame();
        final JPanel pn = new JPanel();
        final Font font = new Font( "Arial", Font.BOLD, 10 );
        ImageIcon ii1;
        ImageIcon ii2;
        ImageIcon ii3;

        try {
            // The first set can throw RasterFormatException, because cropping a 35-wide canvas
            // fails when the text is wider. The catch block retries with wider canvases.
            ii1 = com.talriro.jfc.utility.SomeUtilities.getIcon( "CONTROL B", 100, 15, font, Color.black, Color.green, true );
            ii2 = com.talriro.jfc.utility.SomeUtilities.getIcon( "F9", 100, 15, font, Color.black, Color.green, false );
            ii3 = com.talriro.jfc.utility.SomeUtilities.getIcon( "CONTROL B", 35, 15, font, Color.black, Color.green, true );
        } catch( final RasterFormatException e ) {
            ii1 = com.talriro.jfc.utility.SomeUtilities.getIcon( "CONTROL B", 200, 15, font, Color.red, Color.green, true );
            ii2 = com.talriro.jfc.utility.SomeUtilities.getIcon( "F9", 200, 15, font, Color.black, Color.green, false );
            ii3 = com.talriro.jfc.utility.SomeUtilities.getIcon( "CONTROL B", 120, 15, font, Color.black, Color.green, true );
        }
        final JButton bt1 = new JButton( "Raw values", ii1 );
        final JButton bt2 = new JButton( "Raw values", ii2 );
        final JButton bt3 = new JButton( "Raw values", ii3 );
        pn.add( bt1 );
        pn.add( bt2 );
        pn.add( bt3 );

        f.getContentPane().add( pn );
        f.pack();
        f.setVisible( true );
        f.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    }
}
