/*
 * An integer rectangle for client rendering; right() adds width to x, so x 10 and width 170 give
 * 180.
 */
package dev.raft.backalert.client.ui.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record IntRect(int x, int y, int width, int height) {
	public int right() {
		return x + width;
	}
}
