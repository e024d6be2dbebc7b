// Stand-in for neoorigins' attachments; setOrigin is the host's part of choosing an origin.
package com.cyberday1.neoorigins.attachment;

import com.cyberday1.neoorigins.api.event.OriginChangedEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;

public class OriginAttachments {
    private static final AttachmentType<PlayerOriginData> ORIGIN_DATA = new AttachmentType<>(PlayerOriginData::new);

    public static AttachmentType<PlayerOriginData> originData() { return ORIGIN_DATA; }

    public static void setOrigin(ServerPlayer player, ResourceLocation layer, ResourceLocation origin) {
        player.getData(ORIGIN_DATA).setOrigin(layer, origin);
        NeoForge.EVENT_BUS.post(new OriginChangedEvent(player, layer));
    }
}
