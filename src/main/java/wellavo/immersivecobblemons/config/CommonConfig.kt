/*
 * Holds the mod's settings as mutable fields, starting from built-in values until
 * NeoForgeConfig.syncToCommon overwrites them. speciesChanceMap turns the raw species=chance
 * strings into a lookup of species to clamped chance.
 */
package wellavo.immersivecobblemons.config

import java.util.Locale

object CommonConfig {
    var enabled: Boolean = true
    var onlyNaturalSpawns: Boolean = true
    var requireImmersiveMelodiesNamespace: Boolean = true
    var rememberCaughtMusicians: Boolean = true
    var defaultSpawnChance: Double = 0.15

    var instrumentItemIds: List<String> = listOf(
        "immersive_melodies:bagpipe",
        "immersive_melodies:didgeridoo",
        "immersive_melodies:ender_bass",
        "immersive_melodies:flute",
        "immersive_melodies:handpan",
        "immersive_melodies:lute",
        "immersive_melodies:piano",
        "immersive_melodies:tribal_drum",
        "immersive_melodies:triangle",
        "immersive_melodies:trumpet",
    )

    var cobblemonSpecies: List<String> = listOf(
        "sentret=0.1",
        "patrat=0.1",
        "zigzagoon=0.1",
        "ledyba=0.1",
    )

    var logMatches: Boolean = true
    var logSkips: Boolean = false

    /**
     * Builds an insertion-ordered map from the entries. For example, " Zigzagoon=1.5" becomes
     * zigzagoon=1.0, while "ledyba" or "ledyba=x" gets defaultSpawnChance.
     */
    fun speciesChanceMap(): Map<String, Double> {
        val result = linkedMapOf<String, Double>()

        for (entry in cobblemonSpecies) {
            val raw = entry.trim()
            if (raw.isBlank()) continue

            // The limit of 2 keeps any later '=' in the chance part, so "a=b=c" has chance "b=c",
            // which fails to parse and falls back to the default.
            val split = raw.split("=", limit = 2)
            val species = split[0].trim().lowercase(Locale.ROOT)
            if (species.isBlank()) continue

            val chance = split.getOrNull(1)?.trim()?.toDoubleOrNull() ?: defaultSpawnChance
            // A repeated species replaces the earlier chance but keeps its first position in the
            // map's order.
            result[species] = chance.coerceIn(0.0, 1.0)
        }

        return result
    }
}
