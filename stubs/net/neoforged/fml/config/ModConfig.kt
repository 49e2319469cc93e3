// Stand-in for the loader's ModConfig: a registered config's type, spec and file name.
package net.neoforged.fml.config

import net.neoforged.neoforge.common.ModConfigSpec

class ModConfig(val type: Type, val spec: ModConfigSpec, val fileName: String) {
    enum class Type { SERVER }
}
