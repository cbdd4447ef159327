package com.talriro.jfc.utility.example;

import com.talriro.jfc.utility.CamTableModel;
import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.DefaultCamTableEntry;
import com.talriro.utility.CamVector;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Example of the table view panel: a frame with a CamTableViewPanel over a few products, with
 * sorter, filter and column selector. A header click sorts (shift+click descending); the popup
 * menu (right click) holds sort, filter, properties (columns, filter, sorter, settings), export,
 * print and the settings actions. The settings are kept in the temporary folder.
 */
public final class CamTableViewPanelExample {

	/** A product: one row of the table. */
	private static final class Product extends DefaultCamTableEntry {
		/**
		 * The order here must match the order of the values in the constructor.
		 */
		private static final String[] COLUMNS = {"Name", "Stock", "Price", "Delivery", "Available"};

		private final Object[] values;

		/** Used by the panel for new rows. */
		private Product() {
			// Defaults for a new row: stock 0, price 0.0, delivery now, not available.
			this("New product", 0, 0.0, new Date(), false);
		}

		Product(String name, int stock, double price, Date delivery, boolean available) {
			// Autoboxing stores Integer, Double and Boolean, which the sorter compares by their
			// natural order.
			values = new Object[] {name, stock, price, delivery, available};
		}

		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		public Object getColumnValue(int column) {
			return values[column];
		}

		public void setColumnValue(Object value, int column) {
			// The value is stored as given, with no check against the column's type.
			values[column] = value;
		}

		public boolean isColumnValueEditable(int column) {
			return true;
		}

		public int getDefaultColumnWidth(int column) {
			return column == 0 ? 140 : 90;
		}
	}

	private CamTableViewPanelExample() {
	}

	private static Date date(int year, int month, int day) {
		// The month is zero-based, which is why the call sites pass Calendar constants.
		return new GregorianCalendar(year, month, day).getTime();
	}

	/** Builds and shows the frame (on the event thread). */
	private static void createAndShow() {
		CamVector<Product> products = new CamVector<Product>();
		products.add(new Product("Hammer", 12, 9.5, date(2024, Calendar.MARCH, 1), true));
		products.add(new Product("Screwdriver, flat", 40, 3.25, date(2024, Calendar.JANUARY, 15), true));
		products.add(new Product("Drill", 3, 89.0, date(2024, Calendar.JUNE, 30), false));
		products.add(new Product("Saw", 7, 24.9, date(2023, Calendar.NOVEMBER, 5), true));
		// The quote here and the comma in the screwdriver's name make CSV export quote these
		// fields.
		products.add(new Product("Tape \"metric\"", 25, 4.75, date(2024, Calendar.FEBRUARY, 20), false));

		CamTableModel<Product> model = new CamTableModel<Product>(products);
		model.setPrototype(new Product());
		// Set before the panel is built, so its popup gets the edit action.
		model.setGlobalEditingEnable(true);

		// The settings last only as long as the temporary folder keeps this file.
		String settingsName = new File(System.getProperty("java.io.tmpdir"), "CamTableViewPanelExample").getPath();
		final CamTableViewPanel<Product> ctvp = new CamTableViewPanel<Product>(model, settingsName,
				CamTableViewPanel.USE_ALL | CamTableViewPanel.ALLOW_ADDING | CamTableViewPanel.ALLOW_DELETION
				| CamTableViewPanel.CONFIRM_DELETION);
		ctvp.setTableTitle("Products");
		ctvp.setPreferredScrollableViewportSize(new Dimension(500, 160));

		JFrame frame = new JFrame("CamTableViewPanel example");
		// EXIT_ON_CLOSE acts after the windowClosing listeners have run, so dispose saves the
		// settings before the JVM exits.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// saves the settings when "save settings on close" is checked
				ctvp.dispose();
			}
		});
		frame.getContentPane().add(ctvp);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		// Swing components are built on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShow();
			}
		});
	}
}
