// Stand-in for the Brigadier command library's command context.
package com.mojang.brigadier.context;

public final class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
