// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override public Integer decode(RegistryFriendlyByteBuf buffer) { return buffer.readVarInt(); }

        @Override public void encode(RegistryFriendlyByteBuf buffer, Integer value) { buffer.writeVarInt(value); }
    };

    /**
     * Minecraft's STRING_UTF8 caps length at 32767; this has no cap.
     */
    StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override public String decode(RegistryFriendlyByteBuf buffer) { return buffer.readUtf(); }

        @Override public void encode(RegistryFriendlyByteBuf buffer, String value) { buffer.writeUtf(value); }
    };
}
