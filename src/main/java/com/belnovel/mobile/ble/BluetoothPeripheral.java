package com.belnovel.mobile.ble;

import com.belnovel.mobile.Peripheral;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A Bluetooth LE device model from the catalogue (assets json/bluetooth.json): how to talk to it
 * and what to tell the user. Session data is what the SDK keeps for one device of this model
 * (by its address) between connections.
 */
public class BluetoothPeripheral extends Peripheral {
    private static final long serialVersionUID = 1L;

    @SerializedName("requires_pairing")
    private boolean requiresPairing;
    @SerializedName("pairing_instruction")
    private String pairingInstruction;
    @SerializedName("reading_instruction")
    private String readingInstruction;
    /** The characteristic the device sends its readings on. */
    @SerializedName("characteristic")
    private UUID characteristic;
    /** Seconds to wait for readings once connected. */
    @SerializedName("reading_timeout_interval")
    private int readingTimeoutInterval;
    /** Seconds to wait for the device to be found. */
    @SerializedName("connection_timeout_interval")
    private int connectionTimeoutInterval;
    /** A disabled peripheral is offered only when the licence enables it. */
    @SerializedName("disabled")
    private boolean disabled;

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.BT;
    }

    /**
     * The kind of device, as shown to the user.
     */
    public String getPeripheralType() {
        return getType() == null ? null : getType().getLabel();
    }

    public boolean requiresPairing() {
        return requiresPairing;
    }

    public String getPairingInstruction() {
        return pairingInstruction;
    }

    public String getReadingInstruction() {
        return readingInstruction;
    }

    public UUID getCharacteristic() {
        return characteristic;
    }

    public int getReadingTimeoutInterval() {
        return readingTimeoutInterval;
    }

    public int getConnectionTimeoutInterval() {
        return connectionTimeoutInterval;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * The catalogue as the licence filters it.
     */
    public static List<BluetoothPeripheral> getSupportedPeripherals() {
        return BelnovelBluetoothInitializer.Companion.getBluetoothComponent().getSupportedPeripherals();
    }

    /**
     * A mutable copy of what is kept for the device at this address, or null when nothing is.
     * Changes take effect through setSessionData.
     */
    public Map<String, Object> getSessionData(String address) {
        return BLESharedPrefsManager.getSessionData(getPeripheralID(), address);
    }

    /**
     * Replaces what is kept for the device at this address; null removes it. Values must be
     * Serializable.
     */
    public void setSessionData(String address, Map<String, ?> sessionData) {
        try {
            BLESharedPrefsManager.saveSessionData(getPeripheralID(), address, sessionData);
        } catch (IOException e) {
            throw new IllegalArgumentException("Session data must be Serializable", e);
        }
    }
}
