package com.epages.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for the host's configuration: settings.properties, each entry overridable with
 * -Dname=value.
 */
public final class Settings {

    private static final Properties PROPERTIES = new Properties();

    static {
        try (InputStream in = Settings.class.getResourceAsStream("/settings.properties")) {
            PROPERTIES.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Settings() {
    }

    public static String get(String name) {
        return System.getProperty(name, PROPERTIES.getProperty(name));
    }

    static Set<String> names() {
        return PROPERTIES.stringPropertyNames();
    }
}
