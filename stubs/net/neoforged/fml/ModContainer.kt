// Stand-in for the loader's ModContainer: it keeps the configs the mod registers for the loader.
package net.neoforged.fml

import net.neoforged.fml.config.ModConfig
import net.neoforged.neoforge.common.ModConfigSpec

class ModContainer {
    val configs = mutableListOf<ModConfig>()

    fun registerConfig(type: ModConfig.Type, spec: ModConfigSpec, fileName: String) {
        configs += ModConfig(type, spec, fileName)
    }
}
