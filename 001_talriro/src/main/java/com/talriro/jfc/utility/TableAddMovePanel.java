package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;
import com.talriro.utility.Icons;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * TableAddMovePanel.
 * This class is a high level composite component, that contains two tables (CamTableViewPanels)
 * and some buttons. It has been created as utility class to add/remove elements from a list
 * and present the contents in a table.
 * It can be used to move among two different lists, for example to create a list of 
 * <b>Favourites</b> from a collection of <b>Available</b> items, or to run independent 
 * operations on the items of one single table (add, edit, remove ...).
 * All entries of these lists shall implement the interface {@link ICamTableEntry}, and 
 * should be some how derived from a common super class (the entry prototype).
 * <br><br>
 * The link to external components is driven by the class {@link CamTableModel}, 
 * in order to manage tables contents, add/remove rows, and handle custom editor.
 * <br>
 * Many different configurations (horizontal, vertical, left only, two tables, ...) and 
 * options (use buttons for up/down, editor button, ...) can be selected by the propoer constructor flags 
 * and utility methods.
 */
public class TableAddMovePanel<T extends ICamTableEntry>
    extends JPanel
    implements ICamTableListener, ActionListener
{
    /**
     * Serialization version for the Swing panel; change it only when the serialized form should no
     * longer be read back.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The horizontal space (left/rigth) between buttons 
     */
    public static final int BUTTONS_PANEL_HORIZONTAL_GAP = 10;
    /**
     * The vertical space (up/down) between buttons 
     */
    public static final int BUTTONS_PANEL_VERTICAL_GAP = 10;
    /**
     * Initial text for both titled borders, so the borders exist but show no text until a title is
     * set.
     */
    private static final String EMPTY_TITLE = "";

    /**
     * Show the up/down buttons.
     */
    public static final int HAS_UP_DOWN_BUTTONS = 0x00000001;

    /**
     * Show the new/delete buttons.
     */
    public static final int HAS_ADD_RMV_BUTTONS = 0x00000002;

    /**
     * Use a right table to move entries from and to.
     */
    public static final int IS_MOVE_PANEL       = 0x00000004;

    /**
     * No table sorters on tables.
     */
    public static final int NO_TABLE_SORTERS    = 0x00000008;

    /**
     * Use vertical buttons layout.<br>
     * If not used the buttons are layout in horizontal arrangement.
     */
    public static final int IS_VERTICAL         = 0x00000010;

    /**
     * Disable column selection on tables.
     */
    public static final int NO_TABLE_COLSEL     = 0x00000020;

    /**
     * Disable the filters bar on tables.
     */
    public static final int NO_TABLE_FILTERS    = 0x00000040;

    /**
     * No sorter, no column selection, no filters and no popup menu.
     */
    public static final int NO_FEATURES         = 0x00000468;

    /**
     * Make use of a second frame when "Add" is clicked.
     */
    public static final int EXTRA_SELECT_FRAME  = 0x00000280;

    /**
     * Filter bar initially activate (visible).
     */
    public static final int FILTER_INITIALLY_ACTIVE    = 0x00000100;

    /**
     * Up/down buttons only act on the left table.
     */
    public static final int UP_DOWN_BUTTONS_LEFT_ONLY  = 0x00000201;

    /**
     * Use a common "Remove / Delete" action to move objects from the left list.
     */
    public static final int USE_COMMON_REMOVE_DELETE    = 0x00001006;

    /**
     * Do not use a contextual menu
     */
    public static final int NO_POPUP_MENU    = 0x00000400;

    /**
     * Show an edit button.
     */
    public static final int SHOW_EDIT_BUTTON = 0x00000800;

    /**
     * No print menu item on both tables.
     */
    public static final int NO_PRINT_MENU       = 0x00006000;

    /**
     * No print menu item on the left table.
     */
    public static final int NO_PRINT_MENU_LEFT  = 0x00002000;

    /**
     * No print menu item on the right table.
     */
    public static final int NO_PRINT_MENU_RIGHT = 0x00004000;

    /**
     * No export menu item on both tables.
     */
    public static final int NO_EXPORT_MENU       = 0x00030000;

    /**
     * No export menu item on the left table.
     */
    public static final int NO_EXPORT_MENU_LEFT  = 0x00010000;

    /**
     * No export menu item on the right table.
     */
    public static final int NO_EXPORT_MENU_RIGHT = 0x00020000;

    /**
     * Disable default action on double click (e.g. "Move" from first column)
     */
    public static final int NO_DEFAULT_DBL_CLICK_ACTION = 0x00040000;

    /**
     * Use multi-line editor.
     */
    public static final int HAS_MULTILINE_EDITOR    = 0x00100000;


    /**
     * Bit set of the public flag constants. The setters change it and then rebuild the whole panel
     * through init().
     */
    private int flags;

    /**
     * The right view and model are null whenever IS_MOVE_PANEL is not set. Every right-side access
     * must check this or rely on that flag.
     */
    private CamTableViewPanel<T> leftCtvp = null;
    private CamTableViewPanel<T> rightCtvp = null;

    private CamTableModel<T> leftCtm = null;
    private CamTableModel<T> rightCtm = null;

    /// list of elements that belong to the complete list.
    /// Entries removed from the left table that are contained in this
    /// list are re-added to the right table.
    private CamVector<T> completeRightList;

    private JMenuItem mnuMoveLeft = null;
    private JMenuItem mnuMoveRight = null;

    private JPanel leftPanel = null;
    private JPanel rightPanel = null;
    private JPanel buttonPanel = null;

    private JButton btAdd = null;
    private JButton btRemove = null;
    private JButton btNew = null;
    private JButton btDelete = null;
    private JButton btUp = null;
    private JButton btDown = null;
    private JButton btEdit = null;

    /**
     * Cleared by disableRemoveButtonPermanently(). While false, enableButtons() leaves btRemove
     * untouched and moveRight() does nothing.
     */
    private boolean removeButtonEnabled = true;

    private String leftTitle = EMPTY_TITLE;
    private String rightTitle = EMPTY_TITLE;

    private TitledBorder leftBorder = new TitledBorder(leftTitle);
    private TitledBorder rightBorder = new TitledBorder(rightTitle);
    
    private boolean isVertical;

    /**
     * Label of the dialog's add button. It is also compared with the action command in
     * actionPerformed, so a dialog press is handled like btAdd.
     */
    private String cmd_add_override;

    // used to persist all table data of this very TableAddMovePanel
    private String serializationPath = null;

    // component added to frame selected items menu (e.g. a warning icon)
    private JComponent customComponent;

    // back reference to the extra frame that pops up if the ADD button is clicked
    private JDialog rightDialog;

    // the frame's add button
    private JButton dlgAddButton;

    // the frame's cancel button
    private JButton dlgCancelButton;

    /**
     * Listeners for objectMoved events. The add method skips duplicates, so each listener is
     * notified once per event.
     */
    private CamVector<TableMovePanelListener> listeners = new CamVector<TableMovePanelListener>();


    private Vector<ActionListener> extDialogListeners = new Vector<ActionListener>();

    // prevents re-entrance
    private boolean inactive = false;

    // see setEnabled
    private boolean enabled = true;

    // It prevents the move of any element (up, down, from left to right, ...)
    // if denied by the associated veto method.
    // It is null by default.
    private IMoveVetoListener moveVetoListener;

    private T leftPrototype;

    private T rightPrototype;

    /**
     * Class construction based on flags (layout, ...).
     * @param theFlags
     * @param theRightPrototype
     * @param theLeftPrototype
     * @throws IllegalArgumentException - if one of the prototypes are null pointer.
     */
    public TableAddMovePanel(int theFlags, T theRightPrototype, T theLeftPrototype)
    {
    	this(theFlags, theRightPrototype, theLeftPrototype, null);
    }

    /**
     * Builds the panel with the serialization path already set, since init() reads it.
     */
    private TableAddMovePanel(int theFlags, T theRightPrototype, T theLeftPrototype, String theSerializationPath)
    {
    	// The flags must be stored before init(), which reads them to decide which tables and
    	// buttons exist.
    	flags = theFlags;
    	serializationPath = theSerializationPath;
    	// Both prototypes are required, because each table model is given one and the left one is
    	// marked at once.
    	if( theRightPrototype == null || theLeftPrototype == null )
    		throw new IllegalArgumentException("Expected prototypes not null!");

    	rightPrototype = theRightPrototype;
    	leftPrototype = theLeftPrototype;
    	// The left prototype carries the left-side marker that moved and new entries receive as
    	// well.
    	leftPrototype.setLeft(true);
    	init();
    }
    
    /**
     * Default class construction.
     * @param theRightPrototype
     * @param theLeftPrototype
     */
    public TableAddMovePanel(T theRightPrototype, T theLeftPrototype)
    {
    	// The default is a two-table move panel with no extra buttons.
    	this(IS_MOVE_PANEL, theRightPrototype, theLeftPrototype ); // default has right frame
    }

    /**
     * Used to persist all table data of this very TableAddMovePanel.
     * @param theFlags
     * @param theSerializationPath used to read out the data of this table
     * @param theRightPrototype
     * @param theLeftPrototype
     */
    public TableAddMovePanel(int theFlags, String theSerializationPath, T theRightPrototype, T theLeftPrototype)
    {
    	this(theFlags, theRightPrototype, theLeftPrototype, theSerializationPath);
    }

    ////////////////////////////////////////////////////////////////////////////
    // private methods
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Inits internal data structures according to the internal selected flags.
     */
    private void init()
    {
        // Each table gets its own serialization name derived from the common path, for example
        // "cfg" gives "cfg_left" and "cfg_right".
        String serialLeft = null;
        String serialRight = null;
        if(serializationPath != null)
        {
            serialLeft = serializationPath + "_left";
            serialRight = serializationPath + "_right";
        }

        isVertical = ( 0 != (flags & IS_VERTICAL) );
        // CamTableViewPanel flags: 0x1 filters, 0x2 sorters, 0x4 column selection
        int leftTableFlags = 0x7;
        int rightTableFlags = 0x7;
        if( 0 != (flags & NO_TABLE_SORTERS) )
        {
            leftTableFlags &= ~0x2;
            rightTableFlags &= ~0x2;
        }
        if( 0 != (flags & NO_TABLE_FILTERS) )
        {
            leftTableFlags &= ~0x1;
            rightTableFlags &= ~0x1;
        }
        if( 0 != (flags & NO_TABLE_COLSEL) )
        {
            leftTableFlags &= ~0x4;
            rightTableFlags &= ~0x4;
        }
        if( 0 != (flags & NO_PRINT_MENU_LEFT) )
        {
            leftTableFlags |= 0x400;
        }
        if( 0 != (flags & NO_PRINT_MENU_RIGHT) )
        {
            rightTableFlags |= 0x400;
        }
        if( 0 != (flags & NO_EXPORT_MENU_LEFT) )
        {
            leftTableFlags |= 0x800;
        }
        if( 0 != (flags & NO_EXPORT_MENU_RIGHT) )
        {
            rightTableFlags |= 0x800;
        }
        if( 0 != (flags & NO_POPUP_MENU) )
        {
            leftTableFlags |= 0x200;
            rightTableFlags |= 0x200;
        }
        // The filter bar can only start active when filters are not disabled. 0x101 also sets the
        // filter feature bit 0x1 again.
        if( 0 == (flags & NO_TABLE_FILTERS) && 0 != (flags & FILTER_INITIALLY_ACTIVE) )
        {
            leftTableFlags |= 0x101;
            rightTableFlags |= 0x101;
        }
        // Up/down reordering always drops sorting on the left table, since a sorted view would
        // hide the manual order. The right table keeps its sorter when only the left one is
        // reordered.
        if( 0 != (flags & HAS_UP_DOWN_BUTTONS) )
        {
            leftTableFlags &= ~0x2;
            // UP_DOWN_BUTTONS_LEFT_ONLY and EXTRA_SELECT_FRAME hold the bits of the flags they
            // include, so like USE_COMMON_REMOVE_DELETE they are set only when all their bits are.
            if( UP_DOWN_BUTTONS_LEFT_ONLY != (flags & UP_DOWN_BUTTONS_LEFT_ONLY) )
                rightTableFlags &= ~0x2;
        }
        if( 0 != (flags & HAS_MULTILINE_EDITOR) )
            leftTableFlags |= 0x100000;

        // The editing state is taken from the previous models before they are replaced, so a
        // rebuild caused by a flag setter keeps it. On the first build both are null and editing
        // starts false.
        boolean isLeftTableGlobalEditable = false;
        boolean isRightTableGlobEditable = false;
        if( leftCtm != null )
            isLeftTableGlobalEditable = leftCtm.isGlobalEditingEnable();
        if( rightCtm != null )
            isRightTableGlobEditable = rightCtm.isGlobalEditingEnable();

        // The right side is rebuilt only when IS_MOVE_PANEL is set. Otherwise it stays null for
        // the whole life of this configuration.
        rightCtvp = null;
        rightCtm = null;

        setLayout(new GridBagLayout());

        Dimension prefDim = new Dimension(200, 200);
        if( 0 != (flags & IS_MOVE_PANEL) )
        {
            // Each model starts on a fresh empty vector. Data set earlier through
            // setLeftDataVector/setRightDataVector is not carried over a rebuild.
            rightCtm = new CamTableModel<T>(new CamVector<T>());
            rightCtm.setPrototype(rightPrototype);
            rightCtm.setGlobalEditingEnable(isRightTableGlobEditable);
            rightCtvp = new CamTableViewPanel<T>(rightCtm, serialRight, rightTableFlags);
            rightCtvp.addCamTableListener(this);
            setRightTablePreferredSize(prefDim);
        }
        leftCtm = new CamTableModel<T>(new CamVector<T>());
        leftCtm.setPrototype(leftPrototype);
        leftCtm.setGlobalEditingEnable(isLeftTableGlobalEditable);
        if( 0 != (flags & HAS_ADD_RMV_BUTTONS) )
            leftTableFlags |= 0x90;
        leftCtvp = new CamTableViewPanel<T>(leftCtm, serialLeft, leftTableFlags);
        leftCtvp.addCamTableListener(this);
        setLeftTablePreferredSize(prefDim);

        // Must run after both view panels exist, because it inserts menu items into their popups.
        addPopupMenuEntries();

        // Old panels are emptied before being replaced. removeAll() on this panel is done by the
        // caller before init().
        if (leftPanel != null) {
            leftPanel.removeAll();
            leftPanel = null;
        }
        leftPanel = new JPanel();
        leftPanel.setBorder(leftBorder);
        leftPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbcleft = new GridBagConstraints();
        gbcleft.gridx=0;
        gbcleft.gridy=0;
        gbcleft.weightx=1;
        gbcleft.weighty=1;
        gbcleft.fill = GridBagConstraints.BOTH;
        leftPanel.add(leftCtvp, gbcleft);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.weightx=1;
        gbc.weighty=1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(leftPanel, gbc);

        // The button panel keeps its preferred size and does not stretch, so only the table areas
        // grow.
        gbc.weightx=0;
        gbc.weighty=0;
        gbc.fill = GridBagConstraints.NONE;

        if( buttonPanel != null ) {
            buttonPanel.removeAll();
            buttonPanel = null;
        }
        buttonPanel = new JPanel();
        // Needs buttonPanel created just before, and the right view already built, because
        // enableButtons() at its end reads both tables.
        rescanButtonUsage();
        // Horizontal layout puts the buttons in column 1 between the tables. Vertical layout puts
        // them in row 1 below the left table.
        gbc.gridx = (isVertical) ? 0 : 1;
        gbc.gridy = (isVertical) ? 1 : 0;
        gbc.insets = new Insets(BUTTONS_PANEL_VERTICAL_GAP, BUTTONS_PANEL_HORIZONTAL_GAP, BUTTONS_PANEL_VERTICAL_GAP, BUTTONS_PANEL_HORIZONTAL_GAP);
        add(buttonPanel, gbc);

        if (rightPanel != null)
        {
            rightPanel.removeAll();
            rightPanel = null;
        }
        if( rightCtvp != null ) {
            rightPanel = new JPanel();
            rightPanel.setBorder(rightBorder);
            rightPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbcright = new GridBagConstraints();
            gbcright.fill = GridBagConstraints.BOTH;
            gbcright.weightx = 1;
            gbcright.weighty = 1;
            gbcright.gridx = 0;
            gbcright.gridy = 0;
            rightPanel.add(rightCtvp, gbcright);

            // With an extra select frame the right panel is built but not added here.
            // displayExtraFrame() shows it inside a dialog instead.
            if( !isExtraSelectFrame() )
            {
                gbc.gridx = (isVertical) ? 0 : 2;
                gbc.gridy = (isVertical) ? 2 : 0;
                gbc.insets = new Insets(0, 0, 0, 0);
                gbc.weightx = 1;
                gbc.weighty = 1;
                gbc.fill = GridBagConstraints.BOTH;
                add(rightPanel, gbc);
            }
        }
        enableButtons();
        leftCtvp.revalidate();
        leftCtvp.repaint();
        if( rightCtvp != null ) {
            rightCtvp.revalidate();
            rightCtvp.repaint();
        }
        revalidate();
        repaint();
    }


    /**
     * Add menu items to the popups of the table view JPanels.
     */
    private void addPopupMenuEntries()
    {
        // Move menu items only make sense with two tables.
        if( rightCtvp == null ){
            return;
        }
        ImageIcon iconMoveRight = null;
        ImageIcon iconMoveLeft = null;
        JPopupMenu popupRight = rightCtvp.getPopupMenu();
        if( popupRight != null )
        {
            if( ! isVertical )
                iconMoveLeft = Icons.getIcon(CamTableViewPanel.class, "move_left");

            // The label set here is overwritten just below in both branches; only the icon, name
            // and listener added afterwards stay as they are.
            mnuMoveLeft = new JMenuItem(UtilityLocalization.getLocalization().getMenuLabel("move"));
            if( !isExtraSelectFrame() )
            {
                mnuMoveLeft.setText(UtilityLocalization.getLocalization().getMenuLabel("move"));
                mnuMoveLeft.setMnemonic(UtilityLocalization.getLocalization().getMenuLabel("move.mne").charAt(0));
            }
            else
            {
                mnuMoveLeft.setText(UtilityLocalization.getLocalization().getLabel("tamp.add_dot"));
                mnuMoveLeft.setMnemonic(UtilityLocalization.getLocalization().getLabel("tamp.add.mnemo").charAt(0));
            }
            mnuMoveLeft.setIcon(iconMoveLeft);
            mnuMoveLeft.setName("move.left");
            mnuMoveLeft.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    moverLeft();
                }
            });
            // Inserted at index 0 so the move item is the first popup entry. It also becomes the
            // default item and the item tied to a selection.
            popupRight.insert(mnuMoveLeft, 0);
            rightCtvp.setDefaultPopupItem(mnuMoveLeft);
            rightCtvp.setMenuForSelection(mnuMoveLeft);
        }
        // The left popup gets a move-right item unless all bits of USE_COMMON_REMOVE_DELETE are
        // set. In that case a delete item built on the view panel's delete action becomes the
        // default item instead, and it is not inserted into the popup here.
        if( USE_COMMON_REMOVE_DELETE != (flags & USE_COMMON_REMOVE_DELETE) )
        {
            JPopupMenu popupLeft = leftCtvp.getPopupMenu();
            if( popupLeft != null )
            {
                if( ! isVertical )
                    iconMoveRight = Icons.getIcon(CamTableViewPanel.class, "move_right");

                mnuMoveRight = new JMenuItem();
                if( !isExtraSelectFrame() )
                {
                    mnuMoveRight.setText(UtilityLocalization.getLocalization().getMenuLabel("move"));
                    mnuMoveRight.setMnemonic(UtilityLocalization.getLocalization().getMenuLabel("move.mne").charAt(0));
                }
                else
                {
                    mnuMoveRight.setText(UtilityLocalization.getLocalization().getLabel("tamp.remove"));
                    mnuMoveRight.setMnemonic(UtilityLocalization.getLocalization().getLabel("tamp.remove.mnemo").charAt(0));
                }
                mnuMoveRight.setIcon(iconMoveRight);
                mnuMoveRight.setName("move.right");
                mnuMoveRight.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        moveRight();
                    }
                });
                popupLeft.insert(mnuMoveRight, 0);
                leftCtvp.setDefaultPopupItem(mnuMoveRight);
                leftCtvp.setMenuForSelection(mnuMoveRight);
            }
        }
        else
        {
            JMenuItem menuDelete = new JMenuItem( leftCtvp.getDeleteAction() );
            menuDelete.setText(UtilityLocalization.getLocalization().getLabel("tamp.delete.move"));
            menuDelete.setMnemonic(UtilityLocalization.getLocalization().getLabel("tamp.delete.move.mnemo").charAt(0));
            leftCtvp.setDefaultPopupItem(menuDelete);
        }
    }

    public void removeTitle()
    {
        removeLeftBorder();
        removeRightBorder();
    }

    public void removeLeftBorder()
    {
        leftBorder = null;
        leftPanel.setBorder(leftBorder);
    }

    public void removeRightBorder()
    {
        if( rightPanel != null )
        {
            rightBorder = null;
            rightPanel.setBorder(rightBorder);
        }
    }

    /**
     * Enable/disable buttons depending on the internal configuration:
     * <ul>
     * <li>selection of items on left/right JTables (if used).
     * <li>minimum/maximum number of entries of the left table.
     * <li>configuration flags of the class.
     * </ul>
     */
    private void enableButtons()
    {
        // depending on the panel, enable the appropiate buttons
        CamVector<T> leftSelectedItems = leftCtvp.getSelectedItemsCamVector();
        // Left-side buttons need at least one selected left row and the panel enabled.
        boolean enableLeft = (leftSelectedItems.size() != 0) && enabled;


        // add/remove buttons, delete
        boolean isMaxReached = (leftCtvp.getMaxEntries() != 0) && (leftCtm.getRowCount()>= leftCtvp.getMaxEntries());
        // The minimum counts only rows that stay behind. Example: min 2, 3 rows, 2 selected gives
        // 3-2 = 1 < 2, so removal is blocked. A min or max of 0 means no limit.
        boolean isMinReached = (leftCtvp.getMinEntries() != 0) && ((leftCtm.getRowCount()-leftSelectedItems.size())< leftCtvp.getMinEntries());
        if( btNew != null )
        {
            if( isMaxReached )
                btNew.setEnabled(false);
            else
                btNew.setEnabled(enabled);
        }
        // While removeButtonEnabled is false the button's state is left as it is.
        if( btRemove != null && removeButtonEnabled) {
            if( isMinReached || !isMoveToRightAllowed(leftSelectedItems))
                btRemove.setEnabled(false);
            else
                btRemove.setEnabled(enableLeft);
        }
        if( btDelete != null )
        {
            if( isMinReached )
                btDelete.setEnabled(false);
            else
                btDelete.setEnabled(enableLeft && isLeftGlobalEditingEnable());

        }

        // the add button (Move Frame) or edit button (use editor frame)
        boolean enableRight = false;
        CamVector<T> rightSelectedItems = null;
        if( rightCtvp != null )
        {
            rightSelectedItems = rightCtvp.getSelectedItemsCamVector();
            enableRight = (rightSelectedItems.size() != 0) && enabled;
        }

        // btAdd is enabled by a right selection, or, with an extra select frame, by the panel
        // alone, because the dialog is where the selection happens. It is disabled once the left
        // table is full.
        if( btAdd != null && addButtonEnabled)
        {
            btAdd.setEnabled( (enableRight || (isExtraSelectFrame() && enabled))
            		&& !isMaxReached && isMoveToLeftAllowed(rightSelectedItems));
            if( dlgAddButton != null )
            	dlgAddButton.setEnabled(enableRight);
        }

        if( btUp != null )
        {
            if( UP_DOWN_BUTTONS_LEFT_ONLY == (flags & UP_DOWN_BUTTONS_LEFT_ONLY) )
                enableRight = false; // only the left table entries are moved up/down

            // Up is disabled when the last selected item already sits at index size-1 of the
            // selection, which means the selection is a block at the top. Example: rows 0 and 1
            // selected gives index 1 == 1.
            btUp.setEnabled(enableLeft | enableRight);
            if( btUp.isEnabled() ) {
                // This reads the selection of the table that enabled the button, the left one
                // first, as the up/down action does.
                CamVector<T> selItems = enableLeft ? leftSelectedItems : rightSelectedItems;
                int index0 = ((CamVector<?>)(enableLeft ? leftCtm : rightCtm).getContentCamVector()).indexOf(selItems.elementAt(selItems.size()-1));
                if( index0 == (selItems.size()-1) )
                    btUp.setEnabled(false);
            }
            
            btDown.setEnabled(enableLeft | enableRight);
            if( btDown.isEnabled() ) {
                // Down is disabled when the first selected item starts the bottom block. Example:
                // 5 rows and 2 selected, first at index 3 == 5-2.
                CamVector<T> selItems = enableLeft ? leftSelectedItems : rightSelectedItems;
                CamVector<T> allItems = (enableLeft ? leftCtm : rightCtm).getContentCamVector();
                int index0 = allItems.indexOf(selItems.elementAt(0));
                if( index0 == (allItems.size()-selItems.size()) )
                    btDown.setEnabled(false);
            }
        }

        if( btEdit != null )
        {
            btEdit.setEnabled(enabled);
        }
    }

    
    /**
     * Veto direction code 0 is used for left-to-right moves. A null list or no veto listener
     * allows the move.
     */
    private boolean isMoveToRightAllowed(CamVector<T> leftEntries)
    {
        if (moveVetoListener == null || leftEntries == null)
        	return true;
        for (Iterator<T> iterator = leftEntries.iterator(); iterator.hasNext();) {
        	ICamTableEntry entry = iterator.next();	
        	if (!moveVetoListener.isMoveAllowed(entry, 0))
        		return false;
		}
    	return true;
    }

    /**
     * Veto direction code 1 is used for right-to-left moves. rightEntries is null when no right
     * table exists.
     */
    private boolean isMoveToLeftAllowed(CamVector<T> rightEntries)
    {
        if (moveVetoListener == null || rightEntries == null)
        	return true;
        for (Iterator<T> iterator = rightEntries.iterator(); iterator.hasNext();) {
        	ICamTableEntry entry = iterator.next();	
        	if (!moveVetoListener.isMoveAllowed(entry, 1))
        		return false;
		}
    	return true;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // ICamTableListener interface
    ////////////////////////////////////////////////////////////////////////////////

    public void actionPerformed(CamTableEvent e)
    {
        // Table events are ignored while the panel is disabled.
        if( ! enabled)
        {
            return;
        }
        // Event type 200 only updates the edit button from the anchor column's editability in the
        // table that sent the event.
        if( e.getType() == CamTableEvent.FOCUS_CHANGED )
        {
            boolean isEditable = false;
            // The view anchor column is converted to the prototype's column, as columns may be
            // moved or hidden.
            int anchorColumn = e.getSource().convertColumnIndexToDataModel(e.getSource().getTableView().convertColumnIndexToModel(
                    e.getSource().getTableView().getColumnModel().getSelectionModel().getAnchorSelectionIndex()));
            if( e.getSource() == leftCtvp )
            {
                if( leftCtm != null )
                {
                    isEditable = leftCtm.getPrototype().isColumnValueEditable(anchorColumn);
                }
            }
            else
            {
                if( rightCtm != null )
                {
                    isEditable = rightCtm.getPrototype().isColumnValueEditable(anchorColumn);
                }
            }

            if( btEdit != null )
            {
                btEdit.setEnabled(isEditable);
            }
        }
        else if( e.getType() == CamTableEvent.DBL_CLICK_ON_ITEM )
        {
            if( (flags & NO_DEFAULT_DBL_CLICK_ACTION) == NO_DEFAULT_DBL_CLICK_ACTION )
                return;
            if( e.getSource() == leftCtvp)
            {
                if( (flags & USE_COMMON_REMOVE_DELETE) != USE_COMMON_REMOVE_DELETE )
                    moveRight();
                else
                    removeOrDelete();
            }
            else
                moverLeft();
        }
        else if( e.getType() == CamTableEvent.SELECTION_CHANGED )
        {
            // Guard against recursion. clearSelection() on the other table fires its own selection
            // event, which would otherwise clear this table in turn.
            if( inactive )
                return;

            // The guard stays set only for the synchronous block below and is reset at the end.
            inactive = true;
            boolean isEditable = false;
            int anchorColumn = e.getSource().convertColumnIndexToDataModel(e.getSource().getTableView().convertColumnIndexToModel(
                    e.getSource().getTableView().getColumnModel().getSelectionModel().getAnchorSelectionIndex()));
            // Only one table may hold a selection at a time. The buttons then decide which table
            // they act on from which selection is non-empty.
            if( e.getSource() == leftCtvp )
            {
                if( rightCtvp != null )
                    rightCtvp.clearSelection();
                if( leftCtm != null )
                    isEditable = leftCtm.getPrototype().isColumnValueEditable(anchorColumn);
            }
            else
            {
                leftCtvp.clearSelection();
                if( rightCtm != null )
                    isEditable = rightCtm.getPrototype().isColumnValueEditable(anchorColumn);
            }
            enableButtons();
            if( btEdit != null )
            {
                btEdit.setEnabled(isEditable);
            }
            inactive = false;
        }
        else if( e.getType() == CamTableEvent.DELETE_ITEMS )
        {
            CamVector<?> v = leftCtvp.getSelectedItemsCamVector();
            for (int i=0; i<v.size(); i++)
            {
                fireObjectMoved( v.elementAt(i), 3);
            }
        }
        else if( e.getType() == CamTableEvent.ITEM_ADDED )
        {
            fireObjectMoved( e.getItem(), 4 );
        }
    }

    // ActionListener interface
    public void actionPerformed(ActionEvent e)
    {
        // Button presses are ignored while the panel is disabled.
        if( ! enabled)
        {
            return;
        }
        Object o = e.getSource();
        String cmd = e.getActionCommand();
        if( o == btDelete )
        {
            if( (flags&USE_COMMON_REMOVE_DELETE) != USE_COMMON_REMOVE_DELETE )
                deleteSelectedItems();
            else
                removeOrDelete();
        }
        else if( o == btNew )
        {
            // A new row is appended to the left table and marked as left. It is then selected and
            // scrolled into view when it lies within the view's row count.
            ICamTableEntry ent = leftCtvp.addItem();
            CamTableWrapper<T> ctw = leftCtvp.getTableView();
            if( ent != null )
                ent.setLeft(true);
            CamVector<T> cv = leftCtm.getContentCamVector();
            ListSelectionModel rsm = leftCtvp.getTableView().getSelectionModel();
            int idxNewRow = cv.size()-1;
            if( idxNewRow >= 0 && idxNewRow < ctw.getRowCount() ){
                ctw.addRowSelectionInterval(idxNewRow, idxNewRow);
                rsm.setAnchorSelectionIndex(idxNewRow);
            }
            if( ctw.getAutoscrolls() )
            {
                // scroll table
                Rectangle cellRect = ctw.getCellRect(idxNewRow, ctw.getColumnModel().getSelectionModel().getAnchorSelectionIndex(), false);
                if (cellRect != null) {
                    ctw.scrollRectToVisible(cellRect);
                }
            }
            ctw.grabFocus();
        }
        else {
            // The dialog's add button is recognised by its action command, because its source is
            // not btAdd.
            if(o == btAdd || cmd.equals(cmd_add_override))
            {
                // With an extra select frame btAdd only opens the modal dialog. Listeners are told
                // first, so they can fill the right table before it appears.
                if( o == btAdd && isExtraSelectFrame() )
                {
                    fireOpeningExternalDialog();
                    displayExtraFrame();
                    return;
                }
                moverLeft();
                CamTableWrapper<T> ctw = leftCtvp.getTableView();
                // The last view row is selected after a move. This assumes moved entries are
                // appended at the end and shown in model order.
                int nNewRow = ctw.getRowCount() -1;
                if( nNewRow >= 0 ){
                    ctw.addRowSelectionInterval(nNewRow, nNewRow);
                    if( ctw.getAutoscrolls() ) {
                        Rectangle cellRect = ctw.getCellRect(nNewRow, ctw.getColumnModel().getSelectionModel().getAnchorSelectionIndex(), false);
                        if (cellRect != null) {
                            ctw.scrollRectToVisible(cellRect);
                        }
                    }
                }
                // When called from the dialog's add button, this closes the dialog.
                closeExtraFrame();
            }
            else if(o == btRemove)
            {
                moveRight();
            }
            else if(o == btUp || o == btDown)
            {
                CamTableWrapper<T> ctw = leftCtvp.getTableView();
                ListSelectionModel rsm = leftCtvp.getTableView().getSelectionModel();
                // The anchor is moved one row along with the block, so keyboard navigation follows
                // the moved items.
                int nRow = rsm.getAnchorSelectionIndex();

                CamVector<T> v0 = leftCtvp.getSelectedItemsCamVector();
                CamVector<T> v1 = null;
                if( rightCtvp != null )
                    v1 = rightCtvp.getSelectedItemsCamVector();
                // The left selection takes priority. Otherwise the right one is used, and the
                // right model is only touched in that case.
                CamVector<T> vs = ((v0.size() != 0)) ? v0 : v1;
                CamVector<T> vo = ((v0.size() != 0)) ? leftCtm.getContentCamVector() : rightCtm.getContentCamVector();

                int index0 = 0;
                int index1 = 0;
                T o2 = null;
                // Each selected item swaps with the unselected item just above it, and the whole
                // selection moves up one step. Example: [A,B,C,D] with C,D selected becomes
                // [A,C,D,B].
                if(o == btUp)
                {
                    nRow--;
                    rsm.setAnchorSelectionIndex(nRow);

                    o = vo.elementAt(0);
                    for(int i=1; i<vo.size(); i++)
                    {
                        o2 = vo.elementAt(i);
                        index0 = ( vs != null ) ? vs.indexOf(o) : -1;
                        index1 = ( vs != null ) ? vs.indexOf(o2) : -1;
                        // After a swap o keeps the same unselected element, so it can pass under
                        // the next selected one.
                        if( index0 == -1 && index1 != -1 )
                        {
                            vo.removeElementAt(i);
                            vo.insertElementAt(o2, i-1);
                        }
                        else
                        {
                            o = o2;
                        }
                    }
                }
                else
                {
                    nRow++;
                    rsm.setAnchorSelectionIndex(nRow);

                    // This mirrors the up pass from the bottom. Example: [A,B,C,D] with A,B
                    // selected becomes [C,A,B,D].
                    o = vo.elementAt(vo.size()-1);
                    for(int i=vo.size()-2; i>=0; i--)
                    {
                        o2 = vo.elementAt(i);
                        index0 = ( vs != null ) ? vs.indexOf(o) : -1;
                        index1 = ( vs != null ) ? vs.indexOf(o2) : -1;
                        if( index0 == -1 && index1 != -1 )
                        {
                            vo.removeElementAt(i);
                            vo.insertElementAt(o2, i+1);
                        }
                        else
                        {
                            o = o2;
                        }
                    }
                }
                // Setting the same vector again makes the model refresh the view. The selection is
                // then restored to the moved items.
                if(vs == v0)
                {
                    leftCtm.setContentCamVector(leftCtm.getContentCamVector());
                    leftCtvp.setSelectedItems(v0);
                }
                else
                {
                    rightCtm.setContentCamVector(rightCtm.getContentCamVector());
                    rightCtvp.setSelectedItems(v1);
                }
                ctw.grabFocus();
            }
            else if(o == dlgCancelButton)
            {
                closeExtraFrame();
            }
            else if( btEdit != null )
            {
                if (leftCtvp.getSelectedItemsCamVector().size() > 0)
                    leftCtvp.edit();
                else if (rightCtvp != null && rightCtvp.getSelectedItemsCamVector().size() > 0)
                    rightCtvp.edit();
            }
        }
        // keep the buttons state consistent with the constraints
        enableButtons();
    }//actionPerformed()

    /**
     * Moves the selected right entries to the end of the left table. The maximum check comes first
     * and shows its own warning.
     */
    private void moverLeft()
    {
        if( isLeftCTVPMaximumReached() )
        {
            return;
        }
        else if(! addButtonEnabled)
        {
            return;
        }
        else
        {
            CamVector<?> v = rightCtvp.getSelectedItemsCamVector();
            for (int i=0; i<v.size(); i++)
            {
                // Vetoed entries are dropped from the selection vector, so deleteSelectedItems()
                // below leaves them in the right table. i-- re-examines the index that now holds
                // the next element.
                @SuppressWarnings("unchecked")
				T ent = (T)v.elementAt(i);

                if(moveVetoListener != null && !moveVetoListener.isMoveAllowed(ent, 1))
                {
                    v.removeElement(ent); // do not move the element to the other table
                    i--;                  // since we remvoed one
                }
                else
                {
                    // Each moved entry fires event type 1. Type 5 follows once after the batch.
                    ent.setLeft(true);
                    leftCtm.getContentCamVector().addElement(ent);
                    fireObjectMoved(ent, 1);
                }
            }
            rightCtvp.deleteSelectedItems();
            leftCtm.setContentCamVector(leftCtm.getContentCamVector()); // refresh the vector
            fireObjectMoved(new Object(), 5);
            leftCtvp.requestFocus();
        }
    }

    /**
     * Mirror of moverLeft(). It needs a right table, an enabled remove button, removeButtonEnabled,
     * and a minimum that stays satisfied.
     */
    private void moveRight()
    {
        if( rightCtvp == null )
            return;
        if( ! isRemoveEnable() ||  (! removeButtonEnabled))
            return;
        if( isLeftCTVPMinimumReached() )
            return;

        CamVector<T> v = leftCtvp.getSelectedItemsCamVector();
        for (int i=0; i<v.size(); i++)
        {
            T entry = v.elementAt(i);

            // Veto code 0. Vetoed entries leave the selection and stay in the left table.
            if(moveVetoListener != null && !moveVetoListener.isMoveAllowed(entry, 0))
            {
                v.removeElement(entry); // do not move the element to the other table
                i--;                    // since we remvoed one
            }
            else
            {
                // Each moved entry fires event type 2. Type 6 follows once after the batch.
                entry.setLeft(false);
                rightCtm.getContentCamVector().addElement(entry);
                fireObjectMoved( entry, 2);
            }
        }
        leftCtvp.deleteSelectedItems();
        rightCtm.setContentCamVector(rightCtm.getContentCamVector()); // refresh the vector
        fireObjectMoved(new Object(), 6);
        rightCtvp.requestFocus();
    }

    /**
     * Shows a warning and returns true when removing the selected left rows would leave fewer rows
     * than the minimum. The one-entry case uses its own message.
     */
    private boolean isLeftCTVPMinimumReached()
    {
        CamVector<?> v = leftCtvp.getSelectedItemsCamVector();
        boolean minReached = (leftCtvp.getMinEntries() != 0) && ((leftCtm.getRowCount()-v.size())< leftCtvp.getMinEntries());
        if( !minReached )
            return false;
        String strTitle = UtilityLocalization.getLocalization().getMessage("nstvp.nomovelr.title");
        String str;
        if( leftCtvp.getMinEntries() == 1 )
            str = UtilityLocalization.getLocalization().getMessage("nstvp.nomovelr.one");
        else
            str = UtilityLocalization.getLocalization().getFormattedMessage("nstvp.nomovelr", new Object[] {new Integer(leftCtvp.getMinEntries())});
        JOptionPane.showMessageDialog(TableAddMovePanel.this, str, strTitle, JOptionPane.WARNING_MESSAGE);
        return true;
    }

    /**
     * Uses > on the count after the move. Example: max 5, 4 rows, 1 selected gives 5 > 5 false, so
     * the move is allowed. enableButtons() disables add already at 5 rows through >=.
     */
    private boolean isLeftCTVPMaximumReached()
    {
        CamVector<?> v = rightCtvp.getSelectedItemsCamVector();
        boolean bMaxReached = (leftCtvp.getMaxEntries() != 0) && ((v.size()+leftCtm.getRowCount()) > leftCtvp.getMaxEntries());
        if( bMaxReached )
        {
            String strTitle = UtilityLocalization.getLocalization().getMessage("nstvp.nomoverl.title");
            String str = UtilityLocalization.getLocalization().getFormattedMessage("nstvp.nomoverl", new Object[] {new Integer(leftCtvp.getMaxEntries())});
            JOptionPane.showMessageDialog(TableAddMovePanel.this, str, strTitle, JOptionPane.WARNING_MESSAGE);
            return true;
        }
        return false;
    }

    /// remove selected elements
    private void deleteSelectedItems()
    {
        if( isLeftCTVPMinimumReached() )
            return;


        CamVector<T> v = leftCtvp.getSelectedItemsCamVector();

        // do not delete entries which are not allowed to delete
        if ( moveVetoListener != null )
        {
        	for (int i = 0; i < v.size(); i++) {
        		T ent = v.elementAt(i);
        		// Deletion is vetoed with code 2, not with a move direction.
        		if (!moveVetoListener.isMoveAllowed(ent, 2))
        		{
        			v.removeElement(ent); // keep the element in the table
        			i--;                  // since we remvoed one
        		}
        	}
        }

        // if the entry is part of the complete list re-add it to the right table.
        checkRemoveOrDelete(v, getCompleteList());

        leftCtvp.deleteSelectedItems();
        if( rightCtvp != null ){
            rightCtm.setContentCamVector(rightCtm.getContentCamVector()); // refresh the vector
            fireObjectMoved( new Object(), 6);
            rightCtvp.requestFocus();
        }
    }

    /**
     * Used in common remove/delete mode. Only entries from the complete list are put back on the
     * right; the others are deleted. Vetoed with the move code 0.
     */
    private void removeOrDelete()
    {
        if( rightCtvp == null ) {
            return;
        }

        if( isLeftCTVPMinimumReached() ){
            return;
        }

        CamVector<T> v = leftCtvp.getSelectedItemsCamVector();

        // do not delete entries which are not allowed to delete
        if ( moveVetoListener != null )
        {
        	for (int i = 0; i < v.size(); i++) {
        		T ent = v.elementAt(i);
        		if (!moveVetoListener.isMoveAllowed(ent, 0))
        		{
        			v.removeElement(ent); // do not move the element to the other table
        			i--;                  // since we removed one
        		}
        	}
        }

        // if the entry is part of the complete list re-add it to the right table.
        checkRemoveOrDelete(v, getCompleteList());

        leftCtvp.deleteSelectedItems();
        rightCtm.setContentCamVector(rightCtm.getContentCamVector()); // refresh the vector
        fireObjectMoved( new Object(), 6);
        rightCtvp.requestFocus();
    }

    // loop over items of selected and add them to the right table if they are in complete
    private void checkRemoveOrDelete(CamVector<T> selected, CamVector<T> complete)
    {
        if( complete == null ) {
            return;
        }
        for (int i=0; i<selected.size(); i++)
        {
            T ent = selected.elementAt(i);
            /// here we assume some function for equals to be implemented!
            if( complete.contains(ent) )
            {
                ent.setLeft(false);
                rightCtm.getContentCamVector().addElement(ent);
                fireObjectMoved(ent, 2);
            }
        }
    }

    /**
     * Sets the complete list (right elements).<br>
     * This list will be used dynamically (when removing elements) to check
     * the common elements remaining on the right table.
     * @param v if null no dynamic list exists (out of the box behavior)
     */
    public void setCompleteList(CamVector<T> v)
    {
        // Null turns the return to the right table off in delete and remove/delete.
        completeRightList = v;
    }

    /**
     * @return The complete list (right table).
     */
    public CamVector<T> getCompleteList()
    {
        return completeRightList;
    }


    /**
     * Set the CamVector holding the data for the left table.
     */
    public void setLeftDataVector(CamVector<T> v)
    {
        // The vector is held by the model, not copied here. Later changes to it show in the table
        // after a refresh.
        leftCtm.setContentCamVector(v);

        // we know that all element in this vector belong to the left table,
        // update their internal property for dynamic actions:
        for(int i=0; i<v.size(); i++)
            v.elementAt(i).setLeft(true);
    }

    /**
     * Set the CamVector holding the data for the right table.
     */
    public void setRightDataVector(CamVector<T> v)
    {
        if( rightCtm != null )
        {
            rightCtm.setContentCamVector(v);

            // we know that all element in this vector belong to the right table,
            // update their internal property for dynamic actions:
            for(int i=0; i<v.size(); i++)
                v.elementAt(i).setLeft(false);
        }
    }

    /**
     * Locks the content of the left table (display only).
     * @param ena False if table editing shall be disable and new and delete buttons are disabled.
     * @see CamTableModel#setGlobalEditingEnable(boolean)
     */
    public void setLeftGlobalEditingEnable(boolean ena)
    {
        // btNew and btDelete are only changed when both exist. The panel-wide enabled flag still
        // wins.
        leftCtvp.setGlobalEditingEnable(ena);
        if( btNew != null && btDelete != null){
            btNew.setEnabled(ena && enabled);
            btDelete.setEnabled(ena && enabled);
        }
    }
    
    /**
     * @return true if the content of the left table can be changed (delete, new).
     */
    public boolean isLeftGlobalEditingEnable()
    {
        return leftCtm.isGlobalEditingEnable();
    }

    /**
     * @return true if the content of the right table can be changed (table editing).
     */
    public boolean isRightGlobalEditingEnable()
    {
        return rightCtm.isGlobalEditingEnable();
    }

    /**
     * Allows / disable editing of the content of the right table.
     * @param ena False if table editing shall be disable.
     * @see CamTableModel#setGlobalEditingEnable(boolean)
     */
    public void setRightGlobalEditingEnable(boolean ena)
    {
        if( rightCtvp != null )
            rightCtvp.setGlobalEditingEnable(ena);
    }

    /**
     * Sets the size of the left table view.
     * This might be overruled depending on the state of associated table filter bar and layout and number of elements.
     * @param d
     */
    public void setLeftTablePreferredSize(Dimension d)
    {
        // Preferred size is 3 pixels larger than the viewport size each way. Example: 200x200
        // gives 203x203.
        leftCtvp.setMinimumSize(d);
        leftCtvp.setPreferredSize(new Dimension(d.width+3, d.height+3));
        leftCtvp.setPreferredScrollableViewportSize(d);
        leftCtvp.revalidate();
        leftCtvp.repaint();
        revalidate();
    }

    public Dimension getLeftTablePreferredSize()
    {
        return leftCtvp.getPreferredScrollableViewportSize();
    }

    /**
     * Sets the size of the right table view (if used).
     * This might be overruled depending on the state of associated table filter bar and layout and number of elements.
     * @param d
     */
    public void setRightTablePreferredSize(Dimension d)
    {
        if( rightCtvp != null )
        {
            rightCtvp.setMinimumSize(d);
            rightCtvp.setPreferredSize(new Dimension(d.width+3, d.height+3));
            rightCtvp.setPreferredScrollableViewportSize(d);
            rightCtvp.revalidate();
            rightCtvp.repaint();
            revalidate();
        }
    }

    public Dimension getRightTablePreferredSize()
    {
        return rightCtvp.getTableView().getPreferredScrollableViewportSize();
    }


    /**
     * Adds a listener object which gets informed about objects, that are added or removed
     * to the right or left list.
     * @param l is the listener object to be stored
     */
    public void addTableMovePanelListener(TableMovePanelListener l)
    {
        // Duplicates are ignored, so a listener is notified once per event.
        if(!listeners.contains(l)){
            listeners.addElement(l);
        }
    }

    /**
     * Removes the passed listener object from the list of listeners.
     * @param l is the listener object to be removed
     */
    public void removeTableMovePanelListener(TableMovePanelListener l)
    {
        if(listeners.contains(l)){
            listeners.removeElement(l);
        }
    }

    /**
     * A new event object is built for each listener.
     */
    private void fireObjectMoved(Object o, int type)
    {
        for(int i=0; i<listeners.size(); i++)
        {
            ((TableMovePanelListener) listeners.elementAt(i)).objectMoved(new TableMovePanelEvent(o, type));
        }
    }

    /**
     * Adds a listener object which gets informed when the external frame is about to be opened
     * @param l is the listener object to be stored
     */
    public void addOpenExternalDialogListener(ActionListener l)
    {
        if(!extDialogListeners.contains(l))
        	extDialogListeners.addElement(l);
    }

    /**
     * Removes the passed listener object from the list of listeners.
     * @param l is the listener object to be removed
     */
    public void removeOpenExternalDialogListener(ActionListener l)
    {
        extDialogListeners.remove(l);
    }

    private void fireOpeningExternalDialog()
    {
        for(int i=0; i<extDialogListeners.size(); i++)
        {
            ((ActionListener) extDialogListeners.elementAt(i)).actionPerformed(new ActionEvent(this, 0, "OpeningExternalFrame"));
        }
    }

    /**
     * Rebuilds all buttons from the flags. All references are cleared first, so buttons from an
     * earlier layout are not reused.
     */
    private void rescanButtonUsage()
    {
        btAdd = null;
        btRemove = null;
        btNew = null;
        btDelete = null;
        btUp = null;
        btDown = null;
        btEdit = null;

        if( 0 != (flags & IS_MOVE_PANEL) )
        {
            // Vertical layout without a dialog uses up/down arrow icons for moving between the
            // upper and lower tables.
            if(isVertical && !isExtraSelectFrame())
            {
                btAdd = new JButton(Icons.getIcon(TableAddMovePanel.class, "move_up"));
                btRemove = new JButton(Icons.getIcon(TableAddMovePanel.class, "move_down"));
            }
            else if( isExtraSelectFrame() )
            {
                btAdd = new JButton(UtilityLocalization.getLocalization().getLabel("tamp.add_dot"));
                btAdd.setMnemonic(UtilityLocalization.getLocalization().getLabel("tamp.add.mnemo").charAt(0));
                if( (flags & USE_COMMON_REMOVE_DELETE) != USE_COMMON_REMOVE_DELETE )
                {
                    btRemove = new JButton(UtilityLocalization.getLocalization().getLabel("tamp.remove"));
                    btRemove.setMnemonic(UtilityLocalization.getLocalization().getLabel("tamp.remove.mnemo").charAt(0));
                }
            }
            else
            {
                btAdd = new JButton(Icons.getIcon(TableAddMovePanel.class, "move_left"));
                if( (flags & USE_COMMON_REMOVE_DELETE) != USE_COMMON_REMOVE_DELETE )
                {
                    btRemove = new JButton(Icons.getIcon(TableAddMovePanel.class, "move_right"));
                }
            }
        }
        if( 0 != (flags & HAS_ADD_RMV_BUTTONS) )
        {
            btNew = new JButton(UtilityLocalization.getLocalization().getLabel("tamp.new"));
            btNew.setMnemonic(UtilityLocalization.getLocalization().getLabel("tamp.new.mnemo").charAt(0));
            if( (flags & USE_COMMON_REMOVE_DELETE) != USE_COMMON_REMOVE_DELETE )
            {
                btDelete = new JButton(UtilityLocalization.getLocalization().getLabel("tamp.delete"));
                btDelete.setMnemonic(UtilityLocalization.getLocalization().getLabel("tamp.delete.mnemo").charAt(0));
            }
            else
            {
                btDelete = new JButton(UtilityLocalization.getLocalization().getLabel("tamp.delete.move"));
                btDelete.setMnemonic(UtilityLocalization.getLocalization().getLabel("tamp.delete.move.mnemo").charAt(0));
            }
        }
        if( 0 != (flags & HAS_UP_DOWN_BUTTONS) )
        {
            btUp = new JButton(Icons.getIcon(TableAddMovePanel.class, "move_up"));
            btDown = new JButton(Icons.getIcon(TableAddMovePanel.class, "move_down"));
        }

        if( 0 != (flags & SHOW_EDIT_BUTTON) )
        {
            btEdit = new JButton(UtilityLocalization.getLocalization().getMenuLabel("edit"));
            btEdit.setMnemonic(UtilityLocalization.getLocalization().getMenuLabel("edit.mne").charAt(0));
        }

        // Cell count for the button grid. New/delete and up/down use two cells each. Example: move
        // panel with up/down gives 1+1+2 = 4.
        int grids = ((btAdd == null) ? 0 : 1);
        grids += ((btRemove == null) ? 0 : 1);
        grids += ((btNew == null) ? 0 : 2);
        grids += ((btEdit == null) ? 0 : 1);
        grids += ((btUp == null) ? 0 : 2);
        // Vertical layout lays the buttons in one row between the stacked tables. Horizontal
        // layout stacks them in one column.
        GridLayout gl = (isVertical) ? new GridLayout(1, grids) : new GridLayout(grids,1);
        gl.setVgap(BUTTONS_PANEL_VERTICAL_GAP);
        gl.setHgap(BUTTONS_PANEL_HORIZONTAL_GAP);
        buttonPanel.setLayout(gl);
        if( btAdd != null )
        {
            buttonPanel.add(btAdd);
            btAdd.addActionListener(this);
            btAdd.setName("tamp.add_dot");
        }
        if( btRemove != null )
        {
            buttonPanel.add(btRemove);
            btRemove.addActionListener(this);
            btRemove.setName("tamp.remove");
        }
        if( btNew != null )
        {
            buttonPanel.add(btNew);
            // btDelete always exists when btNew does, because both are created under
            // HAS_ADD_RMV_BUTTONS.
            buttonPanel.add(btDelete);
            btNew.addActionListener(this);
            btDelete.addActionListener(this);
            btNew.setName("tamp.new");
            btDelete.setName("tamp.delete");
        }
        if( btEdit != null )
        {
            buttonPanel.add(btEdit);
            btEdit.addActionListener(this);
        }
        if( btUp != null )
        {
            buttonPanel.add(btUp);
            buttonPanel.add(btDown);
            btUp.addActionListener(this);
            btDown.addActionListener(this);
            btUp.setName("tamp.up");
            btDown.setName("tamp.down");
        }
        enableButtons();
        buttonPanel.validate();
    }


    /**
     * Gives the preferred Dimension of the button panel (can be used to adjust the
     * restore/max views).
     * @return the button panel's dim, or null if no button displayed.
     */
    public Dimension getButtonPanelDimension()
    {
        Dimension buttonPanelsDim = buttonPanel.getPreferredSize();
        // The width includes the left and right gaps, 2 * 10 = 20 pixels.
        Dimension newd = new Dimension(buttonPanelsDim.width + 2 * BUTTONS_PANEL_HORIZONTAL_GAP, buttonPanelsDim.height);
        return (buttonPanel != null) ? newd : null;
    }


    /**
     * @return true when buttons UP and DOWN are used to move entries.
     */
    public boolean isUpDownButtons()
    {
        return (btUp != null);
    }

    /**
     * @return true when buttons NEW and DELETE are displayed.
     */
    public boolean isAddRemoveButtons()
    {
        return (btNew != null);
    }

    /**
     * @return true when a right table is used to move items from and to.
     */
    public boolean isMovePanel()
    {
        return rightCtvp != null;
    }

    /**
     * @return true when an extra frame is required for the ADD button.
     */
    public boolean isExtraSelectFrame()
    {
        return (EXTRA_SELECT_FRAME == (flags & EXTRA_SELECT_FRAME));
    }

    /**
     * @return true when the vertical layout is used.
     */
    public boolean isVertical()
    {
        return (0 != (flags & IS_VERTICAL));
    }

    /**
     * @return true when an edit button is used.
     */
    public boolean isEditButton()
    {
        return (0 != (flags & SHOW_EDIT_BUTTON));
    }

    /**
     * @return true when the common Remove / Delete buttons are used.
     */
    public boolean isCommonRemoveDelete()
    {
    	return ((flags & USE_COMMON_REMOVE_DELETE) == USE_COMMON_REMOVE_DELETE);
    }

    /**
     * Adds the up-down buttons to the table model.
     */
    public void setUpDownButtons(boolean udb)
    {
        if( udb )
            flags |= HAS_UP_DOWN_BUTTONS;
        else
            flags &= ~HAS_UP_DOWN_BUTTONS;
        // Each flag setter empties the panel and disposes the view panels before init() rebuilds
        // everything. Table listeners are cleared, and both tables start empty again.
        removeAll();
        lightDispose();
        init();
    } // setUpDownButtons()

    /**
     * Adds the new-delete buttons to the table model.
     */
    public void setAddRemoveButtons(boolean udb)
    {
        if( udb )
            flags |= HAS_ADD_RMV_BUTTONS;
        else
            flags &= ~HAS_ADD_RMV_BUTTONS;
        removeAll();
        lightDispose();
        init();
    } // setAddRemoveButtons()


    /**
     * Use a single Move and Remove group of buttons, used to move item from left to right.<br>
     * In this case a common remove and delete button is used to handle both cases.
     */
    public void setCommenRemoveDelete(boolean rd)
    {
    	if( rd )
    		flags |= USE_COMMON_REMOVE_DELETE;
    	else
    	{
    		// Turning the common mode off also sets the new/delete and move-panel bits it
    		// contains.
    		flags &= ~USE_COMMON_REMOVE_DELETE;
    		flags |= HAS_ADD_RMV_BUTTONS;
    		flags |= IS_MOVE_PANEL;
    	}
    	removeAll();
    	lightDispose();
    	init();
    }

    /**
     * Adds a button or a pop-up menty entry to open a new editor on the selected entry.
     */
    public void setEditButton(boolean udb)
    {
        if( udb )
            flags |= SHOW_EDIT_BUTTON;
        else
            flags &= ~SHOW_EDIT_BUTTON;
        removeAll();
        lightDispose();
        init();
    } // setEditButton()


    public void setMovePanel(boolean mp)
    {
        if( mp )
            flags |= IS_MOVE_PANEL;
        else
            flags &= ~IS_MOVE_PANEL;
        removeAll();
        lightDispose();
        init();
    } // setMovePanel()


    public void setExtraSelectFrame(boolean esf)
    {
        if( esf )
            flags |= EXTRA_SELECT_FRAME;
        else
            flags &= ~EXTRA_SELECT_FRAME;
        removeAll();
        lightDispose();
        init();
    } // setExtraSelectFrame()


    public void setVertical(boolean ver)
    {
        if( ver )
            flags |= IS_VERTICAL;
        else
            flags &= ~IS_VERTICAL;
        removeAll();
        lightDispose();
        init();
    } // setVertical()
    
    /**
     * Controls the default action to do on double click.<br>
     * <ul>
     * <li>true (default behavior) will have a "Move from right to left", "Move from left to right" or "Remove" application. 
     * <li>false will have a "No-op" action.
     * </ul>
     * @param actionEnabled
     */
    public void setDefaulDoubleCLickActionEnabled(boolean actionEnabled)
    {
    	// Only the flag changes. No rebuild is needed, since the flag is read on every double
    	// click.
    	if( ! actionEnabled )
    		flags |= NO_DEFAULT_DBL_CLICK_ACTION;
    	else 
    		flags &= ~NO_DEFAULT_DBL_CLICK_ACTION;
    }

    /**
     * @return true enabled.
     * @see setDefaulDoubleCLickActionEnabled(boolean)
     */
    public boolean isDefaulDoubleCLickActionEnabled()
    {
    	return (flags & NO_DEFAULT_DBL_CLICK_ACTION)==0;
    }

    /**
     * Sets a title to the left frame.<br>
     * Note that calling this method will overwrite the initial title.
     * @param title
     */
    public void setLeftTitle(String title)
    {
        leftTitle = title;
        // After removeLeftBorder() the title is shown as a label above the table. The table moves
        // to row 1 with all the weight.
        if ( leftBorder != null )
        {
            leftBorder.setTitle(leftTitle);
        }
        else if( title != null && title.trim().length() != 0 )
        {
            leftPanel.removeAll();
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.ipady = 5;
            leftPanel.add(new JLabel(leftTitle), gbc);

            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 1;
            gbc.weighty = 1;
            leftPanel.add(leftCtvp, gbc);
        }
    }

    public String getLeftTitle()
    {
        return leftTitle;
    }

    public void setRightTitle(String title)
    {
        rightTitle = title;
        if ( rightBorder != null )
        {
            rightBorder.setTitle(rightTitle);
        }
        else if( title != null && title.trim().length() != 0 )
        {
            rightPanel.removeAll();
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.ipady = 5;
            rightPanel.add(new JLabel(rightTitle), gbc);

            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 1;
            gbc.weighty = 1;
            rightPanel.add(rightCtvp, gbc);
        }
    }

    public String getRightTitle()
    {
        return rightTitle;
    }

    private void displayExtraFrame()
    {
        // The dialog's add label defaults to a localized text unless setExtraFrameAddButtonText()
        // set one.
        if( cmd_add_override == null )
            cmd_add_override = UtilityLocalization.getLocalization().getLabel("tamp.add");
        // The dialog is owned by the enclosing frame, or else by the enclosing dialog, and it is
        // modal.
        Container parentContainer = SwingUtilities.getAncestorOfClass(JFrame.class, this);
        if( parentContainer != null ) {
            rightDialog = new JDialog( (JFrame) parentContainer, getRightTitle(), true );
        } else {
            parentContainer = SwingUtilities.getAncestorOfClass(JDialog.class, this);
            rightDialog = new JDialog( (JDialog) parentContainer, getRightTitle(), true );
        }
        rightDialog.getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        // Adding rightPanel here moves it into the dialog. closeExtraFrame() empties the dialog
        // again.
        rightDialog.getContentPane().add(rightPanel, gbc);

        JButtonPanel pnButtons = new JButtonPanel();
        // The add button starts enabled only when a right row is already selected. enableButtons()
        // updates it afterwards.
        boolean isEnable = rightCtvp.getSelectedItemsCamVector().size() > 0;

        String cmd_cancel = UtilityLocalization.getLocalization().getMenuLabel("edit.close");

        dlgAddButton = pnButtons.addButton(cmd_add_override, isEnable);
        dlgAddButton.setName("cmd_add_override");
        dlgCancelButton = pnButtons.addButton(cmd_cancel, true);
        dlgCancelButton.setName("edit.close");

        // when ESC is pressed, we close the frame in any case:
        dlgCancelButton.registerKeyboardAction( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                rightDialog.setVisible(false);
            }
        }, UtilityLocalization.getLocalization().getMenuLabel("edit.cancel"), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        pnButtons.addActionListener(this);
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridy=2;
        rightDialog.getContentPane().add(pnButtons, gbc);

        if( customComponent != null )
        {
            gbc.gridy=1;
            rightDialog.getContentPane().add(customComponent, gbc);
        }


        rightDialog.pack();
        SomeUtilities.centerDialog( rightDialog );
        // Blocks until the dialog is hidden, by cancel, Escape or add. The code after it is the
        // single cleanup point.
        rightDialog.setVisible(true);
        pnButtons.dispose();
        closeExtraFrame();
        repaint();
    }//displayExtraFrame()

    /**
     * Hides and empties the dialog. It can be reached twice for one dialog, from the add action
     * and after setVisible returns, and the null check makes the second call return at once.
     */
    void closeExtraFrame()
    {
        if( rightDialog == null ){
            return;
        }
        rightDialog.setVisible(false);
        rightDialog.getContentPane().removeAll();
        rightDialog.getRootPane().removeAll();
        rightDialog.removeAll();
        rightDialog = null;
        dlgAddButton = null;

        dlgCancelButton.resetKeyboardActions();
        dlgCancelButton = null;
    }

    /**
     * Allows to add an additional custom UI component, used in the right frame panel,
     * when an object is added (in the button EDIT case, this does not apply).
     * @param customComp - will be placed under the JTable.
     */
    public void setCustomComponent(JComponent customComp)
    {
        customComponent = customComp;
    }

    /**
     * Sets autoresizing state of the left table.
     * @param mode
     */
    public void setLeftTableResizeMode(int mode)
    {
        leftCtvp.setAutoResizeMode(mode);
    }



    /**
     * @return  the moveVetoListener
     */
    public IMoveVetoListener getMoveVetoListener()
    {
    	return moveVetoListener;
    }

    /**
     * @param newMoveVetoListener the moveVetoListener to set
     * @see IMoveVetoListener
     */
    public void setMoveVetoListener(IMoveVetoListener newMoveVetoListener)
    {
    	moveVetoListener = newMoveVetoListener;
    }

    /**
     * @return The vector of elements of the left JTable.
     */
    public CamVector<T> getLeftDataVector()
    {
        return leftCtm.getContentCamVector();
    }

    /**
     * @return The vector of elements of the right JTable.
     */
    public CamVector<T> getRightDataVector()
    {
        return rightCtm.getContentCamVector();
    }

    /**
     * Provides access to the table model of the left JTable (complete view and prototype).
     */
    public CamTableModel<T> getLeftModel()
    {
        return leftCtm;
    }

    /**
     *  Provides access to the table model of the right JTable (complete view and prototype).
     */
    public CamTableModel<T> getRightModel()
    {
        return rightCtm;
    }

    /**
     *  Provides access to the table viewpanel (contains the left JTable ond other components).
     */
    public CamTableViewPanel<T> getLeftViewPanel()
    {
        return leftCtvp;
    }

    /**
     *  Provides access to the table viewpanel (contains the right JTable ond other components).
     */
    public CamTableViewPanel<T> getRightViewPanel()
    {
        return rightCtvp;
    }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        // Adds 30 pixels of margin each way to the layout's preferred size.
        d.width += 30;
        d.height += 30;
        return d;
    }

    /** 
     * Changes the text of the button that moves the selected objects 
     * to the left hand side.
     * @param text
     */
    public void setToLeftButtonText(String text)
    {
        btAdd.setText(text);
    }

    /**
     * Changes the text of the button that moves the selected objects 
     * to the right hand side.
     * @param text
     */
    public void setToRightButtonText(String text)
    {
        btRemove.setText(text);
    }

    /**
     * Changes the text of the button that adds objects to the left hand side.
     * @param text
     */
    public void setNewButtonText(String text)
    {
        btNew.setText(text);
    }

    /**
     * Changes the text of the button that removes objects from the left hand side.
     * @param text
     */
    public void setDeleteButtonText(String text)
    {
        btDelete.setText(text);
    }

    /**
     * 	Changes the text of the button that moves the selected object to 
     * a higher priority.
     * @param text
     */
    public void setUpButtonText(String text)
    {
        btUp.setText(text);
    }

    /**
     * Changes the text of the button that moves the selected object to 
     * a lower priority.
     * @param text
     */
    public void setDownButtonText(String text)
    {
        btDown.setText(text);

    }

    /**
     * Changes the text of the ADD button in the shown extra frame.
     * @param text
     */
    public void setExtraFrameAddButtonText(String text)
    {
        cmd_add_override = text;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    /// disables the buttons and the move selection menu items
    @Override
    public void setEnabled(boolean enbl)
    {
        // Stored before enableButtons(), which reads it.
        enabled = enbl;
        enableButtons();
        leftCtvp.setEnabled(enabled);

        // handle popup menus
        JPopupMenu popupLeft = leftCtvp.getPopupMenu();
        if( popupLeft != null )
        {
            // When disabled, the move items are taken out of the popups. On enable they are put
            // back at index 0, only if they are missing.
            int nIndex = popupLeft.getComponentIndex(mnuMoveRight);
            if( ! enabled )
            {
                if( nIndex >= 0 )
                    popupLeft.remove(nIndex);
            }
            else if( nIndex == -1 && mnuMoveRight != null )
                popupLeft.insert(mnuMoveRight, 0);
        }

        if( rightCtvp != null )
        {
            rightCtvp.setEnabled(enabled);
            JPopupMenu popupRight = rightCtvp.getPopupMenu();
            if( popupRight != null )
            {
                int nIndex = popupRight.getComponentIndex(mnuMoveLeft);
                if( ! enabled )
                {
                    if( nIndex >= 0 )
                        popupRight.remove(nIndex);
                }
                else if( nIndex == -1 && mnuMoveLeft != null )
                    popupRight.insert(mnuMoveLeft, 0);
            }
        }
    }

    /**
     * Overrules the delete button state: the enable can be used as a security measure 
     * (even if the table contains entries) as soon as a condition is satisfied.
     */
    public void setDeleteEnable(boolean bEnable)
    {
        // Sets the state directly. The next enableButtons() call can change it again.
        if(btDelete!= null)
        {
            btDelete.setEnabled(bEnable);
        }
    }


    /**
     * @return the state of the Move-Right button, false if there is none.
     * @see setRemoveEnable(boolean)
     */
    public boolean isRemoveEnable()
    {
        if(btRemove == null)
            return false;
        else
            return btRemove.isEnabled();
    }


    /**
     * Overrules the Move-Right button state.
     * @see isRemoveEnable()
     */
    public void setRemoveEnable(boolean bEnable)
    {
        if( btRemove != null )
        {
            btRemove.setEnabled(bEnable);
        }
    }

    /**
     * Overrules the "To Left" button state.
     * @see setToRightButtonEnable(boolean)
     */
    public void setToLeftButtonEnable(boolean bEnable)
    {
        if( btAdd != null )
        {
            btAdd.setEnabled(bEnable);
        }
    }

    /**
     * Overrules the "To Right" button state.
     * @see setToLeftButtonEnable(boolean)
     */
    public void setToRightButtonEnable(boolean bEnable)
    {
        if( btRemove != null )
        {
            btRemove.setEnabled(bEnable);
        }
    }

    /**
     * Disable the add button permanently.<br>
     * Note that this is different from disabling it via the Java API's 
     * standard enable/disable calls.
     * @param dis
     */
    public void disableAddButtonPermanently(boolean dis)
    {
        // Hides btAdd. enableButtons() skips it, and moverLeft() returns while this is false.
        this.addButtonEnabled = !dis;
        if (this.btAdd != null)
        {
            this.btAdd.setVisible(!dis);
        }
    }

    private boolean addButtonEnabled = true;

    /**
     * Disable the remove button permanently. That means it does not matter
     * which entry in the left table is selected and which length the left
     * table has.<br>
     * Note that this is different from disabling it via the Java API's 
     * standard enable/disable calls.
     * @param dis
     */
    public void disableRemoveButtonPermanently(boolean dis)
    {
        this.removeButtonEnabled= !dis;
        if(this.btRemove != null)
        {
            this.btRemove.setVisible(!dis);
        }
    }

    public void setButtonsPreferredSize(Dimension dim)
    {
        if( dim == null )
            return;
        // Only the first existing button in this order gets the size. The grid layout sizes the
        // others.
        if( btAdd != null )
            btAdd.setPreferredSize(dim);
        else if( btRemove != null )
            btRemove.setPreferredSize(dim);
        else if( btNew != null )
            btNew.setPreferredSize(dim);
        else if( btDelete != null )
            btDelete.setPreferredSize(dim);
        else if( btUp != null )
            btUp.setPreferredSize(dim);
        else if( btDown != null )
            btDown.setPreferredSize(dim);
        else if( btEdit != null )
            btEdit.setPreferredSize(dim);
    }

    /**
     * Clears the move listeners and disposes the view panels, but keeps the models and prototypes
     * that init() reuses.
     */
    private void lightDispose()
    {
    	if( listeners != null )
    		listeners.removeAllElements();
    	if ( leftCtvp != null )
    	{
            leftCtvp.dispose();
            leftCtvp = null;
    	}
    	if ( rightCtvp != null )
    	{
            rightCtvp.dispose();
            rightCtvp = null;
        }
    }

    /**
     * Final teardown. Models, prototypes and listener lists are released, and the panel cannot be
     * rebuilt or used afterwards.
     */
    public void dispose()
    {
        lightDispose();
        leftPrototype = null;
        rightPrototype = null;
        completeRightList = null;
        if( leftCtm != null )
        {
            leftCtm.dispose();
            leftCtm = null;
        }
        if( rightCtm != null )
        {
            rightCtm.dispose();
            rightCtm = null;
        }
        SomeUtilities.removeListeners(btAdd);
        SomeUtilities.removeListeners(btRemove);
        SomeUtilities.removeListeners(btNew);
        SomeUtilities.removeListeners(btDelete);
        SomeUtilities.removeListeners(btUp);
        SomeUtilities.removeListeners(btDown);
        SomeUtilities.removeListeners(btEdit);
        btAdd = null;
        btRemove = null;
        btNew = null;
        btDelete = null;
        btDown = null;
        btUp = null;
        if( rightDialog != null )
        {
            rightDialog.removeAll();
            rightDialog.getContentPane().removeAll();
            rightDialog.getRootPane().removeAll();
            SomeUtilities.removeAllJDialogListeners(rightDialog);
            rightDialog = null;
        }
        SomeUtilities.removeListeners(dlgAddButton);
        SomeUtilities.removeListeners(dlgCancelButton);
        dlgAddButton = null;
        dlgCancelButton = null;
        if(extDialogListeners != null)
        {
            extDialogListeners.clear();
            extDialogListeners = null;
        }
        SomeUtilities.removeCompListeners(mnuMoveLeft);
        SomeUtilities.removeCompListeners(mnuMoveRight);
        mnuMoveLeft = null;
        mnuMoveRight = null;
        listeners = null;
    } // dispose()

}//class TableAddMovePanel
