/*
 * An enum of six fixed menu groups. Each constant reads its menu label and mnemonic from
 * Localization by key, and getMenu turns them into a Swing menu.
 */
package com.talriro.jfc.actions;

import javax.swing.JMenu;

public enum ActionGroup implements IActionGroup {
	/**
	 * The label and mnemonic are read once, when the enum is first initialised, and are kept in
	 * the fields below.
	 */
	FILE (Localization.getLocalization().getMenuLabel("file"), Localization.getLocalization().getMnemonic("file")),
	EDIT (Localization.getLocalization().getMenuLabel("edit"), Localization.getLocalization().getMnemonic("edit")),
	VIEW (Localization.getLocalization().getMenuLabel("view"), Localization.getLocalization().getMnemonic("view")),
	ACTIONS (Localization.getLocalization().getMenuLabel("actions"), Localization.getLocalization().getMnemonic("actions")),
	WINDOW (Localization.getLocalization().getMenuLabel("window"), Localization.getLocalization().getMnemonic("window")),
	HELP (Localization.getLocalization().getMenuLabel("help"), Localization.getLocalization().getMnemonic("help"));

	
	private String menuLabel;
	private char mne;
	
	
	ActionGroup(String aMenuLabel, char aMne) {
		menuLabel = aMenuLabel;
		mne = aMne;		
	}
	
	
	/**
	 * Builds a new empty JMenu on every call, so each build in addMenuItemsFor fills a fresh menu.
	 */
	public JMenu getMenu() {
		JMenu mnu = new JMenu(menuLabel);
		mnu.setMnemonic(mne);
		return mnu;
	}
	
	
	public String getMenuLabel() {
		return menuLabel;
	}

	
	/**
	 * Every constant reports itself as standard.
	 */
	public boolean isStandard() {
		return true;
	}
	
	
}
