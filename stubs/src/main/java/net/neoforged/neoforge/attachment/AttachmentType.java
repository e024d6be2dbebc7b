// Stand-in for NeoForge's AttachmentType: data kept on an entity, made from a default on first use.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue) {
}
