package com.talriro.jfc.utility.styles.hatchings;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Utility class provides static factory methods to create hatching patterns.
 * 
 */
public final class HatchingsFactory {
    /**
     * Creates hatching by given type. 
     * @return Created hatching.
     */
    public static AbstractHatching createHatching(AbstractHatching.Type aHatchingType) {
        
        // Each branch passes its own type along, so getType on the result reports the requested
        // density. Any type not listed, such as NO_HATCHING, falls to the default.
        switch (aHatchingType) {
            case HORIZONTAL_DENSE:
                //Horizontal hatch
                return new HorizontalHatching(AbstractHatching.Type.HORIZONTAL_DENSE);
            case HORIZONTAL_MEDIUM:
                //Horizontal hatch
                return new HorizontalHatching(AbstractHatching.Type.HORIZONTAL_MEDIUM);
            case VERTICAL_DENSE:
                //Vertical hatch
                return new VerticalHatching(AbstractHatching.Type.VERTICAL_DENSE);
            case VERTICAL_MEDIUM:
                //Vertical hatch
                return new VerticalHatching(AbstractHatching.Type.VERTICAL_MEDIUM);
            case ROT45_DENSE:
                //45 degree hatch
                return new Rot45Hatching(AbstractHatching.Type.ROT45_DENSE);
            case ROT45_MEDIUM:
                //45 degree hatch
                return new Rot45Hatching(AbstractHatching.Type.ROT45_MEDIUM);
            case ROT135_DENSE:
            	//135 degree hatch
                return new Rot135Hatching(AbstractHatching.Type.ROT135_DENSE);
            case ROT135_MEDIUM:
            	//135 degree hatch
                return new Rot135Hatching(AbstractHatching.Type.ROT135_MEDIUM);
            case CROSS45_DENSE:
            	//rectangular cross
                return new Cross45Hatching(AbstractHatching.Type.CROSS45_DENSE);
            case CROSS45_MEDIUM:
            	//rectangular cross
                return new Cross45Hatching(AbstractHatching.Type.CROSS45_MEDIUM);
            case CROSS_DENSE:
            	//diagonal cross
                return new CrossHatching(AbstractHatching.Type.CROSS_DENSE);
            case CROSS_MEDIUM:
                return new CrossHatching(AbstractHatching.Type.CROSS_MEDIUM);
            default:
                // The result of this branch has type NO_HATCHING with a white background.
                return createNoHatching();
        }
    }

    /**
     * Creates no hatching. If hatching type is given as (NO_HATCHING) this
     * method can be used.
     * 
     * @return Hatching that draws nothing
     */
    public static AbstractHatching createNoHatching() {
        // The anonymous subclass uses the default constructor, so its type is NO_HATCHING and it
        // draws only the background.
        return new AbstractHatching() {
            public void draw(Graphics2D gi) {
                // no code here!
            }
        };

    }

    /**
     * Returns a copy for the given hatching, i.e. the returned hatching has set
     * the same values.
     * 
     * @param aHatching
     * @return New hatching of the same type, background color and line style
     */
    public static AbstractHatching createCopy(AbstractHatching aHatching) {
        // Only the type selects the subclass. Background and line style are then copied over the
        // defaults that the constructor set.
        AbstractHatching copy = createHatching(aHatching.getType());
        copy.setBackgroundColor(aHatching.getBackgroundColor());
        // The LineStyle reference is shared with the source, not duplicated.
        copy.setLineStyle(aHatching.getLineStyle());

        return copy;
    }

    /**
     * Returns a list of all supported hatchings, one per hatching type.
     */
    public static List<AbstractHatching> getAllHatchings() {
        List<AbstractHatching> allHatchings = new ArrayList<AbstractHatching>();

        AbstractHatching hatching = null;
        // This builds one entry per Type constant, in declaration order, so the list order follows
        // the enum.
        for (int i = 0; i < AbstractHatching.Type.values().length; i++) {
            hatching = createHatching(AbstractHatching.Type.values()[i]);
            allHatchings.add(hatching);
        }

        return allHatchings;
    }
    
    /**
     * Initializes given combo box with copies of all hatches.
     * @param cb Combo box to fill.
     * @return The hatches set into the combo box model.
     */
    public static List<AbstractHatching> init(JComboBox cb) {
        List<AbstractHatching> allHatchings = getAllHatchings();
        List<AbstractHatching> copyAllHatchings = new ArrayList<>();
        
        // Copies keep the combo entries separate from the list built above. They still share
        // LineStyle objects with those originals.
        for (AbstractHatching h : allHatchings) {
            AbstractHatching copy = createCopy(h);
            copyAllHatchings.add(copy);
        }
        DefaultComboBoxModel cbm = new DefaultComboBoxModel<>(copyAllHatchings.toArray());
        // This replaces any existing model on the combo box.
        cb.setModel(cbm);
        return copyAllHatchings;
    }

    /**
     * Reinitializes the line styles and the colors of the given hatchings.
     * 
     * @param hatching The hatching used as style reference
     * @param choices The hatchings to change
     */
    public static void reinit(AbstractHatching hatching, List<AbstractHatching> choices) {

        // Each choice keeps its own type, and only its background and line style follow the
        // reference. The same LineStyle object is then shared by all of them.
        for (AbstractHatching aHatching : choices) {
            aHatching.setBackgroundColor(hatching.getBackgroundColor());
            aHatching.setLineStyle(hatching.getLineStyle());
        }
    }
}
