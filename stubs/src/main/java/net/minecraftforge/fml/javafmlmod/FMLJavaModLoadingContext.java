// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** What the loader hands a mod's constructor. */
public class FMLJavaModLoadingContext {
    private final String modId;
    private final Path gameDir;

    public FMLJavaModLoadingContext(String modId, Path gameDir) {
        this.modId = modId;
        this.gameDir = gameDir;
    }

    /** Loads config/MODID-TYPE.toml of the game folder into the spec. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
