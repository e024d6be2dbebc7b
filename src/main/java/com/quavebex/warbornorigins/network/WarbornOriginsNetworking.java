/*
 * Registers the sync payload during NeoForge's payload registration event on the mod bus. The
 * payload is sent from server to client, and each decoded payload goes to
 * ClientOriginCosmeticCache.handlePacket.
 */
package com.quavebex.warbornorigins.network;

import com.quavebex.warbornorigins.client.ClientOriginCosmeticCache;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "warbornorigins", bus = EventBusSubscriber.Bus.MOD)
public class WarbornOriginsNetworking {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // "1" is the version string this registrar attaches to its payloads.
        PayloadRegistrar registrar = event.registrar("1");
        // With playToClient, the payload travels only from server to client.
        registrar.playToClient(
                SyncOriginCosmeticPayload.TYPE,
                SyncOriginCosmeticPayload.STREAM_CODEC,
                ClientOriginCosmeticCache::handlePacket
        );
    }
}
