// Stand-in for Minecraft's command dispatcher: keeps every performed command in order; "function ns:path" runs the
// lines of data/ns/function/path.mcfunction from the classpath as the same source.
package net.minecraft.commands;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class Commands {
    public record Performed(CommandSourceStack source, String command) {}

    public final List<Performed> performed = new ArrayList<>();

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        // Nothing but functions is executed, while Minecraft runs every command.
        performed.add(new Performed(source, command));
        if (!command.startsWith("function ")) return;
        ResourceLocation id = ResourceLocation.parse(command.substring("function ".length()).trim());
        String path = "data/" + id.namespace() + "/function/" + id.path() + ".mcfunction";
        InputStream in = Commands.class.getClassLoader().getResourceAsStream(path);
        // Minecraft reports an unknown function to the source as an error, while this throws
        // instead.
        if (in == null) throw new IllegalArgumentException("Unknown function " + id);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line : reader.lines().map(String::trim).toList()) {
                if (!line.isEmpty() && !line.startsWith("#")) performPrefixedCommand(source, line);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
