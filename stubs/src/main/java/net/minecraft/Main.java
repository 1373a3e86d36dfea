// Stand-in for the Minecraft game: starts the mods, then runs console lines from standard input.
package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Loader;
import java.util.Scanner;

public class Main {
    // Argument "client" starts the client side.
    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("client");
        Loader.runEntrypoints(client ? EnvType.CLIENT : EnvType.SERVER);
        class_1937 world = new class_1937();
        var dispatcher = new class_2170(client ? class_2170.class_5364.INTEGRATED : class_2170.class_5364.DEDICATED).method_9235();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            Scanner words = new Scanner(line);
            try {
                switch (words.next()) {
                    // Players exist only through these lines, in this call's world, unlike
                    // Minecraft, where players join the server.
                    case "player" -> world.players.add(new class_1657(words.next(), words.nextDouble(), words.nextDouble(), words.nextDouble()));
                    case "ignite" -> {
                        class_1541 tnt = new class_1541(world, words.nextDouble(), words.nextDouble(), words.nextDouble(), null);
                        System.out.printf("TNT velocity (%f, %f, %f)%n", tnt.velocityX, tnt.velocityY, tnt.velocityZ);
                    }
                    default -> dispatcher.execute(line, new class_2168(text -> System.out.println(text.getString()), 4));
                }
            } catch (Exception e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }
}
