// Stand-in for NeoForge's PayloadRegistrar: keeps each registered payload type with its codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration<T extends CustomPacketPayload>(
            String version, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

    /**
     * Shared by all registrars and never cleared, so each type registers once per run; versions
     * are never compared.
     */
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> REGISTERED = new LinkedHashMap<>();
    private final String version;

    public PayloadRegistrar(String version) { this.version = version; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (REGISTERED.putIfAbsent(type, new Registration<>(version, codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
        return this;
    }
}
