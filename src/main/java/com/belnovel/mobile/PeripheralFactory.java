package com.belnovel.mobile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds a peripheral by connection type and id. Each connection module registers the builder
 * for its type (for example "BT") when it starts; a later registration for a type replaces the
 * earlier one.
 */
public final class PeripheralFactory {
    private static final Map<String, PeripheralBuilder> builders = new ConcurrentHashMap<>();

    private PeripheralFactory() {
    }

    public static void addPeripheralBuilder(String connectionType, PeripheralBuilder builder) {
        builders.put(connectionType, builder);
    }

    /**
     * Null when no module for the connection type has started or it has no such peripheral.
     */
    public static Peripheral getPeripheral(String connectionType, int peripheralId) {
        PeripheralBuilder builder = builders.get(connectionType);
        return builder == null ? null : builder.buildPeripheral(peripheralId);
    }
}
