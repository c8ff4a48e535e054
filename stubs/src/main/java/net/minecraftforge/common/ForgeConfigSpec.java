// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the TOML file, if there is one; a value missing, of the wrong type or out of range keeps its default. */
    public void load(Path file) {
        try {
            Config config = Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : Config.inMemory();
            values.forEach(value -> value.load(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** The comment and translation key are for the written file and config screen, which are not stood in for. */
        public Builder comment(String comment) {
            return this;
        }

        public Builder translation(String key) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final String path;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final Function<Object, T> convert;
        private T value;

        ConfigValue(String path, T defaultValue, T min, T max, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.convert = convert;
        }

        void load(Config config) {
            // Looks the path up as one key, unlike Forge, which splits a dotted path into nested
            // tables.
            T read = convert.apply(config.get(List.of(path)));
            value = read != null && read.compareTo(min) >= 0 && read.compareTo(max) <= 0 ? read : defaultValue;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max, raw -> raw instanceof Number number ? number.doubleValue() : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max, raw -> raw instanceof Integer number ? number : null);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, false, true, raw -> raw instanceof Boolean flag ? flag : null);
        }
    }
}
