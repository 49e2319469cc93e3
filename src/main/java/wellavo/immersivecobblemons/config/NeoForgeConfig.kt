/*
 * Declares the server config spec. Every value is defined on one shared builder, in order, and
 * SPEC is built from it last, so all entries belong to the spec. The mod's config listener calls
 * syncToCommon after a load or reload, and it copies each spec value into the matching
 * CommonConfig field.
 */
package wellavo.immersivecobblemons.config

import net.neoforged.neoforge.common.ModConfigSpec

object NeoForgeConfig {
    /**
     * Used only while this object initializes. Kotlin runs these property initializers top to
     * bottom, so every define call happens before SPEC is built.
     */
    private val BUILDER = ModConfigSpec.Builder()

    val ENABLED: ModConfigSpec.BooleanValue =
        BUILDER.comment("Enable or disable the addon.")
            .define("enabled", true)

    val ONLY_NATURAL_SPAWNS: ModConfigSpec.BooleanValue =
        BUILDER.comment("If true, only process naturally spawned Cobblemon.")
            .define("onlyNaturalSpawns", true)

    val REQUIRE_IM_NAMESPACE: ModConfigSpec.BooleanValue =
        BUILDER.comment("If true, only items from the immersive melodies namespace are valid instruments.")
            .define("requireImmersiveMelodiesNamespace", true)

    val REMEMBER_CAUGHT_MUSICIANS: ModConfigSpec.BooleanValue =
        BUILDER.comment("If true, a wild Cobblemon that spawned as a musician will keep that instrument after being caught and sent out later.")
            .define("rememberCaughtMusicians", true)

    /**
     * Bounds the value to 0..1 at the spec level, the same range speciesChanceMap clamps
     * per-species chances to.
     */
    val DEFAULT_SPAWN_CHANCE: ModConfigSpec.DoubleValue =
        BUILDER.comment("Default chance that a configured Cobblemon spawns with an instrument.")
            .defineInRange("defaultSpawnChance", 0.15, 0.0, 1.0)

    /**
     * AllowEmpty permits an empty list. The validator only checks that each element is a String,
     * not that it names an existing item.
     */
    val INSTRUMENT_ITEM_IDS: ModConfigSpec.ConfigValue<List<String>> =
        BUILDER.comment("Instrument item IDs used for random assignment.")
            .defineListAllowEmpty(
                "instrumentItemIds",
                listOf(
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
            ) { it is String }

    /**
     * Entries are accepted as free-form strings. Splitting, parsing and clamping happen later in
     * CommonConfig.speciesChanceMap, so a malformed entry still passes validation here.
     */
    val COBBLEMON_SPECIES: ModConfigSpec.ConfigValue<List<String>> =
        BUILDER.comment(
            "Cobblemon species config.",
            "Format: species=chance",
            "Example: zigzagoon=0.9"
        ).defineListAllowEmpty(
            "cobblemonSpecies",
            listOf(
                "sentret=0.9",
                "patrat=0.9",
                "zigzagoon=0.9",
                "ledyba=0.9",
            )
        ) { it is String }

    val LOG_MATCHES: ModConfigSpec.BooleanValue =
        BUILDER.comment("Log when a Cobblemon is matched and instrument logic runs.")
            .define("logMatches", true)

    val LOG_SKIPS: ModConfigSpec.BooleanValue =
        BUILDER.comment("Log when entities are skipped.")
            .define("logSkips", false)

    /**
     * Must stay the last definition. A value defined after build() would not be part of SPEC.
     */
    val SPEC: ModConfigSpec = BUILDER.build()

    /**
     * Called only from the Loading and Reloading handler, when the spec holds values read from the
     * file.
     */
    fun syncToCommon() {
        CommonConfig.enabled = ENABLED.get()
        CommonConfig.onlyNaturalSpawns = ONLY_NATURAL_SPAWNS.get()
        CommonConfig.requireImmersiveMelodiesNamespace = REQUIRE_IM_NAMESPACE.get()
        CommonConfig.rememberCaughtMusicians = REMEMBER_CAUGHT_MUSICIANS.get()
        CommonConfig.defaultSpawnChance = DEFAULT_SPAWN_CHANCE.get()
        // Copying the lists means CommonConfig does not hold the spec's own list instances.
        CommonConfig.instrumentItemIds = INSTRUMENT_ITEM_IDS.get().toList()
        // Raw strings are copied as they are. Parsing is deferred until speciesChanceMap is
        // called.
        CommonConfig.cobblemonSpecies = COBBLEMON_SPECIES.get().toList()
        CommonConfig.logMatches = LOG_MATCHES.get()
        CommonConfig.logSkips = LOG_SKIPS.get()
    }
}
