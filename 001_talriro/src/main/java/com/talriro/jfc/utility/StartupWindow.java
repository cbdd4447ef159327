package com.talriro.jfc.utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

/**
 * The StartupWindow class implements a little window without any title bars or
 * action bars which can be displayed while an application is starting.
 * The window becomes visible on construction and is closed using the {@code dispose} method.
 */
public class StartupWindow extends Window {

	// private final members
	private static final long serialVersionUID = 0;
	/**
	 * These insets feed both the layout constraints and the window size computed in the
	 * constructor, so changing one changes the other.
	 */
	private int h_insets = 20;
	private int v_insets = 20;
	
	// private members
	private JLabel lbText;
	private JLabel lbLogoText;

	/**
	 * public constructor with default parameters i.e. with the default logo displayed
	 * @param text the text to be displayed at start up
	 */
	public StartupWindow(String text) {
		this (text, null, null);
		}
	
	/**
	 * public constructor with use of another than default font
	 * @param text the text to be displayed at start up
	 * @param f the font to display the text with
	 */
	public StartupWindow(String text, Font f) {
		this(text, f, null);
		}
	
	/**
	 * public constructor using a custom font and image
	 * @param text the text to be displayed at start up
	 * @param f the font to display the text with
	 * @param imageUrl an URL pointing to the image to be displayed, or null for the default logo
	 */
	public StartupWindow(String text, Font f, URL imageUrl) {
		// An invisible owner frame is created because a Window needs an owner, and it also keeps
		// the window free of any title bar.
		super(new Frame());

		// set system look and feel
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); } 
		catch (Exception e) { e.printStackTrace(); }

		// this is where the objects will be
		JPanel p = new JPanel();
		// These insets feed both the layout constraints and the window size computed below, so
		// changing one changes the other.
		p.setBorder(new BevelBorder(BevelBorder.RAISED, Color.gray, Color.black));
		p.setBackground(Color.white);

		// set or create the image to be displayed
		ImageIcon icon = setIcon(imageUrl);

		// create the text, set its font and aligment
		lbText = new JLabel(text);
		// A null font keeps the label's default font.
		if (f != null) lbText.setFont(f);
		lbText.setHorizontalAlignment(SwingConstants.CENTER);
		lbText.revalidate();

		// create an additional text to be displayed above
		lbLogoText = new JLabel (" ");
		lbLogoText.setHorizontalAlignment(SwingConstants.CENTER);
		lbLogoText.setFont(new Font ("Dialog", Font.BOLD, 13));
		lbLogoText.revalidate();
		
		// add everything together in the panel
		p.setLayout(new GridBagLayout());
		p.add(new JLabel(icon), new GridBagConstraints(0, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(v_insets+10, h_insets, v_insets, h_insets), 0, 0));
		p.add(lbLogoText, new GridBagConstraints(0, 1, 1, 1, 1, 0, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, h_insets, v_insets, h_insets), 0,0));
		p.add(lbText, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, h_insets, v_insets+10, h_insets), 0,0));
		  
		// size the window
		int width = icon.getImage().getWidth(null)+2*h_insets+40;
		// The image loads synchronously through ImageIcon, so its width and height are known here;
		// if the image is missing they come back as -1.
		int height = icon.getImage().getHeight(null)+lbText.getPreferredSize().height
			+lbLogoText.getPreferredSize().height+4*v_insets+20;
		add(p);
		setSize(width, height);
		SomeUtilities.centerWindow(this);
		// The window becomes visible as soon as it is constructed, so callers never need to show
		// it themselves.
		setVisible(true);
		}

	/**
	 * allow couple of user customization
	 * @param text
	 */
	public void setText(String text) {
		lbText.setText(text);
		}
	
	/**
	 * allow couple of user customization
	 * @param text
	 */
	public void setLogoText(String text) {
		lbLogoText.setText(text);
		}

	/**
	 * allow couple of user customization
	 * @param imageUrl an URL pointing to the icon to be used
	 */
	public ImageIcon setIcon(URL imageUrl) {
		URL url = null;
		if (imageUrl == null) {
			// The default logo is looked up next to this class on the classpath; if it is absent,
			// the URL is null.
			url = getClass().getResource("images/logo.gif");
			}
		else url = imageUrl;
		return new ImageIcon(url);
		}
	}
