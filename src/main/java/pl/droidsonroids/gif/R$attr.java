/*
 * Integer identifiers for four attributes, used as the entries of the attribute arrays in
 * R$styleable.
 */
package pl.droidsonroids.gif;

public final class R$attr {

    public static final int gifSource = 2130771995;
    public static final int isOpaque = 2130771996;
    public static final int freezesAnimation = 2130771997;
    public static final int loopCount = 0x7f01005f;
}
