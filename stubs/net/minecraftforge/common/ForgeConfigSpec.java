// Stand-in for Forge's config spec: typed entries with defaults and ranges, read from and written to a TOML file with night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /** Reads the file, where a missing or out-of-range entry takes its default, then writes it back whole. */
    public void load(Path file) {
        this.file = file;
        Config stored = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        values.forEach(value -> value.read(stored.get(value.path)));
        save();
    }

    private void save() {
        if (file == null) {
            return;
        }
        // The written file has no comments, while Forge writes each entry's comment and allowed
        // range above it.
        Config out = TomlFormat.newConfig(java.util.LinkedHashMap::new);
        values.forEach(value -> out.set(value.path, value.value));
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max));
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

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Function<Object, T> valid;
        private T value;
        private ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue, Function<Object, T> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.value = defaultValue;
        }

        private void read(Object stored) {
            T checked = stored == null ? null : valid.apply(stored);
            value = checked == null ? defaultValue : checked;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
            // Each set rewrites the whole file at once, while Forge's set only changes the value
            // and leaves writing to a separate save call.
            spec.save();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, stored -> stored instanceof Number number
                    && number.longValue() >= min && number.longValue() <= max ? number.intValue() : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, stored -> stored instanceof Number number
                    && number.doubleValue() >= min && number.doubleValue() <= max ? number.doubleValue() : null);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, stored -> stored instanceof Boolean flag ? flag : null);
        }
    }
}
