// Stand-in for the Fabric API's client command manager: builds the client's dispatcher and runs chat commands through it.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2561;
import net.minecraft.class_7157;

public final class ClientCommandManager {
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    private ClientCommandManager() {
    }

    public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static void buildDispatcher(class_7157 registryAccess) {
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess);
    }

    /** Runs a chat line that starts with '/'; an unknown command is reported in chat. */
    public static void runChatCommand(String line) {
        FabricClientCommandSource source = new FabricClientCommandSource();
        try {
            dispatcher.execute(line.substring(1), source);
        } catch (CommandSyntaxException exception) {
            source.sendFeedback(class_2561.method_43470(exception.getMessage()));
        }
    }
}
