/*
 * Mod entry point; its constructor registers the common config spec with the mod container so the
 * values get loaded.
 */
package io.github.valtetor.prgmoncap;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(ModCommon.MODID)
public class ModCommon {
    public static final String MODID = "progressive_monster_cap";
    public ModCommon(ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
    }
}
