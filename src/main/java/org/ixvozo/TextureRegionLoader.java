/*
 * Looks up a named sprite rectangle in an XML resource that describes a texture atlas and wraps it
 * in a TextureRegion. Each call parses the whole resource again from the start.
 */
package org.ixvozo;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.GLGame;

import org.xmlpull.v1.XmlPullParser;

public final class TextureRegionLoader {
	GLGame game;
	int resId;
	
	
	public TextureRegionLoader(GLGame game, int xmlResource) {
		this.resId = xmlResource;
		this.game = game;
	}
	
	
	public final TextureRegion findTextureRegion(Texture atlas, String pieceId) {
		int rx = -1, ry = -1, rw = -1, rh = -1;
		boolean found = false;
		try (XmlResourceParser xpp = this.game.getResources().getXml(this.resId)) {
			while (xpp.getEventType() != XmlPullParser.END_DOCUMENT){
				if (xpp.getEventType() == XmlPullParser.START_TAG) {
					// Once the id matches, all later tags are skipped, so x, y, width and height
					// are read only from the same tag and only when they come after the id
					// attribute.
					if (!found) { 
						for (int i = 0; i < xpp.getAttributeCount(); i++) {
							String attribName = xpp.getAttributeName(i);
							if (attribName.equalsIgnoreCase("id")) {
								if (xpp.getAttributeValue(i).equalsIgnoreCase(pieceId)) {
									found = true;
								}
							} else if (found) {
								if (attribName.equalsIgnoreCase("x")) {
									rx = Integer.parseInt(xpp.getAttributeValue(i));
								} else if (attribName.equalsIgnoreCase("y")) {
									ry = Integer.parseInt(xpp.getAttributeValue(i));
								} else if (attribName.equalsIgnoreCase("width")) {
									rw = Integer.parseInt(xpp.getAttributeValue(i));
								} else if (attribName.equalsIgnoreCase("height")) {
									rh = Integer.parseInt(xpp.getAttributeValue(i));
								}
							}
							// A value of -1 marks a missing field, so an attribute whose value is
							// -1 counts as missing as well.
							if (rx != -1 && ry != -1 && rw != -1 && rh != -1) { break; }
						}
					}
				}
				xpp.next();
			}
		}
		catch (Throwable t) { }
		// Any parse error, such as a non-numeric x, is swallowed by the catch above and leaves
		// that value at -1, which leads to the empty region below.
		TextureRegion region = null;
		if (rx != -1 && ry != -1 && rw != -1 && rh != -1) {
			region = new TextureRegion(atlas, rx, ry, rw, rh);
		}
		// A missing piece is logged and returned as a zero-sized region instead of null, so
		// callers need no null check.
		if (region == null) {
			Log.e("ERRO", "Textura "+pieceId+" não mapeou.");
			region = new TextureRegion(atlas, 0f, 0f, 0f, 0f);
		}
		return region;
	}
}
