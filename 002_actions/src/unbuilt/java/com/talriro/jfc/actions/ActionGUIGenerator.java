/*
 * Builds and rebuilds a frame's Swing menu bar, toolbar and popup menu from a set of actions. The
 * constructor creates a menu item and a popup item for each of 35 numbered standard actions, plus
 * a toolbar button for some of them. It then installs an empty menu bar and a hidden toolbar on
 * the frame. Each buildTargetGUI call clears everything, sorts the supplied actions into standard
 * slots, group lists and special sections, then fills the menu bar, toolbar and popup menu. The
 * View menu gets a checkbox submenu whose entries switch toolbar sections on and off through a
 * shared visibility table that fillToolBar reads.
 */
package com.talriro.jfc.actions;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public final class ActionGUIGenerator {
	/**
	 * Handles the checkboxes in the toolbars submenu: it records the new checked state under the
	 * checkbox text and redraws the toolbar. One shared instance serves every checkbox, and the
	 * checkboxes are told apart only by their text.
	 */
	class ToolbarsVisibilityListener implements ActionListener {
	    @Override
        public void actionPerformed(ActionEvent e) {
			// The cast holds because createTbVisibilityMenuItem registers this listener only on
			// JCheckBoxMenuItem instances.
			JCheckBoxMenuItem source = (JCheckBoxMenuItem) e.getSource();
			if (source.isSelected()) {
				// The checkbox text is the same string fillToolBar uses as its lookup key, either
				// a localized menu label or a special section name, so the two must stay equal.
				toolbarsVisibility.put(source.getText(), Boolean.TRUE);
			}
			else {
				toolbarsVisibility.put(source.getText(), Boolean.FALSE);
			}
			// revalidate() && repaint() are called inside this method
			fillToolBar();
		}
	}
	
	/**
	 * Per-slot record for one standard action: its menu bar item, popup copy and optional toolbar
	 * button, all built once in createStandardGUI, plus three flags that buildTargetGUI sets and
	 * resetGuiItems clears on every rebuild.
	 */
	class StandardActionInfo {
		public JMenuItem menuItem = null;
		public JMenuItem popupMenuItem = null;
		/**
		 * Stays null for slots that createStandardGUI gives no button, such as file close or edit
		 * undo; code that reads it checks for null first.
		 */
		public JButton toolbarButton = null;

		/**
		 * True when the current action set contains this slot; fillMenuBar shows the menu item
		 * only then, while the popup and toolbar code read the two flags below instead.
		 */
		public boolean exist = false;
		public boolean hasPopupMenuItem = false;
		public boolean hasToolbarButton = false;
		
		public StandardActionInfo() {}	
	}
	
	/**
	 * Small ordered map backed by two parallel vectors, so keys come back in first-insertion
	 * order. That order fixes the order of special sections in the popup menu, the toolbar and the
	 * toolbars submenu. Lookups scan linearly using equals.
	 */
	private class Association {
		private Vector<Object> vKeys = new Vector<Object>();
		private Vector<Object> vObjs = new Vector<Object>();
		public Association() {}

		/**
		 * Returns null both for an unknown key and for a key stored with a null value.
		 */
		public Object get(Object key) {
			int i = vKeys.indexOf(key);
			if (i == -1) return null;
			return vObjs.elementAt(i);
		}

		/**
		 * Replacing a value keeps the key at its original position, so putting an existing section
		 * name again does not move it to the end.
		 */
		public void put(Object key, Object value) {
			int i = vKeys.indexOf(key);
			if (i == -1) {
				vKeys.addElement(key);
				vObjs.addElement(value);
			}
			else {
				vObjs.setElementAt(value, i);
			}		
		}

		public void clear() {
			vKeys.clear();
			vObjs.clear();
		}
		
		public boolean isEmpty() {
			return vKeys.size() == 0;
		}

		/**
		 * The enumeration reads the live key vector, so keys added while it runs are also visited;
		 * past the end, nextElement returns null.
		 */
		public Enumeration<Object> keys() {
			return new Enumeration<Object>() {
				private int crt = 0;

				@Override
                public boolean hasMoreElements() {
					return crt < vKeys.size();
				}

				@Override
                public Object nextElement() {
					if (crt < vKeys.size()) {
						return vKeys.elementAt(crt++);
					}
					return null;
				}
			};
		}
	}
	
	/**
	 * One listener for every toolbar checkbox; it is added to each new checkbox, and the
	 * checkboxes are discarded with the submenu on each rebuild.
	 */
	private ToolbarsVisibilityListener tbVisListener = new ToolbarsVisibilityListener();

	private JFrame frame;
	
	private JMenuBar menuBar;

	private JMenu mnuFile;
	private JMenu mnuEdit;
	private JMenu mnuView;
	/**
	 * Submenu of toolbar checkboxes, rebuilt by every fillMenuBar call and left null when there is
	 * nothing to toggle.
	 */
	private JMenu mnuViewToolbars;
	private JMenu mnuActions;
	private JMenu mnuWindow;
	private JMenu mnuHelp;

	private JPopupMenu popupMenu;

	private JToolBar toolBar;

	/**
	 * Toolbar buttons of standard actions, grouped by menu; initStdToolBar refills them from infos
	 * after each reset.
	 */
	private Vector<JButton> stdFileToolbarItems = new Vector<JButton>();
	private Vector<JButton> stdEditToolbarItems = new Vector<JButton>();
	private Vector<JButton> stdViewToolbarItems = new Vector<JButton>();
	private Vector<JButton> stdWindowToolbarItems = new Vector<JButton>();
	private Vector<JButton> stdHelpToolbarItems = new Vector<JButton>();

	/**
	 * Top-level items contributed by group actions, one vector per group id; buildTargetGUI skips
	 * duplicates when adding.
	 */
	private Vector<JMenuItem> stdGroupFileMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupEditMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupViewMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupActionsMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupWindowMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupHelpMenuItems = new Vector<JMenuItem>();

	private Vector<JMenuItem> stdGroupFilePopupMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupEditPopupMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupViewPopupMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupActionsPopupMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupWindowPopupMenuItems = new Vector<JMenuItem>();
	private Vector<JMenuItem> stdGroupHelpPopupMenuItems = new Vector<JMenuItem>();

	private Vector<JComponent> stdGroupFileToolbarItems = new Vector<JComponent>();
	private Vector<JComponent> stdGroupEditToolbarItems = new Vector<JComponent>();
	private Vector<JComponent> stdGroupViewToolbarItems = new Vector<JComponent>();
	private Vector<JComponent> stdGroupActionsToolbarItems = new Vector<JComponent>();
	private Vector<JComponent> stdGroupWindowToolbarItems = new Vector<JComponent>();
	private Vector<JComponent> stdGroupHelpToolbarItems = new Vector<JComponent>();

	/**
	 * Top-level menus of special actions in arrival order; fillMenuBar casts each one to JMenu and
	 * places them between the Actions and Window menus.
	 */
	private Vector<JMenuItem> specialMenues = new Vector<JMenuItem>();
	/**
	 * Maps a section name to a Vector of popup items; all special actions with the same section
	 * name share one vector and one block in the popup menu.
	 */
	private Association specialPopupMenuItems = new Association();
	/**
	 * Maps a section name to a Vector of toolbar components; the keys also become checkbox labels
	 * in the toolbars submenu.
	 */
	private Association specialToolBars = new Association();

	/**
	 * Maps the display name of a toolbar section to Boolean.TRUE or Boolean.FALSE. Standard
	 * sections are keyed by their localized menu label and special ones by section name, so a
	 * section name equal to a menu label shares one entry.
	 */
	private Hashtable<String, Boolean> toolbarsVisibility = new Hashtable<String, Boolean>(30);
	/**
	 * Holds the listener of the standard action in each slot, kept so resetGuiItems can remove it
	 * from that slot's components on the next rebuild; null where the slot is unused.
	 */
	private ActionListener[] actionListeners = new ActionListener[35];
	private StandardActionInfo[] infos;
	/**
	 * Sets the toolbar button margins in createStdToolBarButton.
	 */
	private int stdIconHeight;

	/**
	 * Initialize some fields and the GUI for this class.
	 * 
	 * @param theFrame The standard action framework client frame that will hold the menu bar and the tool bar.
	 * @param theStdIconHeight The dimension of the standard actions icons (inside this icons are simple vector graphics images).
	 *  
	 */
	public ActionGUIGenerator(JFrame theFrame, int theStdIconHeight) {
		frame = theFrame;
		stdIconHeight = theStdIconHeight;
		
		// Both fields must be set first: initGUIGenerator installs the menu bar on the frame, and
		// the button factory reads the icon height.
		initGUIGenerator();
	}
	
	/**
	 * Creates the three containers, the 35 slot records and all standard components, then attaches
	 * the menu bar and toolbar to the frame. The NORTH constraint places the toolbar at the top
	 * when the content pane uses a BorderLayout, which is the JFrame default.
	 */
	private void initGUIGenerator() {
		menuBar = new JMenuBar();
		menuBar.setName("action fw menu bar");
		toolBar = new JToolBar();
		toolBar.setName("action fw tool bar");
		toolBar.setLayout(new ToolbarLayout()); 
		popupMenu = new JPopupMenu();
		popupMenu.setName("action fw popup menu");
		
		toolBar.setFloatable(false);
		// Not floatable, and hidden until fillToolBar finds at least one component to show.
		toolBar.setVisible(false);

		// One slot per standard action id: 0 to 10 for File (10 is exit), 11 to 19 for Edit, 20 to
		// 26 for View, 27 and 28 for Window, 29 to 34 for Help. fillMenuBar, fillPopupMenu and
		// initStdToolBar loop over these same ranges.
		infos = new StandardActionInfo[35];
		for (int i=0; i<35; i++) {
			infos[i] = new StandardActionInfo();
		}
		
		// Must run before fillMenuBar, which adds to the mnuFile through mnuHelp menus created
		// there.
		createStandardGUI();

		// With every exist flag still false and every list empty, this leaves the menu bar empty;
		// createMnuViewToolbars finds nothing and sets the submenu to null.
		fillMenuBar();
		
		frame.setJMenuBar(menuBar);
		frame.getContentPane().add(toolBar, BorderLayout.NORTH);
	}
	
	/**
	 * Builds every standard component once. Later rebuilds only choose which of them to show and
	 * never recreate them, so the names, icons, labels and key bindings read here from
	 * Localization last for the object's whole life.
	 */
	private void createStandardGUI() {
		KeyStroke defaultKS = null;
		KeyStroke[] kss = null;

		JMenuItem localMenuItem = null;

		// Top-level menus; each keeps its items between rebuilds until resetGuiItems empties it.
		mnuFile = new JMenu(Localization.getLocalization().getMenuLabel("file"));
		mnuFile.setMnemonic(Localization.getLocalization().getMnemonic("file"));
		mnuFile.setName("mnuFile");
		mnuEdit = new JMenu(Localization.getLocalization().getMenuLabel("edit"));
		mnuEdit.setMnemonic(Localization.getLocalization().getMnemonic("edit"));
		mnuEdit.setName("mnuEdit");
		mnuView = new JMenu(Localization.getLocalization().getMenuLabel("view"));
		mnuView.setMnemonic(Localization.getLocalization().getMnemonic("view"));
		mnuView.setName("mnuView");
		mnuActions = new JMenu(Localization.getLocalization().getMenuLabel("actions"));
		mnuActions.setMnemonic(Localization.getLocalization().getMnemonic("actions"));
		mnuActions.setName("mnuActions");
		mnuWindow = new JMenu(Localization.getLocalization().getMenuLabel("window"));
		mnuWindow.setMnemonic(Localization.getLocalization().getMnemonic("window"));
		mnuWindow.setName("mnuWindow");
		mnuHelp = new JMenu(Localization.getLocalization().getMenuLabel("help"));
		mnuHelp.setMnemonic(Localization.getLocalization().getMnemonic("help"));
		mnuHelp.setName("mnuHelp");

		// FILE NEW
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.new"), StandardAction.imgFileNew);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("file.new"));
		// The localized mnemonic of the ".short" key is used as the key code of a Ctrl shortcut,
		// so a translation changes the shortcut letter as well.
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("file.new.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miFileNew");
		// Slot 0. buildTargetGUI finds these components through the action id, so an action's id
		// must match the slot filled here.
		infos[0].menuItem = localMenuItem;
		infos[0].toolbarButton = createStdToolBarButton(StandardAction.imgFileNew, Localization.getLocalization().getTip("file.new"));
		infos[0].toolbarButton.setName("tcFileNew");
		// The popup gets its own copy because a Swing component can have only one parent, and the
		// menu item itself sits in the File menu.
		infos[0].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[0].popupMenuItem.setName("pmiFileNew");

		// FILE OPEN
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.open"), StandardAction.imgFileOpen);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("file.open"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("file.open.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miFileOpen");
		infos[1].menuItem = localMenuItem;
		infos[1].toolbarButton = createStdToolBarButton(StandardAction.imgFileOpen, Localization.getLocalization().getTip("file.open"));
		infos[1].toolbarButton.setName("tcFileOpen");
		infos[1].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[1].popupMenuItem.setName("pmiFileOpen");

		// FILE CLOSE
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.close"), StandardAction.imgEmpty);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("file.close"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miFileClose");
		// Close has no toolbar button, so toolbarButton stays null and the toolbar code skips this
		// slot.
		infos[2].menuItem = localMenuItem;
		infos[2].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[2].popupMenuItem.setName("pmiFileClose");

		// FILE SAVE
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.save"), StandardAction.imgFileSave);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("file.save"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("file.save.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miFileSave");
		infos[3].menuItem = localMenuItem;
		infos[3].toolbarButton = createStdToolBarButton(StandardAction.imgFileSave, Localization.getLocalization().getTip("file.save"));
		infos[3].toolbarButton.setName("tcFileSave");
		infos[3].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[3].popupMenuItem.setName("pmiFileSave");

		// FILE SAVE AS
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.save_as"), StandardAction.imgEmpty);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("file.save_as"));
		localMenuItem.setName("miFileSaveAs");
		infos[4].menuItem = localMenuItem;
		// The menu entry shows the empty icon, but the toolbar button still gets its own image.
		infos[4].toolbarButton = createStdToolBarButton(StandardAction.imgFileSaveAs, Localization.getLocalization().getTip("file.save_as"));
		infos[4].toolbarButton.setName("tcFileSaveAs");
		infos[4].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[4].popupMenuItem.setName("pmiFileSaveAs");

		// FILE REVERT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.revert"), StandardAction.imgEmpty);
		// Revert has no mnemonic or shortcut, only a label and the empty icon.
		localMenuItem.setName("miFileRevert");
		infos[5].menuItem = localMenuItem;
		infos[5].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[5].popupMenuItem.setName("pmiFileRevert");

		// FILE IMPORT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.import"), StandardAction.imgEmpty);
		localMenuItem.setName("miFileImport");
		infos[6].menuItem = localMenuItem;
		infos[6].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[6].popupMenuItem.setName("pmiFileImport");

		// FILE PREFERENCES
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.preferences"), StandardAction.imgEmpty);
		localMenuItem.setName("miFilePreferences");
		infos[7].menuItem = localMenuItem;
		infos[7].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[7].popupMenuItem.setName("pmiFilePreferences");

		// FILE PRINT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.print"), StandardAction.imgFilePrint);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("file.print"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("file.print.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miFilePrint");
		infos[8].menuItem = localMenuItem;
		infos[8].toolbarButton = createStdToolBarButton(StandardAction.imgFilePrint, Localization.getLocalization().getTip("file.print"));
		infos[8].toolbarButton.setName("tcFilePrint");
		infos[8].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[8].popupMenuItem.setName("pmiFilePrint");

		// FILE PRINT SETUP
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.print_setup"), StandardAction.imgEmpty);
		localMenuItem.setName("miFilePrintSetup");
		infos[9].menuItem = localMenuItem;
		infos[9].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[9].popupMenuItem.setName("pmiFilePrintSetup");

		// FILE EXIT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("file.exit"), StandardAction.imgEmpty);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("file.exit"));
		// Slot 10 sits outside the 0 to 9 loops; fillMenuBar adds it on its own, after a
		// separator, at the end of the standard File items.
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK, false));
		localMenuItem.setName("miFileExit");
		infos[10].menuItem = localMenuItem;
		infos[10].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[10].popupMenuItem.setName("pmiFileExit");

		
		// EDIT PROPERTIES
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.properties"), StandardAction.imgEditProperties);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("edit.properties"));
		// Alt+Enter is a fixed key stroke rather than a localized one.
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK, false));
		localMenuItem.setName("miEditProperties");
		infos[11].menuItem = localMenuItem;
		infos[11].toolbarButton = createStdToolBarButton(StandardAction.imgEditProperties, Localization.getLocalization().getTip("edit.properties"));
		infos[11].toolbarButton.setName("tcEditProperties");
		infos[11].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[11].popupMenuItem.setName("pmiEditProperties");

		// EDIT UNDO
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.undo"), StandardAction.imgEmpty);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("edit.undo"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("edit.undo.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miEditUndo");
		infos[12].menuItem = localMenuItem;
		infos[12].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[12].popupMenuItem.setName("pmiEditUndo");

		// EDIT CUT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.cut"), StandardAction.imgEditCut);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("edit.cut"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("edit.cut.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miEditCut");
		infos[13].menuItem = localMenuItem;
		infos[13].toolbarButton = createStdToolBarButton(StandardAction.imgEditCut, Localization.getLocalization().getTip("edit.cut"));
		infos[13].toolbarButton.setName("tcEditCut");
		infos[13].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[13].popupMenuItem.setName("pmiEditCut");

		// EDIT COPY
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.copy"), StandardAction.imgEditCopy);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("edit.copy"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("edit.copy.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miEditCopy");
		infos[14].menuItem = localMenuItem;
		infos[14].toolbarButton = createStdToolBarButton(StandardAction.imgEditCopy, Localization.getLocalization().getTip("edit.copy"));
		infos[14].toolbarButton.setName("tcEditCopy");
		infos[14].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[14].popupMenuItem.setName("pmiEditCopy");

		// EDIT PASTE
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.paste"), StandardAction.imgEditPaste);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("edit.paste"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("edit.paste.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miEditPaste");
		infos[15].menuItem = localMenuItem;
		infos[15].toolbarButton = createStdToolBarButton(StandardAction.imgEditPaste, Localization.getLocalization().getTip("edit.paste"));
		infos[15].toolbarButton.setName("tcEditPaste");
		infos[15].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[15].popupMenuItem.setName("pmiEditPaste");

		// EDIT DELETE
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.delete"), StandardAction.imgEditDelete);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("edit.delete"));
		// Delete with no modifier; this two-argument getKeyStroke form gives a key-pressed stroke.
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		localMenuItem.setName("miEditDelete");
		infos[16].menuItem = localMenuItem;
		infos[16].toolbarButton = createStdToolBarButton(StandardAction.imgEditDelete, Localization.getLocalization().getTip("edit.delete"));
		infos[16].toolbarButton.setName("tcEditDelete");
		infos[16].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[16].popupMenuItem.setName("pmiEditDelete");

		// EDIT FIND
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.find"), StandardAction.imgEditFind);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("edit.find"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("edit.find.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miEditFind");
		infos[17].menuItem = localMenuItem;
		infos[17].toolbarButton = createStdToolBarButton(StandardAction.imgEditFind, Localization.getLocalization().getTip("edit.find"));
		infos[17].toolbarButton.setName("tcEditFind");
		infos[17].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[17].popupMenuItem.setName("pmiEditFind");

		// EDIT FIND NEXT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.find_next"), StandardAction.imgEmpty);
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
		localMenuItem.setName("miEditFindNext");
		infos[18].menuItem = localMenuItem;
		infos[18].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[18].popupMenuItem.setName("pmiEditFindNext");

		// EDIT SELECT ALL
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("edit.select_all"), StandardAction.imgEmpty);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("edit.select_all"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(Localization.getLocalization().getMnemonic("edit.select_all.short"), InputEvent.CTRL_MASK, false));
		localMenuItem.setName("miEditSelectAll");
		infos[19].menuItem = localMenuItem;
		infos[19].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[19].popupMenuItem.setName("pmiEditSelectAll");

		// VIEW REFRESH
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("view.refresh"), StandardAction.imgViewRefresh);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("view.refresh"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		localMenuItem.setName("miViewRefresh");
		infos[20].menuItem = localMenuItem;
		infos[20].toolbarButton = createStdToolBarButton(StandardAction.imgViewRefresh, Localization.getLocalization().getTip("view.refresh"));
		infos[20].toolbarButton.setName("tcViewRefresh");
		infos[20].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[20].popupMenuItem.setName("pmiViewRefresh");

		// VIEW SCROLL FORWARD 
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("view.scroll_forward"), StandardAction.imgViewScrollForward);
		localMenuItem.setName("miViewScrollForward");
		infos[21].menuItem = localMenuItem;
		infos[21].toolbarButton = createStdToolBarButton(StandardAction.imgViewScrollForward, Localization.getLocalization().getTip("view.scroll_forward"));
		infos[21].toolbarButton.setName("tcViewScrollForward");
		infos[21].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[21].popupMenuItem.setName("pmiViewScrollForward");

		// VIEW SCROLL BACK
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("view.scroll_back"), StandardAction.imgViewScrollBack);
		localMenuItem.setName("miViewScrollBack");
		infos[22].menuItem = localMenuItem;
		infos[22].toolbarButton = createStdToolBarButton(StandardAction.imgViewScrollBack, Localization.getLocalization().getTip("view.scroll_back"));
		infos[22].toolbarButton.setName("tcViewScrollBack");
		infos[22].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[22].popupMenuItem.setName("pmiViewScrollBack");

		// VIEW ZOOM IN
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("view.zoom_in"), StandardAction.imgViewZoomIn);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("view.zoom_in"));
		// The plus key on the numeric keypad, with no modifier; zoom out below uses the keypad
		// minus key.
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0));
		localMenuItem.setName("miViewZoomIn");
		infos[23].menuItem = localMenuItem;
		infos[23].toolbarButton = createStdToolBarButton(StandardAction.imgViewZoomIn, Localization.getLocalization().getTip("view.zoom_in"));
		infos[23].toolbarButton.setName("tcViewZoomIn");
		infos[23].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[23].popupMenuItem.setName("pmiViewZoomIn");

		// VIEW ZOOM OUT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("view.zoom_out"), StandardAction.imgViewZoomOut);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("view.zoom_out"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0));
		localMenuItem.setName("miViewZoomOut");
		infos[24].menuItem = localMenuItem;
		infos[24].toolbarButton = createStdToolBarButton(StandardAction.imgViewZoomOut, Localization.getLocalization().getTip("view.zoom_out"));
		infos[24].toolbarButton.setName("tcViewZoomOut");
		infos[24].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[24].popupMenuItem.setName("pmiViewZoomOut");

		// VIEW PAGE FORWARD
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("view.page_forward"), StandardAction.imgViewPageForward);
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
		localMenuItem.setName("miViewPageForward");
		infos[25].menuItem = localMenuItem;
		infos[25].toolbarButton = createStdToolBarButton(StandardAction.imgViewPageForward, Localization.getLocalization().getTip("view.page_forward"));
		infos[25].toolbarButton.setName("tcViewPageForward");
		infos[25].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[25].popupMenuItem.setName("pmiViewPageForward");

		// VIEW PAGE BACK
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("view.page_back"), StandardAction.imgViewPageBack);
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0));
		localMenuItem.setName("miViewPageBack");
		infos[26].menuItem = localMenuItem;
		infos[26].toolbarButton = createStdToolBarButton(StandardAction.imgViewPageBack, Localization.getLocalization().getTip("view.page_back"));
		infos[26].toolbarButton.setName("tcViewPageBack");
		infos[26].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[26].popupMenuItem.setName("pmiViewPageBack");

		// WINDOW TILE
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("window.tile"));
		// Window items are built without an icon, so their popup copies have none either.
		localMenuItem.setName("miWindowTile");
		defaultKS = KeyStroke.getKeyStroke(KeyEvent.VK_F4, 16);
		kss = Localization.getLocalization().getAccelerators("window.tile", defaultKS);
		for (int i=0; i<kss.length; i++) {
			localMenuItem.setAccelerator(kss[i]);
		}
		infos[27].menuItem = localMenuItem;
		infos[27].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[27].popupMenuItem.setName("pmiWindowTile");

		// WINDOW CASCADE
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("window.cascade"));
		localMenuItem.setName("miWindowCascade");
		defaultKS = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 16);
		kss = Localization.getLocalization().getAccelerators("window.cascade", defaultKS);
		for (int i=0; i<kss.length; i++) {
			localMenuItem.setAccelerator(kss[i]);
		}
		infos[28].menuItem = localMenuItem;
		infos[28].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[28].popupMenuItem.setName("pmiWindowCascade");

		// HELP CONTEXT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("help.context"), StandardAction.imgHelpContext);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("help.context"));
		// Shift+F1 opens context help, while plain F1 is bound to help contents below.
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.SHIFT_MASK, false));
		localMenuItem.setName("miHelpContext");
		infos[29].menuItem = localMenuItem;
		infos[29].toolbarButton = createStdToolBarButton(StandardAction.imgHelpContext, Localization.getLocalization().getTip("help.context"));
		infos[29].toolbarButton.setName("tcHelpContext");
		infos[29].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[29].popupMenuItem.setName("pmiHelpContext");

		// HELP CONTENTS
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("help.contents"), StandardAction.imgHelpContents);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("help.contents"));
		localMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		localMenuItem.setName("miHelpContents");
		infos[30].menuItem = localMenuItem;
		infos[30].toolbarButton = createStdToolBarButton(StandardAction.imgHelpContents, Localization.getLocalization().getTip("help.contents"));
		infos[30].toolbarButton.setName("tcHelpContents");
		infos[30].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[30].popupMenuItem.setName("pmiHelpContents");

		// HELP INDEX
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("help.index"), StandardAction.imgEmpty);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("help.index"));
		localMenuItem.setName("miHelpIndex");
		infos[31].menuItem = localMenuItem;
		infos[31].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[31].popupMenuItem.setName("pmiHelpIndex");

		// HELP SEARCH
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("help.search"), StandardAction.imgHelpSearch);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("help.search"));
		infos[32].menuItem = localMenuItem;
		localMenuItem.setName("miHelpSearch");
		infos[32].toolbarButton = createStdToolBarButton(StandardAction.imgHelpSearch, Localization.getLocalization().getTip("help.search"));
		infos[32].toolbarButton.setName("tcHelpSearch");
		infos[32].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[32].popupMenuItem.setName("pmiHelpSearch");

		// HELP SHORTCUTS
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("help.shortcuts"), StandardAction.imgEmpty);
		localMenuItem.setName("miHelpShortcuts");
		infos[33].menuItem = localMenuItem;
		infos[33].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[33].popupMenuItem.setName("pmiHelpShortcuts");

		// HELP ABOUT
		localMenuItem = new JMenuItem(Localization.getLocalization().getMenuLabel("help.about"), StandardAction.imgHelpAbout);
		localMenuItem.setMnemonic(Localization.getLocalization().getMnemonic("help.about"));
		localMenuItem.setName("miHelpAbout");
		infos[34].menuItem = localMenuItem;
		infos[34].toolbarButton = createStdToolBarButton(StandardAction.imgHelpAbout, Localization.getLocalization().getTip("help.about"));
		infos[34].toolbarButton.setName("tcHelpAbout");
		infos[34].popupMenuItem = createStdPopupMenuItem(localMenuItem);
		infos[34].popupMenuItem.setName("pmiHelpAbout");
	}
	
	/**
	 * Rebuilds the whole GUI for a new action set. It first resets every flag, list and listener
	 * and empties the three containers. It then sorts each action into standard slots, group lists
	 * or special sections, and finally fills the toolbar lists, the menu bar, the toolbar and the
	 * popup menu. Passing null skips the sorting step.
	 */
	public void buildTargetGUI(IActions theIActions) {
		resetGuiItems();
		
		// resetGuiItems empties the menus; these calls also drop the top-level menus and the
		// toolbar and popup contents, so the fill methods start from empty containers.
		menuBar.removeAll();
		popupMenu.removeAll();
		toolBar.removeAll();

		// if theIActions == null => initialize with Standard GUI ...
		if (theIActions == null) {
			// resetGuiItems has just cleared every flag and list, so the fill steps below produce
			// an empty menu bar, a hidden toolbar and an empty popup menu.
			initStdToolBar();
			
			fillMenuBar();
			menuBar.repaint();
			menuBar.revalidate();
			fillToolBar();
			
			fillPopupMenu();
			return;
		}
		
		// get Actions ...
		TAction[] actions = theIActions.getActions();
		
		StandardAction stdAction = null;
		int actionId = -1;
		StandardGroupAction stdGroupAction = null;
		JMenuItem menuItem = null, popupMenuItem = null;
		JComponent toolbarComponent = null;
		SpecialAction specialAction = null;
		String actionName = null;
		Vector<JComponent> v = null;
		
		// The three type checks are separate ifs, not else-ifs, so an action that is an instance
		// of more than one type is handled by each matching branch.
		for (int i=0; i<actions.length; i++) {
			// Every action gets the frame, whatever its type.
			actions[i].frame = frame;

			/////////////////////////////////////////////////////
			// STANDARD ACTIONS
			if (actions[i] instanceof StandardAction) {
				stdAction = (StandardAction) actions[i];
				// Used directly as an index into infos and actionListeners, so it must lie between
				// 0 and 34; any other id throws ArrayIndexOutOfBoundsException.
				actionId = stdAction.getActionId();

				// Stored so the next resetGuiItems can detach this listener from the slot's
				// components.
				actionListeners[actionId] = stdAction.utilActionLisener;
				infos[actionId].exist = true;

				// The menu item is always handed over; the popup item and toolbar button are
				// handed over only when the action asks for them.
				stdAction.setMenuItem(infos[actionId].menuItem);

				if (stdAction.isHasPopupMenuItem()) {
					stdAction.setPopupMenuItem(infos[actionId].popupMenuItem);
					infos[actionId].hasPopupMenuItem = true;
				}

				// An action asking for a toolbar component in a slot without a button, such as
				// undo, gets none, and hasToolbarButton stays false.
				if (stdAction.isHasToolbarComponent() && infos[actionId].toolbarButton != null) {
					stdAction.setToolbarComponent(infos[actionId].toolbarButton);
					// Clicking the button then leaves keyboard focus where it was.
					infos[actionId].toolbarButton.setRequestFocusEnabled(false); 
					infos[actionId].hasToolbarButton = true;
				}
			}

			/////////////////////////////////////////////////////
			// STANDARD GROUP ACTIONS
			if (actions[i] instanceof StandardGroupAction) {
				stdGroupAction = (StandardGroupAction) actions[i];
				
				// Any of the three components may be null; each one is listed only when present.
				menuItem = stdGroupAction.getTopLevelMenuItem();

				popupMenuItem = stdGroupAction.getTopLevelPopupMenuItem();

				toolbarComponent = stdGroupAction.getToolbarComponent();
				if (toolbarComponent != null) {
					toolbarComponent.setRequestFocusEnabled(false); 
				}
				
				// Group ids 1 to 6 select File, Edit, View, Actions, Window and Help; the
				// components of any other id are dropped.
				switch (stdGroupAction.getGroupId()) {
					case 1: // file
						// The contains check keeps a component from being listed twice when
						// several group actions return the same top-level item.
						if (menuItem != null && !stdGroupFileMenuItems.contains(menuItem)) {
							stdGroupFileMenuItems.addElement(menuItem);
						}
						if (popupMenuItem != null && !stdGroupFilePopupMenuItems.contains(popupMenuItem)) {
							stdGroupFilePopupMenuItems.addElement(popupMenuItem);
						}
						if (toolbarComponent != null && !stdGroupFileToolbarItems.contains(toolbarComponent)) {
							stdGroupFileToolbarItems.addElement(toolbarComponent);
						}
						break;
					case 2: // edit
						if (menuItem != null && !stdGroupEditMenuItems.contains(menuItem)) {
							stdGroupEditMenuItems.addElement(menuItem);
						}
						if (popupMenuItem != null && !stdGroupEditPopupMenuItems.contains(popupMenuItem)) {
							stdGroupEditPopupMenuItems.addElement(popupMenuItem);
						}
						if (toolbarComponent != null && !stdGroupEditToolbarItems.contains(toolbarComponent)) {
							stdGroupEditToolbarItems.addElement(toolbarComponent);
						}
						break;
					case 3: // view
						if (menuItem != null && !stdGroupViewMenuItems.contains(menuItem)) {
							stdGroupViewMenuItems.addElement(menuItem);
						}
						if (popupMenuItem != null && !stdGroupViewPopupMenuItems.contains(popupMenuItem)) {
							stdGroupViewPopupMenuItems.addElement(popupMenuItem);
						}
						if (toolbarComponent != null && !stdGroupViewToolbarItems.contains(toolbarComponent)) {
							stdGroupViewToolbarItems.addElement(toolbarComponent);
						}
						break;
					case 4: // actions
						if (menuItem != null && !stdGroupActionsMenuItems.contains(menuItem)) {
							stdGroupActionsMenuItems.addElement(menuItem);
						}
						if (popupMenuItem != null && !stdGroupActionsPopupMenuItems.contains(popupMenuItem)) {
							stdGroupActionsPopupMenuItems.addElement(popupMenuItem);
						}
						if (toolbarComponent != null && !stdGroupActionsToolbarItems.contains(toolbarComponent)) {
							stdGroupActionsToolbarItems.addElement(toolbarComponent);
						}
						break;
					case 5: // window
						if (menuItem != null && !stdGroupWindowMenuItems.contains(menuItem)) {
							stdGroupWindowMenuItems.addElement(menuItem);
						}
						if (popupMenuItem != null && !stdGroupWindowPopupMenuItems.contains(popupMenuItem)) {
							stdGroupWindowPopupMenuItems.addElement(popupMenuItem);
						}
						if (toolbarComponent != null && !stdGroupWindowToolbarItems.contains(toolbarComponent)) {
							stdGroupWindowToolbarItems.addElement(toolbarComponent);
						}
						break;
					case 6: // help
						if (menuItem != null && !stdGroupHelpMenuItems.contains(menuItem)) {
							stdGroupHelpMenuItems.addElement(menuItem);
						}
						if (popupMenuItem != null && !stdGroupHelpPopupMenuItems.contains(popupMenuItem)) {
							stdGroupHelpPopupMenuItems.addElement(popupMenuItem);
						}
						if (toolbarComponent != null && !stdGroupHelpToolbarItems.contains(toolbarComponent)) {
							stdGroupHelpToolbarItems.addElement(toolbarComponent);
						}
						break;
				}
			}

			/////////////////////////////////////////////////////
			// SPECIAL ACTIONS
			if (actions[i] instanceof SpecialAction) {
				specialAction = (SpecialAction) actions[i];

				// getTopLevelMenu must return a JMenu, because fillMenuBar casts each entry of
				// specialMenues to JMenu.
				menuItem = specialAction.getTopLevelMenu();				
				popupMenuItem = specialAction.getTopLevelPopupMenuItem();				
				toolbarComponent = specialAction.getToolbarComponent();				
				// The section name groups components. For example, two special actions with
				// section name "Draw" and one popup item each end up in a single vector of two
				// items, shown in the popup menu as one block followed by one separator.
				actionName = specialAction.getSectionName();

				// NOTE: the menu item is a JMenu here not a JMenuItem !
				if (menuItem != null && !specialMenues.contains(menuItem)) {
					specialMenues.addElement(menuItem);
				}

				if (popupMenuItem != null) {
					// The stored value is always a Vector created below, so the raw cast holds.
					v = (Vector) specialPopupMenuItems.get(actionName);
					if (v != null) {
						v.addElement(popupMenuItem);
					}
					else {
						v = new Vector<JComponent>();
						v.addElement(popupMenuItem);
						// The first item of a section creates its vector and registers the name,
						// which fixes the section's position in every later iteration.
						specialPopupMenuItems.put(actionName, v);
					}
				}

				if (toolbarComponent != null) {
					toolbarComponent.setRequestFocusEnabled(false); 
					// Toolbar components are grouped the same way; each section name also becomes
					// one checkbox in the toolbars submenu.
					v = (Vector) specialToolBars.get(actionName);
					if (v != null) {
						v.addElement(toolbarComponent);
					}
					else {
						v = new Vector<JComponent>();
						v.addElement(toolbarComponent);
						specialToolBars.put(actionName, v);
					}
				}
			}
		}

		// The order of these calls matters. initStdToolBar fills the standard toolbar lists and
		// clears the visibility table. fillMenuBar then builds the toolbars submenu, whose
		// checkboxes put TRUE for every section. Only after that can fillToolBar find those
		// entries; run first, it would get null for every standard section and leave it out.
		initStdToolBar();
		
		fillMenuBar();
		menuBar.repaint();
		menuBar.revalidate();
		fillToolBar();
		
		fillPopupMenu();
	}

	/**
	 * Copies the text, icon, mnemonic, accelerator and horizontal text position into a new item.
	 * The name and any listeners are not copied, so callers set the name afterwards.
	 */
	private JMenuItem createStdPopupMenuItem(JMenuItem source) {
		JMenuItem mnuItem = new JMenuItem(source.getText(), source.getIcon());
		mnuItem.setMnemonic(source.getMnemonic());
		mnuItem.setAccelerator(source.getAccelerator());
		mnuItem.setHorizontalTextPosition(source.getHorizontalTextPosition());
		return mnuItem;
	}
	
	private JButton createStdToolBarButton(ImageIcon btnImage, String btnToolTipText) {
		JButton button = null;
		button = new JButton(btnImage);
		button.setToolTipText(btnToolTipText);
		// Integer division spreads the extra height over both sides: an icon height of 32 gives 4
		// on each side, 27 gives 1, and 24 gives 0.
		int margin = (stdIconHeight - 24) / 2;
		// if stdIconHeight == 24 margin == 0
		button.setMargin( new Insets(margin, margin, margin, margin) );

		return button;
	}
	
	/**
	 * Returns the generator to the empty state that buildTargetGUI starts from: menus emptied,
	 * slot listeners detached, flags cleared, and every component list and section map emptied.
	 * The standard components themselves are kept for reuse.
	 */
	private void resetGuiItems() {
		mnuFile.removeAll();
		mnuEdit.removeAll();
		mnuView.removeAll();
		mnuActions.removeAll();
		mnuWindow.removeAll();
		mnuHelp.removeAll();
		// The submenu is dropped entirely, and fillMenuBar builds a new one.
		if (mnuViewToolbars != null) {
			mnuViewToolbars.removeAll();
		}
		mnuViewToolbars = null;
		
		for (int i=0; i<35; i++) {
			if (actionListeners[i] != null) {
				// Every slot has a menu item and a popup item from createStandardGUI, so only the
				// toolbar button needs a null check.
				infos[i].menuItem.removeActionListener(actionListeners[i]);
				infos[i].popupMenuItem.removeActionListener(actionListeners[i]);
				if (infos[i].toolbarButton != null) {
					infos[i].toolbarButton.removeActionListener(actionListeners[i]);
				}
				// Cleared so that a slot unused by the next action set is not detached again.
				actionListeners[i] = null;
			}

			// Cleared for every slot, used or not.
			infos[i].exist = false;
			infos[i].hasPopupMenuItem = false;
			infos[i].hasToolbarButton = false;
		}
		
		stdFileToolbarItems.clear();
		stdEditToolbarItems.clear();
		stdViewToolbarItems.clear();
		stdWindowToolbarItems.clear();
		stdHelpToolbarItems.clear();

		stdGroupFileMenuItems.clear();
		stdGroupEditMenuItems.clear();
		stdGroupViewMenuItems.clear();
		stdGroupActionsMenuItems.clear();
		stdGroupWindowMenuItems.clear();
		stdGroupHelpMenuItems.clear();

		stdGroupFilePopupMenuItems.clear();
		stdGroupEditPopupMenuItems.clear();
		stdGroupViewPopupMenuItems.clear();
		stdGroupActionsPopupMenuItems.clear();
		stdGroupWindowPopupMenuItems.clear();
		stdGroupHelpPopupMenuItems.clear();

		stdGroupFileToolbarItems.clear();
		stdGroupEditToolbarItems.clear();
		stdGroupViewToolbarItems.clear();
		stdGroupActionsToolbarItems.clear();
		stdGroupWindowToolbarItems.clear();
		stdGroupHelpToolbarItems.clear();

		specialMenues.clear();
		specialPopupMenuItems.clear();
		specialToolBars.clear();
	}
	
	/**
	 * Fills the popup menu in the order File, Edit, View, Actions, special sections, Window, Help.
	 * Standard items appear only where hasPopupMenuItem is set, and group items follow their
	 * section's standard items with no separator between them. separatorAdded is true exactly when
	 * the last component added is a separator, which keeps separators from doubling and lets a
	 * trailing one be removed at the end.
	 */
	private void fillPopupMenu() {
		boolean separatorAdded = false;
		int size = 0;

		// File ...
		for (int i=0; i<=9; i++) {
			if (infos[i].hasPopupMenuItem) {
				popupMenu.add(infos[i].popupMenuItem);
			}
		}

		// one or more standard groups - no separator
		size = stdGroupFilePopupMenuItems.size();
		// Group items of the File section follow the standard ones directly.
		for (int i=0; i<size; i++) {
			popupMenu.add( stdGroupFilePopupMenuItems.elementAt(i) );
		}

		// separator
		if (popupMenu.getComponentCount() > 0) {
			// No separatorAdded check is needed here, because nothing earlier could have set it.
			popupMenu.addSeparator();
			separatorAdded = true;
		}
		
		
		// Edit ...
		for (int i=11; i<=19; i++) {
			if (infos[i].hasPopupMenuItem) {
				popupMenu.add(infos[i].popupMenuItem);
				separatorAdded = false;
			}
		}

		// one or more standard groups - no separator
		size = stdGroupEditPopupMenuItems.size();
		for (int i=0; i<size; i++) {
			popupMenu.add( stdGroupEditPopupMenuItems.elementAt(i) );
			separatorAdded = false;
		}
		
		// separator
		if (popupMenu.getComponentCount() > 0 && !separatorAdded) {
			// For example, with only copy (slot 14) and about (slot 34) enabled, File adds nothing
			// and no separator. Edit adds copy, and a separator follows here. View, Actions and
			// Window add nothing, and the flag blocks further separators. Help then adds about,
			// giving copy, separator, about.
			popupMenu.addSeparator();
			separatorAdded = true;
		}

		
		// View ...
		for (int i=20; i<=26; i++) {
			if (infos[i].hasPopupMenuItem) {
				popupMenu.add(infos[i].popupMenuItem);
				separatorAdded = false;
			}
		}

		// one or more standard groups - no separator
		size = stdGroupViewPopupMenuItems.size();
		for (int i=0; i<size; i++) {
			popupMenu.add( stdGroupViewPopupMenuItems.elementAt(i) );
			separatorAdded = false;
		}
		
		// separator
		if (popupMenu.getComponentCount() > 0 && !separatorAdded) {
			popupMenu.addSeparator();
			separatorAdded = true;
		}

		
		// Actions ...
		// one or more standard groups - no separator
		size = stdGroupActionsPopupMenuItems.size();
		for (int i=0; i<size; i++) {
			popupMenu.add(stdGroupActionsPopupMenuItems.elementAt(i));
			separatorAdded = false;
		}

		// separator 
		if (popupMenu.getComponentCount() > 0 && !separatorAdded) {
			popupMenu.addSeparator();
			separatorAdded = true;
		}


		// Special Actions Menues ...
		Enumeration<Object> enumeration = specialPopupMenuItems.keys();
		// Sections come out in the order buildTargetGUI first saw their names.
		String key = null;
		Vector<JMenuItem> v = null;
		int vSize = 0;
		while (enumeration.hasMoreElements()) {
			key = (String) enumeration.nextElement();
			v = (Vector) specialPopupMenuItems.get(key);
			vSize = v.size();
			for (int i=0; i<vSize; i++) {
				popupMenu.add(v.elementAt(i));
			}

			// separator
			popupMenu.addSeparator();
			// Each special section ends with its own separator; the vectors are never empty
			// because each one is created holding an item.
			separatorAdded = true;
		}

		// separator 
		if (popupMenu.getComponentCount() > 0 && !separatorAdded) {
			popupMenu.addSeparator();
			separatorAdded = true;
		}
		
		// Window ...
		for (int i=27; i<=28; i++) {
			if (infos[i].hasPopupMenuItem) {
				popupMenu.add(infos[i].popupMenuItem);
				separatorAdded = false;
			}
		}

		// one or more standard groups - no separator
		size = stdGroupWindowPopupMenuItems.size();
		for (int i=0; i<size; i++) {
			popupMenu.add( stdGroupWindowPopupMenuItems.elementAt(i) );
			separatorAdded = false;
		}
		
		// separator
		if (popupMenu.getComponentCount() > 0 && !separatorAdded) {
			popupMenu.addSeparator();
			separatorAdded = true;
		}

		
		// Help ...
		for (int i=29; i<=34; i++) {
			if (infos[i].hasPopupMenuItem) {
				popupMenu.add(infos[i].popupMenuItem);
				separatorAdded = false;
			}
		}

		// one or more standard groups - no separator
		size = stdGroupHelpPopupMenuItems.size();
		for (int i=0; i<size; i++) {
			popupMenu.add( stdGroupHelpPopupMenuItems.elementAt(i) );
			separatorAdded = false;
		}

		// Remove the last separator !
		if (separatorAdded) {
			// Removes the trailing separator of the last non-empty block, so the menu never ends
			// with one.
			popupMenu.remove(popupMenu.getComponentCount()-1);
		}
	}
	
	/**
	 * Rebuilds the menu bar from the slot flags and component lists, adding a top-level menu only
	 * when it has items, in the order File, Edit, View, Actions, special menus, Window, Help. The
	 * File to Help menus are emptied by resetGuiItems, not here, so this relies on running after
	 * that reset or on freshly created menus, as buildTargetGUI and the constructor arrange.
	 */
	private void fillMenuBar() {
		int size = 0;
		
		menuBar.removeAll();

		// file menu
		for (int i=0; i<=9; i++) {
			if (infos[i].exist) {
				mnuFile.add(infos[i].menuItem);
			}
		}
		
		// separator
		if (infos[10].exist) {
			// Exit gets a separator in front of it only when other file items are already present.
			if (mnuFile.getItemCount() > 0) {
				mnuFile.addSeparator();
			}
			mnuFile.add(infos[10].menuItem);
		}

		// one or more standard groups - with separator 
		if (stdGroupFileMenuItems.size() > 0) {
			mnuFile.addSeparator();
			size = stdGroupFileMenuItems.size();
			for (int i=0; i<size; i++) {
				mnuFile.add( stdGroupFileMenuItems.elementAt(i) );
			}
		}

		// A menu with no entries stays off the bar, so an action set without file entries shows no
		// File menu.
		if (mnuFile.getItemCount() > 0) {
			menuBar.add(mnuFile);
		}

		
		// edit menu
		for (int i=11; i<=19; i++) {
			if (infos[i].exist) {
				mnuEdit.add(infos[i].menuItem);
			}
		}
		
		// one or more standard groups - with separator 
		if (stdGroupEditMenuItems.size() > 0) {
			if (mnuEdit.getItemCount() > 0) {
				mnuEdit.addSeparator();
			}
			size = stdGroupEditMenuItems.size();
			for (int i=0; i<size; i++) {
				mnuEdit.add(stdGroupEditMenuItems.elementAt(i) );
			}
		}

		if (mnuEdit.getItemCount() > 0) {
			menuBar.add(mnuEdit);
		}

		
		// view menu
		for (int i=20; i<=26; i++) {
			if (infos[i].exist) {
				mnuView.add(infos[i].menuItem);
			}
		}

		// one or more standard groups - with separator 
		if (stdGroupViewMenuItems.size() > 0) {
			mnuView.addSeparator();
			size = stdGroupViewMenuItems.size();
			for (int i=0; i<size; i++) {
				mnuView.add( stdGroupViewMenuItems.elementAt(i) );
			}
		}

		// toolbars
		createMnuViewToolbars();
		// separator
		if (mnuViewToolbars != null) {
			// createMnuViewToolbars has just rebuilt the submenu from the standard and special
			// toolbar lists, which buildTargetGUI fills beforehand. It is null when no section has
			// toolbar components, and then neither a separator nor the submenu is added.
			if (mnuView.getItemCount() > 0) {
				mnuView.addSeparator();
			}
			mnuView.add(mnuViewToolbars);
		}
		
		if (mnuView.getItemCount() > 0) {
			menuBar.add(mnuView);
		}


		// actions menu
		if (stdGroupActionsMenuItems.size() > 0) {
			// The Actions menu holds only group items; no standard slot belongs to it.
			size = stdGroupActionsMenuItems.size();
			for (int i=0; i<size; i++) {
				mnuActions.add( stdGroupActionsMenuItems.elementAt(i) );
			}
		}

		if (mnuActions.getItemCount() > 0) {
			menuBar.add(mnuActions);
		}
		

		// special action menues
		size = specialMenues.size();
		// Special menus go straight onto the bar, each as its own top-level menu between Actions
		// and Window.
		if (size > 0) {
			for (int i=0; i<size; i++) {
				menuBar.add( (JMenu) specialMenues.elementAt(i) );
			}
		}

		
		// window menu
		for (int i=27; i<=28; i++) {
			// Only the two window slots, 27 and 28.
			if (infos[i].exist) {
				mnuWindow.add(infos[i].menuItem);
			}
		}

		// one or more standard groups - with separator 
		if (stdGroupWindowMenuItems.size() > 0) {
			if (mnuWindow.getItemCount() > 0) {
				mnuWindow.addSeparator();
			}
			size = stdGroupWindowMenuItems.size();
			for (int i=0; i<size; i++) {
				mnuWindow.add( stdGroupWindowMenuItems.elementAt(i) );
			}
		}
		
		if (mnuWindow.getItemCount() > 0) {
			menuBar.add(mnuWindow);
		}


		// help menu
		for (int i=29; i<=34; i++) {
			if (infos[i].exist) {
				mnuHelp.add(infos[i].menuItem);
			}
		}

		// one or more standard groups - with separator 
		if (stdGroupHelpMenuItems.size() > 0) {
			if (mnuHelp.getItemCount() > 0) {
				mnuHelp.addSeparator();
			}
			size = stdGroupHelpMenuItems.size();
			for (int i=0; i<size; i++) {
				mnuHelp.add( stdGroupHelpMenuItems.elementAt(i) );
			}
		}
		
		if (mnuHelp.getItemCount() > 0) {
			menuBar.add(mnuHelp);
		}
	}
	
	/**
	 * Creates a fresh checkbox submenu with one entry per toolbar section that has components. The
	 * six standard sections come first, keyed by their localized menu labels, followed by each
	 * special section by name in insertion order. Each entry added also resets that section's
	 * visibility to TRUE, so an earlier checkbox choice does not survive a rebuild.
	 */
	private void createMnuViewToolbars() {
		mnuViewToolbars = new JMenu(Localization.getLocalization().getMenuLabel("view.toolbars"));
		mnuViewToolbars.setMnemonic(Localization.getLocalization().getMnemonic("view.toolbars"));
		mnuViewToolbars.setIcon(StandardAction.imgEmpty);
		mnuViewToolbars.setName("miViewToolbars");
		
		if (stdFileToolbarItems.size() > 0 || stdGroupFileToolbarItems.size() > 0) {
			createTbVisibilityMenuItem(Localization.getLocalization().getMenuLabel("file"));
		}

		if (stdEditToolbarItems.size() > 0 || stdGroupEditToolbarItems.size() > 0) {
			createTbVisibilityMenuItem(Localization.getLocalization().getMenuLabel("edit"));
		}

		if (stdViewToolbarItems.size() > 0 || stdGroupViewToolbarItems.size() > 0) {
			createTbVisibilityMenuItem(Localization.getLocalization().getMenuLabel("view"));
		}

		// The Actions section has no standard toolbar buttons, so only group components count.
		if (stdGroupActionsToolbarItems.size() > 0) {
			createTbVisibilityMenuItem(Localization.getLocalization().getMenuLabel("actions"));
		}

		if (stdWindowToolbarItems.size() > 0 || stdGroupWindowToolbarItems.size() > 0) {
			createTbVisibilityMenuItem(Localization.getLocalization().getMenuLabel("window"));
		}

		if (stdHelpToolbarItems.size() > 0 || stdGroupHelpToolbarItems.size() > 0) {
			createTbVisibilityMenuItem(Localization.getLocalization().getMenuLabel("help"));
		}

		// get toolbar menu key
		Enumeration<Object> enumeration = specialToolBars.keys();
		while (enumeration.hasMoreElements()) {
			createTbVisibilityMenuItem(((String) enumeration.nextElement()));
		}
		
		// Null tells fillMenuBar to add no submenu.
		if (mnuViewToolbars.getItemCount() == 0) {
			mnuViewToolbars = null;
		}		
	}
	
	/**
	 * Adds one checked checkbox for a toolbar section and marks the section visible, so the
	 * checkbox state and the visibility table start out in agreement.
	 */
	private void createTbVisibilityMenuItem(String toolBarName) {
		JMenuItem mnuItem = null;
		
		mnuItem = new JCheckBoxMenuItem(toolBarName, true);
		mnuItem.setName(toolBarName);
		toolbarsVisibility.put(toolBarName, Boolean.TRUE);
		mnuItem.addActionListener(tbVisListener);
		// Replaces the name set just above, so the item is named "miToolbar" followed by the
		// section name.
		mnuItem.setName("miToolbar" + toolBarName);
		
		mnuViewToolbars.add(mnuItem);
	}
	
	// Collects the existing toolbar buttons of the standard actions; the buttons themselves are created only once.
	private void initStdToolBar() {
		// Clearing here drops every visibility entry; createTbVisibilityMenuItem puts them back
		// during fillMenuBar, which must run afterwards.
		toolbarsVisibility.clear();
		
		// Only slots whose action asked for a toolbar component and that have a button are
		// collected, over the File, Edit, View and Help slot ranges.
		for (int i=0; i<=9; i++) {
			if (infos[i].hasToolbarButton) {
				stdFileToolbarItems.add(infos[i].toolbarButton);
			}
		}

		for (int i=11; i<=19; i++) {
			if (infos[i].hasToolbarButton) {
				stdEditToolbarItems.add(infos[i].toolbarButton);
			}
		}

		for (int i=20; i<=26; i++) {
			if (infos[i].hasToolbarButton) {
				stdViewToolbarItems.add(infos[i].toolbarButton);
			}
		}

		for (int i=29; i<=34; i++) {
			if (infos[i].hasToolbarButton) {
				stdHelpToolbarItems.add(infos[i].toolbarButton);
			}
		}
	}
	
	/**
	 * Refills the toolbar from scratch in the order File, Edit, View, Actions, special sections,
	 * Window, Help, skipping each section whose visibility entry is not set. A separator goes
	 * before a standard section only when the toolbar already holds something and that section has
	 * components. The toolbar is shown only when at least one component was added. This runs on
	 * each rebuild and on every checkbox change.
	 */
	private void fillToolBar() {
		int i = 0;
		int size = 0;
		boolean separatorAdded = false;
		
		// All components are re-added each time; a checkbox change does not rebuild the lists,
		// only this layout.
		toolBar.removeAll();

		// The identity comparison works because only the Boolean.TRUE and Boolean.FALSE constants
		// are ever stored; a missing key gives null, and the section is left out.
		if (toolbarsVisibility.get(Localization.getLocalization().getMenuLabel("file")) == Boolean.TRUE) {
			size = stdFileToolbarItems.size();

			for (i=0; i<size; i++) {
				toolBar.add( stdFileToolbarItems.elementAt(i) );
			}

			size = stdGroupFileToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdGroupFileToolbarItems.elementAt(i) );
			}
		}


		if (toolbarsVisibility.get(Localization.getLocalization().getMenuLabel("edit")) == Boolean.TRUE) {
			if (toolBar.getComponentCount() > 0 &&
				(stdEditToolbarItems.size() > 0 || stdGroupEditToolbarItems.size() > 0)) {
				toolBar.addSeparator();
			}
		
			size = stdEditToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdEditToolbarItems.elementAt(i) );
			}

			size = stdGroupEditToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdGroupEditToolbarItems.elementAt(i) );
			}
		}


		if (toolbarsVisibility.get(Localization.getLocalization().getMenuLabel("view")) == Boolean.TRUE) {
			if (toolBar.getComponentCount() > 0 &&
				(stdViewToolbarItems.size() > 0 || stdGroupViewToolbarItems.size() > 0)) {
				toolBar.addSeparator();
			}

			size = stdViewToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdViewToolbarItems.elementAt(i) );
			}

			size = stdGroupViewToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdGroupViewToolbarItems.elementAt(i) );
			}
		}


		if (toolbarsVisibility.get(Localization.getLocalization().getMenuLabel("actions")) == Boolean.TRUE) {
			if (toolBar.getComponentCount() > 0 &&
				stdGroupActionsToolbarItems.size() > 0) {
				toolBar.addSeparator();
			}
		
			size = stdGroupActionsToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdGroupActionsToolbarItems.elementAt(i) );
			}
		}


		// One separator goes before the special sections when anything precedes them;
		// separatorAdded then stops Window and Help from adding a second separator right after it.
		if (toolBar.getComponentCount() > 0 && !specialToolBars.isEmpty()) {
			toolBar.addSeparator();
			separatorAdded = true;
		}
		Enumeration<Object> enumeration = specialToolBars.keys();
		String toolbarName = null;
		Vector<Object> v = null;
		int vSize = 0;
		while (enumeration.hasMoreElements()) {
			// A special section is skipped only when its entry is FALSE, so a section with no
			// entry at all is still shown, unlike the standard sections.
			toolbarName = (String) enumeration.nextElement();
			// if the toolbar is not visible continue ...
			if (toolbarsVisibility.get(toolbarName) == Boolean.FALSE) continue;

			v = (Vector) specialToolBars.get(toolbarName);
			vSize = v.size();
			for (i=0; i<vSize; i++) {
				toolBar.add( (JComponent) v.elementAt(i) );
			}

			// separator
			toolBar.addSeparator();
			// Each visible special section is closed by its own separator.
			separatorAdded = true;
		}


		if (toolbarsVisibility.get(Localization.getLocalization().getMenuLabel("window")) == Boolean.TRUE) {
			if (toolBar.getComponentCount() > 0 &&
				(stdWindowToolbarItems.size() > 0 || stdGroupWindowToolbarItems.size() > 0) &&
				!separatorAdded) {
				toolBar.addSeparator();
			}
		
			size = stdWindowToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdWindowToolbarItems.elementAt(i) );
			}

			size = stdGroupWindowToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdGroupWindowToolbarItems.elementAt(i) );
			}
			// The flag is cleared after the Window section, so Help adds its separator whenever
			// the toolbar already has components and Help has some of its own.
			separatorAdded = false;
		}


		if (toolbarsVisibility.get(Localization.getLocalization().getMenuLabel("help")) == Boolean.TRUE) {
			if (toolBar.getComponentCount() > 0 &&
				(stdHelpToolbarItems.size() > 0 || stdGroupHelpToolbarItems.size() > 0) &&
				!separatorAdded) {
				toolBar.addSeparator();
			}

			size = stdHelpToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdHelpToolbarItems.elementAt(i) );
			}

			size = stdGroupHelpToolbarItems.size();
			for (i=0; i<size; i++) {
				toolBar.add( stdGroupHelpToolbarItems.elementAt(i) );
			}
		}
		
		// This branch also does the revalidate and repaint that the visibility listener relies on
		// after toggling a section.
		if (toolBar.getComponentCount() > 0) {
			toolBar.setVisible(true);
			toolBar.revalidate();
			toolBar.repaint();
		}
		else {
			toolBar.setVisible(false);
		}
	}
	
	/**
	 * Returns null rather than an empty menu, so callers must check before showing it.
	 */
	public JPopupMenu getPopupMenu() {
		if (popupMenu.getComponentCount() > 0) {
			return popupMenu;
		}

		return null;
	}

	/**
	 * The same instance for the generator's whole life, until clearAll sets it to null.
	 */
	public JMenuBar getMenuBar() {
		return menuBar;
	}
	
	/**
	 * Tears the generator down: clears all state, then drops the frame and every container
	 * reference. Nothing may be called afterwards, since buildTargetGUI and the fill methods would
	 * hit null fields. The menu bar and toolbar are emptied here but not removed from the frame.
	 */
	public void clearAll() {
		resetGuiItems();

		frame = null;
		
		mnuFile = null;
		mnuEdit = null;
		mnuView = null;
		mnuViewToolbars = null;
		mnuActions = null;
		mnuWindow = null;
		mnuHelp = null;
		menuBar.removeAll();

		popupMenu.removeAll();
		toolBar.removeAll();
		
		// From here on, getMenuBar returns null, and getPopupMenu would fail on the null field.
		menuBar = null;
		popupMenu = null;
		toolBar = null;
	}
	
	/**
	 * Empties the menu bar and toolbar unless clearAll has already set them to null; the null
	 * checks let this run safely after clearAll.
	 */
	@Override
    protected void finalize() {
		// holds no resources
		frame = null; 
		if (menuBar != null) {
			menuBar.removeAll();
			menuBar = null;
		}
		if (toolBar != null) {
			toolBar.removeAll();
			toolBar = null;
		}
	}
}
