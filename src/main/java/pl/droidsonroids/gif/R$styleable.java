/*
 * Groups attribute ids into two arrays, each followed by index constants that give each
 * attribute's position within that array.
 */
package pl.droidsonroids.gif;

public final class R$styleable {

    public static final int[] GifTextureView = new int[] {
            R$attr.gifSource,
            R$attr.isOpaque,
    };
    /**
     * Each index matches the element order above, so GifTextureView[0] is R$attr.gifSource.
     */
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int[] GifView = new int[] {
            R$attr.freezesAnimation,
            R$attr.loopCount,
    };
    /**
     * Indices restart at zero for each array.
     */
    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;
}
