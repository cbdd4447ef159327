/*
 * Builds a Swing row for editing one point style, or several at once, from a description label,
 * combo boxes for symbol, size and thickness, a color button, and either a decoration text field
 * with an orientation combo or a placeholder label. The symbol combo holds one PointStyle per
 * symbol, and these items are both the rendered previews and the result, so the size and thickness
 * listeners, the color callback and setPointStyle all push shared attributes into every item.
 * setPointStyles folds a list into one style, marking disagreeing attributes with KEEP, and
 * getPointStyle returns the selected combo item filled from the label and text field. Component
 * sizes travel as Dimension arrays indexed by COMPS ordinal and feed either a one-row
 * GridBagLayout or absolute placement.
 */
package com.talriro.jfc.utility.styles;

import com.talriro.input.CamStringInputField;
import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.renderer.PointStyleListRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implements IColorObserver so that its own color button, which registers this panel in
 * createComponents, can report chosen colors through update.
 */
public final class PointStyleEditPanel extends JPanel implements IColorObserver
{
    private static final long serialVersionUID = 1L;

    /**
     * All components that this class contains.
     */
    public static enum COMPS
    {
        /**
         * The order of these constants fixes the array indexes used by getSize, setSize and the
         * absolute layout; reordering or inserting a constant shifts the meaning of every caller's
         * Dimension array.
         */
        LB_DESCR,
        CB_SYMBOL,
        CB_SIZE,
        CB_THICKNESS,
        BT_COLOR,
        TF_TEXT,
        CB_TX_ORIENTATION
    };

    /**
     * Fallback sizes in pixels (width, height) that setSize applies when the caller's array is
     * null, too short or holds null at a component's index.
     */
    private static final Dimension LB_TEXT_DEFAULT_DIM = new Dimension( 50, 20 );
    private static final Dimension CB_SYMBOL_DEFAULT_DIM = new Dimension( 100, 20 );
    private static final Dimension CB_SIZE_DEFAULT_DIM = new Dimension( 100, 20 );
    private static final Dimension CB_THICKNESS_DEFAULT_DIM = new Dimension( 100, 20 );
    private static final Dimension BT_COLOR_DEFAULT_DIM = new Dimension( 40, 20 );
    private static final Dimension TF_TEXT_DEFAULT_DIM = new Dimension( 100, 20 );
    private static final Dimension CB_TX_ORIENTATION_DEFAULT_DIM = new Dimension( 100, 20 );

    /**
     * Flags for the kind of size. Can be combined.
     */
    public static final int MIN_SIZE = 0x01;
    /**
     * Bit values 1, 2 and 4; for example MIN_SIZE | PREF_SIZE is 3, which makes setSize set both
     * minimum and preferred sizes while getSize(3) returns only minimum sizes.
     */
    public static final int PREF_SIZE = 0x02;
    public static final int MAX_SIZE = 0x04;

    /**
     * Shows the style's description; its mnemonic moves focus to the symbol combo because it is
     * the label for that combo.
     */
    private JLabel lbText;
    /**
     * Takes the text field's slot when the panel is built without a text field, and is sized from
     * the TF_TEXT entry rather than a constant of its own.
     */
    private JLabel lbAlignment;
    /**
     * Items are PointStyle objects that act as previews through PointStyleListRenderer; the
     * selected item itself is what getPointStyle returns.
     */
    private JComboBox cbSymbol;
    private JComboBox cbSize;
    private JComboBox cbThickness;
    private CamStringInputField tfText;
    private JComboBox cbTxOrientation;
    private ColorChooserButton btColor;
    private Insets insets;
    /**
     * Font size of the text field as created, the base that the size listener works from so
     * repeated size changes do not keep growing the font.
     */
    private int nFontSize;

    /**
     * Holds a clone from setPointStyle until getPointStyle replaces it with the selected combo
     * item.
     */
    private PointStyle ps = null;

    /**
     * A null size array makes setSize use the default dimensions for every component, and the
     * layout is the adjustable grid.
     */
    public PointStyleEditPanel( boolean isTextField )
    {
        this( null, isTextField );
    }

    /**
     * Always uses the adjustable grid layout, so the array only supplies minimum, preferred and
     * maximum sizes.
     */
    public PointStyleEditPanel( Dimension[] minCompsSize, boolean isTextField )
    {
        this( minCompsSize, isTextField, true );
    }

    /**
     * With isLayoutAdjustable false the array must be non-null and hold non-null entries at least
     * up to the TF_TEXT index, because the absolute layout reads them without checks.
     */
    public PointStyleEditPanel( Dimension[] minCompsSize, boolean isTextField, boolean isLayoutAdjustable )
    {
        // Components must exist before loadComponents adds them and before setName renames them.
        createComponents( minCompsSize );
        // Set before loadComponents, which hands this object to the grid constraints as the
        // 2-pixel spacing around each cell.
        insets = new Insets( 2, 2, 2, 2 );
        loadComponents( isTextField, isLayoutAdjustable, minCompsSize );

        // Runs the override below, which also names the child components, so the children end up
        // named after this class's full name.
        setName( getClass().getName() );
    }

    /**
     * Fills the combos, wires the listeners that keep previews and text field in step, then
     * applies the given sizes through setSize with all three flags.
     */
    private void createComponents( Dimension[] minCompsSize )
    {
        lbText = new JLabel();

        cbSymbol = new JComboBox();
        // Row count equals the number of symbols so the whole list, including a KEEP entry that
        // setPointStyles may append later, shows without scrolling.
        cbSymbol.setMaximumRowCount( PointStyle.Symbol.values().length );
        for( int i = 0; i < PointStyle.Symbol.values().length; i++ )
        {
            PointStyle.Symbol s = PointStyle.Symbol.values()[i];
            // KEEP is left out here; it is only added by setPointStyles, where it stands for
            // symbols that differ across the edited styles.
            if( !s.equals( PointStyle.Symbol.KEEP ) )
                cbSymbol.addItem( new PointStyle( s ) );
        }

        PointStyleListRenderer renderer = new PointStyleListRenderer();
        cbSymbol.setRenderer( renderer );

        cbSize = new JComboBox();
        PointStyle.Size[] sizes = PointStyle.Size.values();
        for( int i = 0; i < sizes.length; i++ )
        {
            // Only sizes whose isPublic is true are offered, and KEEP is again kept for
            // setPointStyles to add.
            if( sizes[i].isPublic() && !sizes[i].equals( PointStyle.Size.KEEP ) )
                cbSize.addItem( sizes[i] );
        }

        cbThickness = new JComboBox();
        for( int i = 0; i < RenderedSymbol.Thickness.values().length; i++ )
        {
            RenderedSymbol.Thickness t = RenderedSymbol.Thickness.values()[i];
            if( !t.equals( RenderedSymbol.Thickness.KEEP ) )
                cbThickness.addItem( t );
        }

        tfText = new CamStringInputField( 0, 19 );
        cbTxOrientation = new JComboBox();
        for( PointStyle.Orientation orientation : PointStyle.Orientation.values() )
            cbTxOrientation.addItem( orientation );

        btColor = new ColorChooserButton();
        // Without this registration update would not be called and color choices would not reach
        // the previews or the text field.
        btColor.addObserver( this );

        lbAlignment = new JLabel();

        lbText.setLabelFor( cbSymbol );

        // Read before any listener changes the font, so it stays the base size.
        nFontSize = tfText.getFont().getSize();

        // handle symbol thickness
        cbThickness.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    // Runs for user choices and also for the programmatic selection in
                    // setPointStyle, so loading a style can restyle the text field as a side
                    // effect.
                    RenderedSymbol.Thickness aThickness = ( RenderedSymbol.Thickness )cbThickness
                        .getSelectedItem();
                    // KEEP means the loaded styles disagree, so previews and the text font stay as
                    // they are.
                    if( aThickness.equals( RenderedSymbol.Thickness.KEEP ) )
                        return;

                    PointStyle crtPs = null;
                    // Every item gets the thickness, not only the selected one, so the dropdown
                    // previews all draw with it and switching symbols keeps it.
                    for( int i = 0; i < cbSymbol.getModel().getSize(); i++ )
                    {
                        crtPs = ( PointStyle )cbSymbol.getItemAt( i );
                        crtPs.setThickness( aThickness );
                    }
                    crtPs = ( PointStyle )cbSymbol.getSelectedItem();
                    crtPs.setThickness( aThickness );
                    cbSymbol.repaint();

                    // Text weight mirrors line weight: THIN gives a plain font, any other
                    // thickness a bold one, and the font size is kept.
                    if( aThickness.equals( RenderedSymbol.Thickness.THIN ) )
                        tfText.setFont( tfText.getFont().deriveFont( Font.PLAIN ) );
                    else
                        tfText.setFont( tfText.getFont().deriveFont( Font.BOLD ) );

                    tfText.repaint();
                }
            } );

        // handle symbol size
        cbSize.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    // Example: if the field started at size 12, SMALL sets 12 and every other size
                    // sets 14; the current style, plain or bold from the thickness listener, is
                    // carried over.
                    PointStyle.Size aSize = ( PointStyle.Size )cbSize.getSelectedItem();
                    if( aSize.equals( PointStyle.Size.KEEP ) )
                        return;

                    PointStyle crtPs = null;
                    // As with thickness, the size goes into every item so all previews and any
                    // later symbol choice match.
                    for( int i = 0; i < cbSymbol.getModel().getSize(); i++ )
                    {
                        crtPs = ( PointStyle )cbSymbol.getItemAt( i );
                        crtPs.setSize( aSize );
                    }
                    crtPs = ( PointStyle )cbSymbol.getSelectedItem();
                    crtPs.setSize( aSize );
                    cbSymbol.repaint();

                    // adjust font size
                    if( aSize.equals( PointStyle.Size.SMALL ) )
                        tfText.setFont( new Font( tfText.getFont().getFontName(), tfText.getFont().getStyle(), nFontSize ) );
                    else
                        tfText.setFont( new Font( tfText.getFont().getFontName(), tfText.getFont().getStyle(), nFontSize + 2 ) );

                    // The font height may have changed, so the field's layout is marked stale and
                    // a new layout pass is requested.
                    tfText.invalidate();
                    tfText.revalidate();

                }
            } );

        // set minimum, preferred and maximum sizes for all components
        setSize( minCompsSize, MIN_SIZE | PREF_SIZE | MAX_SIZE );
    }

    /**
     * Called by the color button; recolors every preview item and the text field's foreground,
     * while ps is left alone and getPointStyle later picks the color up from the selected item.
     */
    public void update( Color c )
    {
        PointStyle crtPs = null;
        for( int i = 0; i < cbSymbol.getModel().getSize(); i++ )
        {
            crtPs = ( PointStyle )cbSymbol.getItemAt( i );
            crtPs.setColor( c );
        }
        crtPs = ( PointStyle )cbSymbol.getSelectedItem();
        crtPs.setColor( c );
        cbSymbol.repaint();
        tfText.setForeground( c );
        tfText.repaint();
    }

    /**
     * Either lays the components out in one grid row or places them by absolute bounds taken from
     * minCompsSize; in both cases only one of the text field pair and the alignment label is
     * added.
     */
    private void loadComponents( boolean isTextField, boolean isLayoutAdjustable, Dimension[] minCompsSize )
    {
        if( isLayoutAdjustable )
        {
            // One row, gridy 0, with columns 0 to 4 for label, three combos and color button, and
            // column 5, plus 6 when there is a text field, for the text part.
            setLayout( new GridBagLayout() );
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = insets;

            // add symbol label
            gbc.gridy = 0;

            gbc.gridx = 0;
            add( lbText, gbc );

            // The three combos stretch; weights 0.2, 0.4 and 0.4 split extra width, so 100 spare
            // pixels give about 20 to the symbol combo and 40 each to size and thickness.
            gbc.fill = GridBagConstraints.HORIZONTAL;

            // add symbols combobox
            gbc.gridx = 1;
            gbc.weightx = 0.2;
            add( cbSymbol, gbc );

            // add size combobox
            gbc.gridx = 2;
            gbc.weightx = 0.4;
            add( cbSize, gbc );

            // add thickness combobox
            gbc.gridx = 3;
            gbc.weightx = 0.4;
            add( cbThickness, gbc );

            // The color button and everything after it keep their own width and take no spare
            // space.
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 0;

            // add color button
            gbc.gridx = 4;
            add( btColor, gbc );

            // add decoration text if the flag is set
            gbc.gridx = 5;
            // Column 5 holds either the text field, followed by the orientation combo in column 6,
            // or the alignment label.
            if( isTextField )
            {
                add( tfText, gbc );

                // add text orientation
                gbc.gridx = 6;
                add( cbTxOrientation, gbc );
            }
            else
            {
                // add alignment label if the flag is off
                gbc.insets = new Insets( insets.top, insets.left, insets.bottom, insets.right );
                // The label gets a copy of the shared insets, so it keeps the same 2-pixel
                // spacing.
                add( lbAlignment, gbc );
            }
        }
        else // non adjustable layout
        {
            // Without a layout manager the bounds set below are final; components run left to
            // right at y 0, with x accumulated in st.
            setLayout( null );
            int st = 0;
            lbText.setBounds( st, 0, minCompsSize[COMPS.LB_DESCR.ordinal()].width, minCompsSize[COMPS.LB_DESCR.ordinal()].height );
            // Only the label is followed by a 2-pixel gap; the rest touch. Example with default
            // widths 50, 100, 100, 100, 40, 100: label at 0, symbol at 52, size at 152, thickness
            // at 252, color at 352, text slot at 392, orientation at 492.
            st += minCompsSize[COMPS.LB_DESCR.ordinal()].width + 2;

            cbSymbol.setBounds( st, 0, minCompsSize[COMPS.CB_SYMBOL.ordinal()].width, minCompsSize[COMPS.CB_SYMBOL.ordinal()].height );
            st += minCompsSize[COMPS.CB_SYMBOL.ordinal()].width;

            cbSize.setBounds( st, 0, minCompsSize[COMPS.CB_SIZE.ordinal()].width, minCompsSize[COMPS.CB_SIZE.ordinal()].height );
            st += minCompsSize[COMPS.CB_SIZE.ordinal()].width;

            cbThickness.setBounds( st, 0, minCompsSize[COMPS.CB_THICKNESS.ordinal()].width, minCompsSize[COMPS.CB_THICKNESS.ordinal()].height );
            st += minCompsSize[COMPS.CB_THICKNESS.ordinal()].width;

            btColor.setBounds( st, 0, minCompsSize[COMPS.BT_COLOR.ordinal()].width, minCompsSize[COMPS.BT_COLOR.ordinal()].height );
            st += minCompsSize[COMPS.BT_COLOR.ordinal()].width;

            tfText.setBounds( st, 0, minCompsSize[COMPS.TF_TEXT.ordinal()].width, minCompsSize[COMPS.TF_TEXT.ordinal()].height );
            // The text field and the alignment label share the same bounds because only one of
            // them is added below.
            lbAlignment.setBounds( st, 0, minCompsSize[COMPS.TF_TEXT.ordinal()].width, minCompsSize[COMPS.TF_TEXT.ordinal()].height );
            // The orientation combo follows the text slot and uses its own preferred size, so the
            // array's CB_TX_ORIENTATION entry is not used for this layout.
            cbTxOrientation.setBounds( st + minCompsSize[COMPS.TF_TEXT.ordinal()].width, 0, cbTxOrientation.getPreferredSize().width, cbTxOrientation.getPreferredSize().height );

            add( lbText );
            add( cbSymbol );
            add( cbSize );
            add( cbThickness );
            add( btColor );

            if( isTextField )
            {
                add( tfText );
                add( cbTxOrientation );
            }
            else
            {
                add( lbAlignment );
            }

        }// else /non adjustable layout /
    }

    /**
     * Reduces a list of styles to one: each attribute shared by all of them is kept, and any
     * attribute that differs becomes a KEEP marker, then the result is shown through
     * setPointStyle.
     */
    public void setPointStyles( List<PointStyle> pss )
    {
        // The symbol and thickness combos start one entry short of their enums, because KEEP was
        // left out, so these checks append KEEP on the first call and not again.
        if( cbSymbol.getModel().getSize() < PointStyle.Symbol.values().length )
            cbSymbol.addItem( new PointStyle( PointStyle.Symbol.KEEP ) );
        if( cbThickness.getModel().getSize() < RenderedSymbol.Thickness.values().length )
            cbThickness.addItem( RenderedSymbol.Thickness.KEEP );
        if( cbSize.getModel().getSize() < PointStyle.Size.values().length )
            cbSize.addItem( PointStyle.Size.KEEP );

        Set<PointStyle.Symbol> symbols = new HashSet<PointStyle.Symbol>();
        Set<PointStyle.Size> sizes = new HashSet<PointStyle.Size>();
        Set<RenderedSymbol.Thickness> thicknesses = new HashSet<RenderedSymbol.Thickness>();
        Set<Color> colors = new HashSet<Color>();
        Set<String> texts = new HashSet<String>();

        // Each loop copies every element's value and gathers the distinct ones; with exactly one
        // distinct value the last copy is that value, otherwise it is replaced by KEEP. For
        // example thicknesses THIN, THIN give THIN, while THIN with any other thickness gives
        // KEEP. An empty list leaves every set empty, so all attributes end as KEEP or the gray
        // fallback.
        PointStyle psToSet = new PointStyle( PointStyle.Symbol.KEEP );
        for( PointStyle p : pss )
        {
            psToSet.setSymbol( p.getSymbol() );
            symbols.add( p.getSymbol() );
        }
        if( symbols.size() != 1 )
            psToSet.setSymbol( PointStyle.Symbol.KEEP );

        for( PointStyle p : pss )
        {
            psToSet.setSize( p.getSize() );
            sizes.add( p.getSize() );
        }
        if( sizes.size() != 1 )
            psToSet.setSize( PointStyle.Size.KEEP );

        for( PointStyle p : pss )
        {
            psToSet.setThickness( p.getThickness() );
            thicknesses.add( p.getThickness() );
        }
        if( thicknesses.size() != 1 )
            psToSet.setThickness( RenderedSymbol.Thickness.KEEP );

        for( PointStyle p : pss )
        {
            psToSet.setColor( p.getColor() );
            colors.add( p.getColor() );
        }
        // Mixed colors show a gray preview and label the color button with KEEP's text; a single
        // color clears that label.
        if( colors.size() != 1 )
        {
            psToSet.setColor( Color.gray );
            btColor.setText( PointStyle.Symbol.KEEP.toString() );
        }
        else
        {
            btColor.setText( "" );
        }

        for( PointStyle p : pss )
        {
            psToSet.setDecorationText( p.getDecorationText() );
            texts.add( p.getDecorationText() );

        }
        // Mixed texts put KEEP's text into the text field, and getPointStyle later reads back
        // whatever the field holds.
        if( texts.size() != 1 )
            psToSet.setDecorationText( PointStyle.Symbol.KEEP.toString() );

        // Text orientation is not merged; the orientation combo shows the descriptor psToSet was
        // built with.
        setPointStyle( psToSet );
    }

    /**
     * Loads one style into the controls; a null argument changes nothing.
     */
    public void setPointStyle( PointStyle aPs )
    {
        if( aPs == null )
            return;

        // Cloned so later edits in the panel do not write into the caller's object through ps.
        ps = ( PointStyle )aPs.clone();

        lbText.setText( ps.getDescription() );
        // Selecting size and thickness can run their listeners, which also push the values into
        // all items and adjust the text field font.
        cbSize.setSelectedItem( ps.getSize() );
        cbThickness.setSelectedItem( ps.getThickness() );
        tfText.setText( ps.getDecorationText() );
        tfText.setForeground( ps.getColor() );
        btColor.setBackground( ps.getColor() );
        PointStyle.TextDescriptor td = ps.getDecorationTextDescriptor();
        cbTxOrientation.setSelectedItem( td.getOrientation() );

        PointStyle crtPs = null;
        // Copies the loaded attributes into every preview so the dropdown draws each symbol as it
        // would look with this style.
        for( int i = 0; i < cbSymbol.getModel().getSize(); i++ )
        {
            crtPs = ( PointStyle )cbSymbol.getItemAt( i );
            crtPs.setColor( ps.getColor() );
            crtPs.setSize( ps.getSize() );
            crtPs.setThickness( ps.getThickness() );
            crtPs.setDescription( ps.getDescription() );
            crtPs.setDecorationText( ps.getDecorationText() );
        }
        cbSymbol.repaint();
        // The combo is not editable, so JComboBox selects the list element that equals ps rather
        // than ps itself; which element matches depends on PointStyle.equals.
        cbSymbol.setSelectedItem( ps );
    }

    /**
     * Returns the selected combo item itself, not a copy, and also stores it in ps; later listener
     * events or setPointStyle calls keep changing that same object. Size, thickness and color are
     * already on the item, and description, decoration text and orientation are written onto it
     * here.
     */
    public PointStyle getPointStyle()
    {
        ps = ( PointStyle )cbSymbol.getSelectedItem();
        ps.setDescription( lbText.getText() );
        ps.setDecorationText( tfText.getText() );
        PointStyle.TextDescriptor td = ps.getDecorationTextDescriptor();
        PointStyle.Orientation newOrientation = ( PointStyle.Orientation )cbTxOrientation.getSelectedItem();
        // The orientation is set on the descriptor and then stored back, so the result carries the
        // combo's orientation even if the getter returns a separate object.
        td.setOrientation( newOrientation );
        ps.setDecorationTextDescriptor( td );
        return ps;
    }

    /**
     * Returns the sizes of all components, indexed by {@link COMPS} ordinal.
     * Only the first matching flag of {@link #MIN_SIZE}, {@link #PREF_SIZE},
     * {@link #MAX_SIZE} is used.
     * 
     * @param whichSize kind of size
     */
    public Dimension[] getSize( int whichSize )
    {
        // Flags are tested in order minimum, preferred, maximum; for example 6 (PREF_SIZE |
        // MAX_SIZE) returns preferred sizes, and 0 returns null.
        if( ( whichSize & MIN_SIZE ) == MIN_SIZE )
        {
            Dimension[] minDimens = new Dimension[COMPS.values().length];
            minDimens[COMPS.LB_DESCR.ordinal()] = lbText.getMinimumSize();
            minDimens[COMPS.CB_SYMBOL.ordinal()] = cbSymbol.getMinimumSize();
            minDimens[COMPS.CB_SIZE.ordinal()] = cbSize.getMinimumSize();
            minDimens[COMPS.CB_THICKNESS.ordinal()] = cbThickness.getMinimumSize();
            minDimens[COMPS.BT_COLOR.ordinal()] = btColor.getMinimumSize();
            minDimens[COMPS.TF_TEXT.ordinal()] = tfText.getMinimumSize();
            minDimens[COMPS.CB_TX_ORIENTATION.ordinal()] = cbTxOrientation.getMinimumSize();
            return minDimens;
        }
        else if( ( whichSize & PREF_SIZE ) == PREF_SIZE )
        {
            Dimension[] prefDimens = new Dimension[COMPS.values().length];
            prefDimens[COMPS.LB_DESCR.ordinal()] = lbText.getPreferredSize();
            prefDimens[COMPS.CB_SYMBOL.ordinal()] = cbSymbol.getPreferredSize();
            prefDimens[COMPS.CB_SIZE.ordinal()] = cbSize.getPreferredSize();
            prefDimens[COMPS.CB_THICKNESS.ordinal()] = cbThickness.getPreferredSize();
            prefDimens[COMPS.BT_COLOR.ordinal()] = btColor.getPreferredSize();
            prefDimens[COMPS.TF_TEXT.ordinal()] = tfText.getPreferredSize();
            prefDimens[COMPS.CB_TX_ORIENTATION.ordinal()] = cbTxOrientation.getPreferredSize();
            return prefDimens;
        }
        else if( ( whichSize & MAX_SIZE ) == MAX_SIZE )
        {
            Dimension[] maxDimens = new Dimension[COMPS.values().length];
            maxDimens[COMPS.LB_DESCR.ordinal()] = lbText.getMaximumSize();
            maxDimens[COMPS.CB_SYMBOL.ordinal()] = cbSymbol.getMaximumSize();
            maxDimens[COMPS.CB_SIZE.ordinal()] = cbSize.getMaximumSize();
            maxDimens[COMPS.CB_THICKNESS.ordinal()] = cbThickness.getMaximumSize();
            maxDimens[COMPS.BT_COLOR.ordinal()] = btColor.getMaximumSize();
            maxDimens[COMPS.TF_TEXT.ordinal()] = tfText.getMaximumSize();
            maxDimens[COMPS.CB_TX_ORIENTATION.ordinal()] = cbTxOrientation.getMaximumSize();
            return maxDimens;
        }

        return null;
    }

    /**
     * Sets the sizes of all components, indexed by {@link COMPS} ordinal;
     * missing entries fall back to defaults. {@link #MIN_SIZE},
     * {@link #PREF_SIZE} and {@link #MAX_SIZE} can be combined.
     * 
     * @param whichSize kind of size
     */
    public void setSize( Dimension[] dimens, int whichSize )
    {
        // Each flag is handled on its own, so several can apply in one call. Example: an array of
        // length 3 sets the label, symbol and size combos from the array, and thickness, color,
        // text and orientation fall back to the defaults.
        if( ( whichSize & MIN_SIZE ) == MIN_SIZE )
        {
            if( dimens != null && dimens.length > COMPS.LB_DESCR.ordinal() && dimens[COMPS.LB_DESCR.ordinal()] != null )
                lbText.setMinimumSize( dimens[COMPS.LB_DESCR.ordinal()] );
            else
                lbText.setMinimumSize( LB_TEXT_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_SYMBOL.ordinal() && dimens[COMPS.CB_SYMBOL.ordinal()] != null )
                cbSymbol.setMinimumSize( dimens[COMPS.CB_SYMBOL.ordinal()] );
            else
                cbSymbol.setMinimumSize( CB_SYMBOL_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_SIZE.ordinal() && dimens[COMPS.CB_SIZE.ordinal()] != null )
                cbSize.setMinimumSize( dimens[COMPS.CB_SIZE.ordinal()] );
            else
                cbSize.setMinimumSize( CB_SIZE_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_THICKNESS.ordinal() && dimens[COMPS.CB_THICKNESS.ordinal()] != null )
                cbThickness.setMinimumSize( dimens[COMPS.CB_THICKNESS.ordinal()] );
            else
                cbThickness.setMinimumSize( CB_THICKNESS_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.BT_COLOR.ordinal() && dimens[COMPS.BT_COLOR.ordinal()] != null )
                btColor.setMinimumSize( dimens[COMPS.BT_COLOR.ordinal()] );
            else
                btColor.setMinimumSize( BT_COLOR_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.TF_TEXT.ordinal() && dimens[COMPS.TF_TEXT.ordinal()] != null )
                tfText.setMinimumSize( dimens[COMPS.TF_TEXT.ordinal()] );
            else
                tfText.setMinimumSize( TF_TEXT_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_TX_ORIENTATION.ordinal() && dimens[COMPS.CB_TX_ORIENTATION.ordinal()] != null )
                cbTxOrientation.setMinimumSize( dimens[COMPS.CB_TX_ORIENTATION.ordinal()] );
            else
                cbTxOrientation.setMinimumSize( CB_TX_ORIENTATION_DEFAULT_DIM );

            // The alignment label copies the TF_TEXT entry, even a null one, whenever the array
            // reaches that index, and gets no default otherwise.
            if( dimens != null && lbAlignment != null && dimens.length > COMPS.TF_TEXT.ordinal() )
                lbAlignment.setMinimumSize( dimens[COMPS.TF_TEXT.ordinal()] );
        }
        if( ( whichSize & PREF_SIZE ) == PREF_SIZE )
        {
            if( dimens != null && dimens.length > COMPS.LB_DESCR.ordinal() && dimens[COMPS.LB_DESCR.ordinal()] != null )
                lbText.setPreferredSize( dimens[COMPS.LB_DESCR.ordinal()] );
            else
                lbText.setPreferredSize( LB_TEXT_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_SYMBOL.ordinal() && dimens[COMPS.CB_SYMBOL.ordinal()] != null )
                cbSymbol.setPreferredSize( dimens[COMPS.CB_SYMBOL.ordinal()] );
            else
                cbSymbol.setPreferredSize( CB_SYMBOL_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_SIZE.ordinal() && dimens[COMPS.CB_SIZE.ordinal()] != null )
                cbSize.setPreferredSize( dimens[COMPS.CB_SIZE.ordinal()] );
            else
                cbSize.setPreferredSize( CB_SIZE_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_THICKNESS.ordinal() && dimens[COMPS.CB_THICKNESS.ordinal()] != null )
                cbThickness.setPreferredSize( dimens[COMPS.CB_THICKNESS.ordinal()] );
            else
                cbThickness.setPreferredSize( CB_THICKNESS_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.BT_COLOR.ordinal() && dimens[COMPS.BT_COLOR.ordinal()] != null )
                btColor.setPreferredSize( dimens[COMPS.BT_COLOR.ordinal()] );
            else
                btColor.setPreferredSize( BT_COLOR_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.TF_TEXT.ordinal() && dimens[COMPS.TF_TEXT.ordinal()] != null )
                tfText.setPreferredSize( dimens[COMPS.TF_TEXT.ordinal()] );
            else
                tfText.setPreferredSize( TF_TEXT_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_TX_ORIENTATION.ordinal() && dimens[COMPS.CB_TX_ORIENTATION.ordinal()] != null )
                cbTxOrientation.setPreferredSize( dimens[COMPS.CB_TX_ORIENTATION.ordinal()] );
            else
                cbTxOrientation.setPreferredSize( CB_TX_ORIENTATION_DEFAULT_DIM );

            if( dimens != null && lbAlignment != null && dimens.length > COMPS.TF_TEXT.ordinal() )
                lbAlignment.setPreferredSize( dimens[COMPS.TF_TEXT.ordinal()] );
        }
        if( ( whichSize & MAX_SIZE ) == MAX_SIZE )
        {
            if( dimens != null && dimens.length > COMPS.LB_DESCR.ordinal() && dimens[COMPS.LB_DESCR.ordinal()] != null )
                lbText.setMaximumSize( dimens[COMPS.LB_DESCR.ordinal()] );
            else
                lbText.setMaximumSize( LB_TEXT_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_SYMBOL.ordinal() && dimens[COMPS.CB_SYMBOL.ordinal()] != null )
                cbSymbol.setMaximumSize( dimens[COMPS.CB_SYMBOL.ordinal()] );
            else
                cbSymbol.setMaximumSize( CB_SYMBOL_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_SIZE.ordinal() && dimens[COMPS.CB_SIZE.ordinal()] != null )
                cbSize.setMaximumSize( dimens[COMPS.CB_SIZE.ordinal()] );
            else
                cbSize.setMaximumSize( CB_SIZE_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_THICKNESS.ordinal() && dimens[COMPS.CB_THICKNESS.ordinal()] != null )
                cbThickness.setMaximumSize( dimens[COMPS.CB_THICKNESS.ordinal()] );
            else
                cbThickness.setMaximumSize( CB_THICKNESS_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.BT_COLOR.ordinal() && dimens[COMPS.BT_COLOR.ordinal()] != null )
                btColor.setMaximumSize( dimens[COMPS.BT_COLOR.ordinal()] );
            else
                btColor.setMaximumSize( BT_COLOR_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.TF_TEXT.ordinal() && dimens[COMPS.TF_TEXT.ordinal()] != null )
                tfText.setMaximumSize( dimens[COMPS.TF_TEXT.ordinal()] );
            else
                tfText.setMaximumSize( TF_TEXT_DEFAULT_DIM );

            if( dimens != null && dimens.length > COMPS.CB_TX_ORIENTATION.ordinal() && dimens[COMPS.CB_TX_ORIENTATION.ordinal()] != null )
                cbTxOrientation.setMaximumSize( dimens[COMPS.CB_TX_ORIENTATION.ordinal()] );
            else
                cbTxOrientation.setMaximumSize( CB_TX_ORIENTATION_DEFAULT_DIM );

            if( dimens != null && lbAlignment != null && dimens.length > COMPS.TF_TEXT.ordinal() )
                lbAlignment.setMaximumSize( dimens[COMPS.TF_TEXT.ordinal()] );
        }
    }

    /**
     * Moves one component to x and y and sets its width while keeping its current height; with the
     * grid layout the next layout pass recomputes bounds, so this matters for the absolute layout.
     * The alignment label has no constant and cannot be moved here.
     */
    public void setPosition( COMPS aComp, int startX, int startY, int width )
    {
        JComponent comp = null;

        switch( aComp )
        {
            case LB_DESCR:
                comp = lbText;
                break;
            case CB_SYMBOL:
                comp = cbSymbol;
                break;
            case CB_SIZE:
                comp = cbSize;
                break;
            case CB_THICKNESS:
                comp = cbThickness;
                break;
            case BT_COLOR:
                comp = btColor;
                break;
            case TF_TEXT:
                comp = tfText;
                break;
            case CB_TX_ORIENTATION:
                comp = cbTxOrientation;
                break;
            default:
                break;
        }

        // comp stays null only when no case matched, and then nothing is changed.
        if( comp != null )
        {
            Rectangle r = comp.getBounds();
            r.x = startX;
            r.y = startY;
            r.width = width;
            comp.setBounds( r );
            comp.revalidate();
        }
    }

    /*
     * Enables or disables every component that can change data
     */
    public void setReadOnly( boolean state )
    {
        cbSymbol.setEnabled( !state );
        lbAlignment.setEnabled( !state );
        cbSize.setEnabled( !state );
        cbThickness.setEnabled( !state );
        tfText.setEnabled( !state );
        btColor.setEnabled( !state );
        cbTxOrientation.setEnabled( !state );
    }

    /*
     * Setting mnemonic for the label of the symbol combobox
     */
    public void setMnemonic( char cMne )
    {
        lbText.setDisplayedMnemonic( cMne );
    }

    /*
     * Setting name for this component and its children
     */
    @Override
    public void setName( String strName )
    {
        super.setName( strName );
        cbSymbol.setName( "psSymbol_" + strName );
        cbSize.setName( "psSize_" + strName );
        cbThickness.setName( "psWidth_" + strName );
        tfText.setName( "psText_" + strName );
        btColor.setName( "psColor_" + strName );
        cbTxOrientation.setName( "psTxOrientation_" + strName );
    }

    /**
     * Detaches listeners and children, stops observing the color button and drops references;
     * after this, methods that reach the nulled fields throw NullPointerException, so the panel
     * must not be used again.
     */
    public void dispose()
    {
        SomeUtilities.removeListeners( btColor );
        SomeUtilities.removeListeners( cbThickness );
        SomeUtilities.removeListeners( cbTxOrientation );
        SomeUtilities.removeCompListeners( this );

        // Children are removed after their listeners are detached and before the fields are
        // cleared.
        removeAll();
        setLayout( null );

        if( btColor != null )
        {
            btColor.removeObserver( this );
            btColor.dispose();
        }
        btColor = null;

        cbSize = null;
        // Dropping the renderer lets the combo release the PointStyleListRenderer before the combo
        // reference itself is cleared.
        if( cbSymbol != null )
            cbSymbol.setRenderer( null );
        cbSymbol = null;

        ps = null;

        tfText = null;
    }

}
