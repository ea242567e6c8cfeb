package org.ixvozo;

/**
 * These are separate from every field of FrameworkRegistry; assigning one never changes
 * the other.
 */
public final class SharedAssets {

    public static com.dordedor.games.framework.gl.Texture splashTexture;

    public static com.dordedor.games.framework.gl.TextureRegion splashRegion;
}
