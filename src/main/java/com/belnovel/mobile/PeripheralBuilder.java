package com.belnovel.mobile;

/**
 * Makes the peripheral with a given id for one connection type (registered with
 * PeripheralFactory).
 */
public interface PeripheralBuilder {
    /**
     * The peripheral with this id, or null when there is none.
     */
    Peripheral buildPeripheral(int peripheralId);
}
