// Stand-in for NeoForge's ModConfigSpec: config values kept in memory, starting at their defaults.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class Builder {
        public Builder comment(String comment) {
            return this;
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String path, T defaultValue) {
            return new EnumValue<>(defaultValue);
        }

        /**
         * Path, comments and bounds are ignored, and values live only in memory, not in a config
         * file as in NeoForge.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) {
            value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) {
            super(defaultValue);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(T defaultValue) {
            super(defaultValue);
        }
    }
}
