/*
 * Tests how a generator attached to a frame turns a target's actions into a menu bar, a popup menu
 * and a toolbar. Each test builds recorder-backed actions through the std and app helpers, passes
 * them to buildTargetGUI, and inspects the generated components. The inspection covers the order
 * of groups, separators, labels, mnemonics, accelerators and icons, as well as what a click on an
 * item triggers. The texts and describe helpers flatten the components into strings, so whole
 * layouts can be compared at once.
 */
package com.talriro.jfc.actions;

import static com.talriro.jfc.actions.TestActions.app;
import static com.talriro.jfc.actions.TestActions.std;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talriro.jfc.actions.TestActions.Recorder;
import com.talriro.utility.Icons;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Test;

public class ActionGUIGeneratorTest {
	/**
	 * JUnit creates a new instance for each test, so every test gets its own frame and generator.
	 */
	private final JFrame frame = new JFrame();
	private final ActionGUIGenerator generator = new ActionGUIGenerator(frame);
	private final Icon appIcon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

	@After
	public void disposeFrame() {
		frame.dispose();
	}

	/** The menus, toolbar and popup built from a target's actions. */
	@Test
	public void buildsMenusToolbarAndPopupFromTheTargetsActions() {
		// As the assertions below show, About reaches the popup but not the toolbar, and Exit
		// reaches neither.
		Recorder about = std(ActionId.ABOUT, true, false);
		Recorder exit = std(ActionId.EXIT, false, false);
		Recorder first = app(ActionGroup.ACTIONS, "one", "First", appIcon);
		Recorder second = app(ActionGroup.ACTIONS, "two", "Second", appIcon);
		Recorder copy = std(ActionId.COPY, true, true);
		Recorder newDoc = std(ActionId.NEW, true, true);
		generator.buildTargetGUI(new TestActions(about.action, newDoc.action, exit.action, first.action,
				second.action, copy.action));

		// The menus follow group order, not the order in which the actions were passed, and VIEW
		// gets no menu because no action belongs to it.
		assertEquals(Arrays.asList(ActionGroup.FILE.getMenuLabel(), ActionGroup.EDIT.getMenuLabel(),
				ActionGroup.ACTIONS.getMenuLabel(), ActionGroup.HELP.getMenuLabel()), menuLabels(generator.getMenuBar()));
		JMenu file = generator.getMenuBar().getMenu(0);
		// New comes first in File even though About and New were passed before Exit.
		JMenuItem newItem = file.getItem(0);
		com.talriro.utility.Localization loc = Localization.getLocalization();
		assertEquals(loc.getMenuLabel("file.new"), newItem.getText());
		// The item's mnemonic is the localized mnemonic character in upper case.
		assertEquals(Character.toUpperCase(loc.getMnemonic("file.new")), newItem.getMnemonic());
		// The accelerator is Ctrl plus the character localized under file.new.short.
		assertEquals(KeyStroke.getKeyStroke((int) loc.getMnemonic("file.new.short"), InputEvent.CTRL_DOWN_MASK), newItem.getAccelerator());
		assertNotNull(newItem.getIcon());
		assertSame(ActionId.NEW.getIcon(Icons.Size.SMALL), newItem.getIcon());
		assertEquals(loc.getMenuLabel("file.exit"), file.getItem(1).getText());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_DOWN_MASK), file.getItem(1).getAccelerator());
		// The ACTIONS menu puts a separator between First and Second, while the popup below lists
		// them without one.
		assertEquals(Arrays.asList("First", "-", "Second"), texts(generator.getMenuBar().getMenu(2).getMenuComponents()));
		assertSame(appIcon, first.action.getMenuItem().getIcon());

		// The popup separates the groups with "-" and leaves Exit out.
		assertEquals(Arrays.asList(newItem.getText(), "-", loc.getMenuLabel("edit.copy"), "-", "First", "Second", "-",
				loc.getMenuLabel("help.about")), texts(generator.getPopupMenu().getComponents()));

		JToolBar toolBar = generator.getToolbar();
		assertTrue(toolBar.isVisible());
		List<Component> tools = Arrays.asList(toolBar.getComponents());
		// The separators at positions 1 and 3 are compared with themselves here, because the
		// generator creates them; the next assertion checks their type.
		assertEquals(Arrays.asList(newDoc.action.getToolbarComponent(), tools.get(1), copy.action.getToolbarComponent(),
				tools.get(3), first.action.getToolbarComponent(), second.action.getToolbarComponent()), tools);
		assertTrue(tools.get(1) instanceof JSeparator && tools.get(3) instanceof JSeparator);
		assertNotNull(((AbstractButton) tools.get(0)).getIcon());
		assertSame(ActionId.NEW.getIcon(Icons.Size.MEDIUM), ((AbstractButton) tools.get(0)).getIcon());
		assertSame(appIcon, ((AbstractButton) tools.get(4)).getIcon());

		// These standard items have accelerators without being built into any GUI: Shift+F4 for
		// tile and Shift+F5 for cascade, and refresh's key differs from cascade's.
		KeyStroke cascade = ActionId.CASCADE.getMenuItem().getAccelerator();
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.SHIFT_DOWN_MASK), ActionId.TILE.getMenuItem().getAccelerator());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.SHIFT_DOWN_MASK), cascade);
		assertFalse(cascade.equals(ActionId.REFRESH.getMenuItem().getAccelerator()));
	}

	/** Building the same target again gives the same GUI. */
	@Test
	public void buildingTheSameTargetTwiceGivesTheSameGui() {
		// The composed action's sub-actions carry different second arguments, "x" and "y", which
		// shows up as a separator between X and Y.
		TestActions target = new TestActions(std(ActionId.NEW, true, true).action, app(ActionGroup.ACTIONS, "a", "A", appIcon).action,
				composed(false, app(ActionGroup.ACTIONS, "x", "X", null), app(ActionGroup.ACTIONS, "y", "Y", null)));
		generator.buildTargetGUI(target);
		String firstBuild = describe();
		generator.buildTargetGUI(target);
		// On failure the first build's description is shown; the second build must reproduce it
		// exactly, with nothing added twice.
		assertTrue(firstBuild, firstBuild.contains("Mode[X, -, Y]"));
		assertEquals(firstBuild, describe());
	}

	/** A composed action gives a submenu whose sections are separated and whose radio items form one group. */
	@Test
	public void composedActionGivesASubmenuWithARadioGroup() {
		// B and C share the second argument "y", so the expected menu is A, -, B, C.
		Recorder a = app(ActionGroup.ACTIONS, "x", new JRadioButtonMenuItem("A"), null, null);
		Recorder b = app(ActionGroup.ACTIONS, "y", new JRadioButtonMenuItem("B"), null, null);
		Recorder c = app(ActionGroup.ACTIONS, "y", new JRadioButtonMenuItem("C"), null, null);
		generator.buildTargetGUI(new TestActions(composed(true, a, b, c)));

		// ACTIONS is the only group, so the composed action's submenu is the first item of the
		// first menu.
		JMenu mode = (JMenu) generator.getMenuBar().getMenu(0).getItem(0);
		assertEquals(Arrays.asList("A", "-", "B", "C"), texts(mode.getMenuComponents()));
		b.action.getMenuItem().doClick();
		c.action.getMenuItem().doClick();
		assertTrue(c.action.getMenuItem().isSelected());
		// Clicking C after B deselects B, because grouping puts all radio items into one group.
		assertFalse(b.action.getMenuItem().isSelected());
	}

	/** Clicking an action's menu item runs the action, with the generator's frame busy meanwhile. */
	@Test
	public void clickingAMenuItemRunsTheActionWithTheFrameBusy() {
		Recorder first = app(ActionGroup.ACTIONS, "one", "First", null);
		generator.buildTargetGUI(new TestActions(first.action));

		// The click runs the action before doClick returns, so the run count, the busy flag and
		// the glass pane can be checked right after it.
		generator.getMenuBar().getMenu(0).getItem(0).doClick();
		assertEquals(1, first.runs);
		assertSame(frame, first.action.getFrame());
		assertTrue(first.busyWhileRunning);
		// The glass pane is hidden again once the action has finished.
		assertFalse(frame.getGlassPane().isVisible());
	}

	/** A standard action wired through its info runs once per click of its menu item, popup item and toolbar button. */
	@Test
	public void aStandardActionWiredThroughItsInfoRunsOncePerClick() {
		Recorder search = std(ActionId.SEARCH, true, true);
		// Only the constructor's effect on the action is needed here; the object it creates is not
		// kept.
		new StandardActionInfo((StandardAction) search.action);

		search.action.getMenuItem().doClick();
		search.action.getPopupMenuItem().doClick();
		((AbstractButton) search.action.getToolbarComponent()).doClick();
		// Three clicks give three runs, so each click runs the action exactly once.
		assertEquals(3, search.runs);
	}

	/** A narrow frame wraps the toolbar into more rows instead of hiding buttons. */
	@Test
	public void narrowFrameWrapsTheToolbar() {
		List<TAction> actions = new ArrayList<TAction>();
		for (ActionGroup group : Arrays.asList(ActionGroup.FILE, ActionGroup.EDIT, ActionGroup.VIEW, ActionGroup.ACTIONS)) {
			for (int i = 0; i < 3; i++) {
				// Twelve actions, three in each of four groups, with texts made of the group
				// ordinal and an index, such as "00" or "32".
				actions.add(app(group, "", group.ordinal() + "" + i, null).action);
			}
		}
		generator.buildTargetGUI(new TestActions(actions.toArray(new TAction[0])));
		frame.pack();
		// A frame 200 points wide cannot hold twelve buttons and their separators in one row.
		frame.setSize(200, 400);
		frame.validate();

		JToolBar toolBar = generator.getToolbar();
		Rectangle shown = new Rectangle(toolBar.getSize());
		for (Component c : toolBar.getComponents()) {
			// Every toolbar component must lie fully within the toolbar's own bounds, so none is
			// cut off.
			assertTrue(c + " in " + shown, shown.contains(c.getBounds()));
		}
		// A toolbar taller than two stacked buttons shows that its buttons have wrapped onto
		// further rows.
		assertTrue(toolBar.getHeight() > 2 * toolBar.getComponent(0).getHeight());
	}

	/** A composed action "Mode" in the ACTIONS group with the supplied sub-actions. */
	static ComposedAction composed(boolean grouping, Recorder... subs) {
		List<TAction> subActions = new ArrayList<TAction>();
		for (Recorder r : subs) {
			subActions.add(r.action);
		}
		// All sub-actions go into one composed action named "Mode" in the ACTIONS group; grouping
		// decides whether its radio items form a group.
		return new ComposedAction(subActions, grouping, ActionGroup.ACTIONS, "mode", null, new JMenu("Mode"), new JMenu("Mode"));
	}

	static List<String> menuLabels(JMenuBar bar) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			labels.add(bar.getMenu(i).getText());
		}
		return labels;
	}

	/** Texts of menu components, "-" for separators, submenus as text[items]. */
	static List<String> texts(Component[] comps) {
		List<String> texts = new ArrayList<String>();
		for (Component c : comps) {
			if (c instanceof JMenu) {
				// A submenu is printed as its text followed by its own items, such as "Mode[X, -,
				// Y]".
				texts.add(((JMenu) c).getText() + texts(((JMenu) c).getMenuComponents()));
			} else {
				// Any component that is not a button, such as a separator, is printed as "-".
				texts.add(c instanceof AbstractButton ? ((AbstractButton) c).getText() : "-");
			}
		}
		return texts;
	}

	/**
	 * Puts each menu, the popup and the toolbar on its own line, so two builds can be compared as
	 * plain strings.
	 */
	private String describe() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < generator.getMenuBar().getMenuCount(); i++) {
			JMenu menu = generator.getMenuBar().getMenu(i);
			sb.append(menu.getText()).append(texts(menu.getMenuComponents())).append('\n');
		}
		sb.append(texts(generator.getPopupMenu().getComponents())).append('\n');
		return sb.append(texts(generator.getToolbar().getComponents())).toString();
	}
}
