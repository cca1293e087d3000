/*
 * Holds one shared static table of eleven integer ids, in ascending order, for code that needs
 * them as an int array.
 */
package app.util;

/** Attribute resource ids. */
public final class AttrIds {

    public static final int[] attrIds = new int[] {
            2130903090,
            2130903224,
            2130903225,
            2130903356,
            2130903357,
            2130903497,
            2130903498,
            2130903516,
            2130903616,
            2130903617,
            2130904014
    };
}
