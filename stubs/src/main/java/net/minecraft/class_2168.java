// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.*;

public record class_2168(Consumer<class_2561> receiver, int level) {
    public boolean method_9259(int level) { return this.level >= level; }

    /**
     * broadcastToOps is ignored here, while Minecraft also relays the feedback to operators when
     * it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { receiver.accept(feedback.get()); }
}
