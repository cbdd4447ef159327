/*
 * Shows a three-level tree of entries that record the state the tree asks their icon for. After
 * expanding the folder, selecting the leaf and painting once, it checks the selected object, the
 * path string and the states each node was asked about.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static com.talriro.jfc.utility.ComponentsTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

public class CamTreeTest {

  /** A tree entry that remembers the state the tree last asked its icon for. */
  private static class Node extends DefaultMutableTreeNode implements ICamTreeEntry {
    private static final long serialVersionUID = 1L;
    /**
     * Holds the state from the most recent getIcon call; empty for a collapsed, unselected inner
     * node.
     */
    String asked;

    Node( final String name ) {
      super(name);
    }

    /**
     * Writes the flags in the order expanded, selected, leaf and ignores cut; the returned icon is
     * a blank 8x8 image because only the request matters.
     */
    public ImageIcon getIcon( final boolean expanded, final boolean selected, final boolean leaf, final boolean cut ) {
      asked = (expanded ? "expanded " : "") + (selected ? "selected " : "") + (leaf ? "leaf" : "");
      return new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB));
    }
  }

  @Test
  public void showsTheCallersEntriesWithTheIconsForTheirState() throws Exception {
    final Node root = new Node("root"), folder = new Node("folder"), leaf = new Node("leaf");
    root.add(folder);
    folder.add(leaf);
    final CamTree tree = onEdt(() -> {
      final CamTree t = new CamTree();
      t.setModel(new DefaultTreeModel(root));
      return t;
    });
    final JFrame f = onEdt(() -> show(tree));
    try {
      onEdt(() -> {
        // Row 0 is the root and row 1 the folder; expanding the folder makes the leaf row 2.
        tree.expandRow(1);
        tree.setSelectionRow(2);
        f.pack();
        // Painting into an offscreen image makes the renderer ask each visible node for its icon.
        tree.paint(new BufferedImage(tree.getWidth(), tree.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
        assertSame(leaf, tree.getSelectedObject());
        // With false the root is left out, so the path holds only folder and leaf, joined by
        // slashes.
        assertEquals("/folder/leaf", tree.getPathString(false, "/"));
        assertEquals("selected leaf", leaf.asked);
        // The folder was last asked for as expanded but not selected and not a leaf.
        assertEquals("expanded ", folder.asked);
        return null;
      });
    }
    finally {
      onEdt(() -> {
        f.dispose();
        tree.dispose();
        return null;
      });
    }
  }
}
