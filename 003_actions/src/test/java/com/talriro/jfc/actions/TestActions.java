package com.talriro.jfc.actions;

import com.talriro.jfc.actions.example.ActionsExample;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * A target for the tests: the example's target over the given actions.
 */
class TestActions extends ActionsExample.ExampleActions {

	TestActions(TAction... actions) {
		super(Arrays.asList(actions));
	}

	/** A standard action that counts its runs. */
	static Recorder std(ActionId id, boolean popup, boolean toolbar) {
		Recorder r = new Recorder();
		// The Recorder exists before the action, so the anonymous action can report back to it.
		r.action = new StandardAction(id, popup, toolbar) {
			private static final long serialVersionUID = 0L;
			public void actionPerformed(ActionEvent e) {
				r.record(this);
			}
		};
		return r;
	}

	/** An application action with a menu item, a popup item and a toolbar button, each named and with the icon. */
	static Recorder app(IActionGroup group, String section, String name, Icon icon) {
		// Menu and popup get separate items because a Swing component has only one parent.
		return app(group, section, new JMenuItem(name, icon), new JMenuItem(name, icon), new JButton(name, icon));
	}

	static Recorder app(IActionGroup group, String section, JMenuItem mi, JMenuItem pmi, JComponent tc) {
		Recorder r = new Recorder();
		r.action = new TAction(group, section, mi, pmi, tc) {
			private static final long serialVersionUID = 0L;
			public void actionPerformed(ActionEvent e) {
				r.record(this);
			}
		};
		return r;
	}

	/** Records the runs of its action and what the action saw while it ran. */
	static final class Recorder {
		TAction action;
		int runs;
		boolean busyWhileRunning;

		void record(TAction a) {
			runs++;
			// Overwritten on every run, so it reflects only the last run; it is true only with the
			// glass pane shown and the wait cursor set.
			busyWhileRunning = a.getFrame() != null && a.getFrame().getGlassPane().isVisible()
					&& a.getFrame().getGlassPane().getCursor().getType() == Cursor.WAIT_CURSOR;
		}
	}
}
