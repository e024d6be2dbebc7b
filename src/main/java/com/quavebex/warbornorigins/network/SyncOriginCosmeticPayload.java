/*
 * Network payload that sends an entity id and an origin id string from server to client for origin
 * cosmetics. TYPE gives the payload its channel id, and STREAM_CODEC turns the record into bytes
 * and back.
 */
package com.quavebex.warbornorigins.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server -> client sync of an entity's origin id, used for origin cosmetics.
 */
public record SyncOriginCosmeticPayload(int entityId, String originId) implements CustomPacketPayload {

    public static final Type<SyncOriginCosmeticPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("warbornorigins", "sync_origin_cosmetic"));

    /**
     * Fields are written in the order listed, entityId as a VarInt and then originId as UTF-8.
     * They are read back in the same order into the constructor, so both sides must use the same
     * order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncOriginCosmeticPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    SyncOriginCosmeticPayload::entityId,
                    ByteBufCodecs.STRING_UTF8,
                    SyncOriginCosmeticPayload::originId,
                    SyncOriginCosmeticPayload::new
            );

    /**
     * Returning TYPE lets the networking layer match this payload to the codec and handler
     * registered under that id.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
