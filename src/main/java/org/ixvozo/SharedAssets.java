package org.ixvozo;

/**
 * These are separate fields from FrameworkRegistry.lowerA and slotB; assigning one never changes
 * the other.
 */
public final class SharedAssets {

    public static com.dordedor.games.framework.graphics.Texture lowerA;

    public static com.dordedor.games.framework.graphics.TextureRegion slotB;
}
