package com.talriro.jfc.actions;

import com.talriro.jfc.actions.standard.About;
import com.talriro.jfc.actions.standard.Cascade;
import com.talriro.jfc.actions.standard.Close;
import com.talriro.jfc.actions.standard.Contents;
import com.talriro.jfc.actions.standard.Context;
import com.talriro.jfc.actions.standard.Copy;
import com.talriro.jfc.actions.standard.Cut;
import com.talriro.jfc.actions.standard.Delete;
import com.talriro.jfc.actions.standard.Exit;
import com.talriro.jfc.actions.standard.Find;
import com.talriro.jfc.actions.standard.FindNext;
import com.talriro.jfc.actions.standard.Import;
import com.talriro.jfc.actions.standard.Index;
import com.talriro.jfc.actions.standard.New;
import com.talriro.jfc.actions.standard.Open;
import com.talriro.jfc.actions.standard.PageBack;
import com.talriro.jfc.actions.standard.PageForward;
import com.talriro.jfc.actions.standard.Paste;
import com.talriro.jfc.actions.standard.Preferences;
import com.talriro.jfc.actions.standard.Print;
import com.talriro.jfc.actions.standard.PrintSetup;
import com.talriro.jfc.actions.standard.Properties;
import com.talriro.jfc.actions.standard.Refresh;
import com.talriro.jfc.actions.standard.Revert;
import com.talriro.jfc.actions.standard.Save;
import com.talriro.jfc.actions.standard.SaveAs;
import com.talriro.jfc.actions.standard.ScrollBack;
import com.talriro.jfc.actions.standard.ScrollForward;
import com.talriro.jfc.actions.standard.Search;
import com.talriro.jfc.actions.standard.SelectAll;
import com.talriro.jfc.actions.standard.Shortcuts;
import com.talriro.jfc.actions.standard.Tile;
import com.talriro.jfc.actions.standard.Undo;
import com.talriro.jfc.actions.standard.ZoomIn;
import com.talriro.jfc.actions.standard.ZoomOut;
import com.talriro.utility.Icons;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public enum ActionId {
	NEW(ActionGroup.FILE, new New()),
	OPEN(ActionGroup.FILE, new Open()),
	CLOSE(ActionGroup.FILE, new Close()),
	SAVE(ActionGroup.FILE, new Save()),
	SAVE_AS(ActionGroup.FILE, new SaveAs()),
	REVERT(ActionGroup.FILE, new Revert()),
	IMPORT(ActionGroup.FILE, new Import()),
	PREFERENCES(ActionGroup.FILE, new Preferences()),
	PRINT(ActionGroup.FILE, new Print()),
	PRINT_SETUP(ActionGroup.FILE, new PrintSetup()),
	EXIT(ActionGroup.FILE, new Exit()),

	PROPERTIES(ActionGroup.EDIT, new Properties()),
	UNDO(ActionGroup.EDIT, new Undo()),
	CUT(ActionGroup.EDIT, new Cut()),
	COPY(ActionGroup.EDIT, new Copy()),
	PASTE(ActionGroup.EDIT, new Paste()),
	DELETE(ActionGroup.EDIT, new Delete()),
	FIND(ActionGroup.EDIT, new Find()),
	FIND_NEXT(ActionGroup.EDIT, new FindNext()),
	SELECT_ALL(ActionGroup.EDIT, new SelectAll()),

	REFRESH(ActionGroup.VIEW, new Refresh()),
	SCROLL_FORWARD(ActionGroup.VIEW, new ScrollForward()),
	SCROLL_BACK(ActionGroup.VIEW, new ScrollBack()),
	ZOOM_IN(ActionGroup.VIEW, new ZoomIn()),
	ZOOM_OUT(ActionGroup.VIEW, new ZoomOut()),
	PAGE_FORWARD(ActionGroup.VIEW, new PageForward()),
	PAGE_BACK(ActionGroup.VIEW, new PageBack()),

	TILE(ActionGroup.WINDOW, new Tile()),
	CASCADE(ActionGroup.WINDOW, new Cascade()),

	CONTEXT(ActionGroup.HELP, new Context()),
	CONTENTS(ActionGroup.HELP, new Contents()),
	INDEX(ActionGroup.HELP, new Index()),
	SEARCH(ActionGroup.HELP, new Search()),
	SHORTCUTS(ActionGroup.HELP, new Shortcuts()),
	ABOUT(ActionGroup.HELP, new About());
	
	
	private IActionGroup group;
	private AbstractAction aa;
	
	
	ActionId(ActionGroup aGroup, AbstractAction aAA) {
		group = aGroup;
		aa = aAA;
	}
	
	
	public IActionGroup getGroup() {
		return group;
	}
	
	
	public JMenuItem getMenuItem() {
		JMenuItem mi = new JMenuItem(getSmallIcon());
		mi.setText(getMenuLabel());
		mi.setAccelerator(getKs());
		mi.setMnemonic(getMne());
		return mi;
	}
	
	public JMenuItem getPopupMenuItem() {
		return getMenuItem();
	}
	
	
	public JButton getToolbarButton() {
		if (getMediumIcon() == null) {
			return null;
		}
		JButton bt = new JButton(getMediumIcon());
		bt.setToolTipText(getTooltip());
		return bt;
	}
	
	
	private String getMenuLabel() {
		return (String) aa.getValue(Action.NAME);
	}
	
	
	private Icon getSmallIcon() {
		return (Icon) aa.getValue(Action.SMALL_ICON);
	}
	
	
	private Icon getMediumIcon() {
		return (Icon) aa.getValue(Action.LARGE_ICON_KEY);
	}
	
	
	public Icon getIcon(Icons.Size size) {
		return size == Icons.Size.SMALL ? getSmallIcon() : getMediumIcon();
	}
	
	
	private KeyStroke getKs() {
		return (KeyStroke) aa.getValue(Action.ACCELERATOR_KEY);
	}
	
	
	private char getMne() {
		Character mne = (Character) aa.getValue(Action.MNEMONIC_KEY);
		return mne != null ? mne : '\u0000';
	}
	
	
	private String getTooltip() {
		return (String) aa.getValue(Action.SHORT_DESCRIPTION);
	}
	
	
	public static List<ActionId> getActionIdsIn(IActionGroup group) {
		List<ActionId> actionIds = new ArrayList<ActionId>();
		for (ActionId a : values()) {
			if (group == a.getGroup()) {
				actionIds.add(a);
			}
		}
		return actionIds;
	}
	

}
