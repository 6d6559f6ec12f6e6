// Stand-in for Minecraft's ChunkGeneratorSettings / NoiseGeneratorSettings (intermediary class_5284): the default block and fluid
// and the sea level of a noise generator, as decoded from data (standin.worldgen.NoiseSettingsData); the stand-in builds no terrain.
package net.minecraft;

public class class_5284 {
    private final class_2680 comp_475;
    private final class_2680 comp_476;
    private final int comp_479;

    public class_5284(class_2680 defaultBlock, class_2680 defaultFluid, int seaLevel) {
        this.comp_475 = defaultBlock;
        this.comp_476 = defaultFluid;
        this.comp_479 = seaLevel;
    }
}
