// Stand-in for FML's ModContainer: keeps the configs that a mod registers.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import java.util.HashMap;
import java.util.Map;

public class ModContainer {
    public final Map<ModConfig.Type, ModConfigSpec> configs = new HashMap<>();

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }
}
