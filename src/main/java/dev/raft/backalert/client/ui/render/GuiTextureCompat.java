/*
 * Draws a whole texture at a given size by calling a drawTexture method found through reflection,
 * so the same code works with either of two method signatures. The first draw call does the lookup
 * once and caches the result in static fields, and every later call reuses it. The overload that
 * takes a pipeline is used when both it and the pipeline object were found; otherwise the older
 * overload is used.
 */
package dev.raft.backalert.client.ui.render;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class GuiTextureCompat {
    private static Method modernDrawTexture;
    private static Object modernPipeline;
    private static Method legacyDrawTexture;
    /**
     * Set before the lookups run, so a failed lookup is never retried for the life of the class.
     */
    private static boolean initialized;

    private GuiTextureCompat() {
    }

    public static void draw(class_332 drawContext, class_2960 texture, int x, int y, int width, int height) {
        initialize(drawContext);

        try {
            if (modernDrawTexture != null && modernPipeline != null) {
                // u and v are 0, and the region and texture sizes both equal width and height, so
                // the full texture is drawn to fill exactly width by height.
                modernDrawTexture.invoke(
                    drawContext,
                    modernPipeline,
                    texture,
                    x,
                    y,
                    0.0F,
                    0.0F,
                    width,
                    height,
                    width,
                    height
                );
                return;
            }

            if (legacyDrawTexture != null) {
                legacyDrawTexture.invoke(
                    drawContext,
                    texture,
                    x,
                    y,
                    0.0F,
                    0.0F,
                    width,
                    height,
                    width,
                    height
                );
                return;
            }
        } catch (ReflectiveOperationException exception) {
            // Invocation failures become an unchecked error, including exceptions thrown inside
            // drawTexture, which arrive wrapped as InvocationTargetException.
            throw new RuntimeException("Failed to draw BackAlert HUD icon texture", exception);
        }

        // Reached only when neither overload was found; in that case every draw throws.
        throw new IllegalStateException("No compatible DrawContext#drawTexture method found");
    }

    // Looks up the pipeline-based drawTexture overload first and falls back to the older signature.
    private static void initialize(class_332 drawContext) {
        if (initialized) {
            return;
        }
        initialized = true;

        try {
            Class<?> renderPipelinesClass = Class.forName("net.minecraft.client.gl.RenderPipelines");
            Field guiTexturedField = renderPipelinesClass.getField("GUI_TEXTURED");
            modernPipeline = guiTexturedField.get(null);

            Class<?> renderPipelineClass = Class.forName("com.mojang.blaze3d.pipeline.RenderPipeline");
            // Looked up on the runtime class of the first context passed in, using public methods
            // only.
            modernDrawTexture = drawContext.getClass().getMethod(
                "drawTexture",
                renderPipelineClass,
                class_2960.class,
                int.class,
                int.class,
                float.class,
                float.class,
                int.class,
                int.class,
                int.class,
                int.class
            );
            // Returning here skips the legacy lookup; if the pipeline was found but this method
            // was not, the catch falls through and the legacy overload is tried instead.
            return;
        } catch (ReflectiveOperationException ignored) {
        }

        try {
            legacyDrawTexture = drawContext.getClass().getMethod(
                "drawTexture",
                class_2960.class,
                int.class,
                int.class,
                float.class,
                float.class,
                int.class,
                int.class,
                int.class,
                int.class
            );
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
