/*
 * Contract for drawing one warning: each call receives the draw context, the client, the
 * precomputed render data and the config.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.config.BackAlertConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public interface WarningRenderer {
	void render(class_332 drawContext, class_310 client, WarningRenderData data, BackAlertConfig config);
}
