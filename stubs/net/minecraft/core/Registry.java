// Stand-in for Minecraft's Registry: maps each registered value to its id.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<T, Identifier> keys;

    public Registry(Map<T, Identifier> keys) {
        this.keys = keys;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }
}
