package com.quavebex.warbornorigins.client;

import com.quavebex.warbornorigins.network.SyncOriginCosmeticPayload;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-side cache of the origin id of each synced entity. Entries are
 * populated from {@link SyncOriginCosmeticPayload} packets; a null or empty
 * origin id removes the entry.
 */
public class ClientOriginCosmeticCache {
    /**
     * Keyed by the entity id carried in the payload.
     */
    private static final Map<Integer, String> ORIGIN_BY_ENTITY = new HashMap<>();

    public static void set(int entityId, String originId) {
        if (originId == null || originId.isEmpty()) {
            ORIGIN_BY_ENTITY.remove(entityId);
        } else {
            ORIGIN_BY_ENTITY.put(entityId, originId);
        }
    }

    /**
     * originId must not be null. An entity with no entry never matches.
     */
    public static boolean is(int entityId, String originId) {
        return originId.equals(ORIGIN_BY_ENTITY.get(entityId));
    }

    /**
     * The context is not used. Each packet replaces or clears the entity's entry.
     */
    public static void handlePacket(SyncOriginCosmeticPayload payload, IPayloadContext context) {
        set(payload.entityId(), payload.originId());
    }
}
