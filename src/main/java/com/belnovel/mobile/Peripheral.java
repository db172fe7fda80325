package com.belnovel.mobile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of device the SDK can take readings from (a model, not one device). Two peripherals are
 * equal when they are the same model over the same connection, so a peripheral read back from
 * storage equals the one from the catalogue.
 */
public abstract class Peripheral implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum PeripheralType {
        BloodPressure("Blood Pressure Monitor"),
        GlucoseMeter("Glucose Meter"),
        HeartRate("Heart Rate Monitor"),
        PulseOximeter("Pulse Oximeter"),
        Thermometer("Thermometer"),
        WeightScale("Weight Scale");

        private final String label;

        PeripheralType(String label) {
            this.label = label;
        }

        /**
         * The name of the kind of device, as shown to the user.
         */
        public String getLabel() {
            return label;
        }
    }

    public enum ConnectionType {
        BT,
        OCR
    }

    @SerializedName("peripheral_id")
    private int peripheralID;
    @SerializedName("type")
    private PeripheralType type;
    @SerializedName("name")
    private String name;
    @SerializedName("model")
    private String model;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("image_url")
    private String imageUrl;

    protected Peripheral() {
    }

    protected Peripheral(int peripheralID, PeripheralType type, String name, String model, String manufacturer) {
        this.peripheralID = peripheralID;
        this.type = type;
        this.name = name;
        this.model = model;
        this.manufacturer = manufacturer;
    }

    public int getPeripheralID() {
        return peripheralID;
    }

    public PeripheralType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public abstract ConnectionType getConnectionType();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Peripheral)) {
            return false;
        }
        Peripheral other = (Peripheral) o;
        return peripheralID == other.peripheralID && getConnectionType() == other.getConnectionType();
    }

    @Override
    public int hashCode() {
        return 31 * peripheralID + getConnectionType().hashCode();
    }
}
