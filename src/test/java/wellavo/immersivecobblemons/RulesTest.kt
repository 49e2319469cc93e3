/*
 * Checks config parsing and instrument picking on their own, each starting from the state that
 * TestHost.reset leaves.
 */
package wellavo.immersivecobblemons

import net.minecraft.core.registries.BuiltInRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import wellavo.immersivecobblemons.config.CommonConfig
import wellavo.immersivecobblemons.logic.InstrumentSelector

class RulesTest {
    @BeforeEach
    fun setUp() = TestHost.reset()

    @Test
    fun `species chances are parsed, defaulted, clamped and deduplicated`() {
        CommonConfig.defaultSpawnChance = 0.25
        // Names are trimmed and lowercased, and blank or nameless entries are dropped. A missing
        // or unparsable chance takes the 0.25 default, while 2 and -1 clamp to 1.0 and 0.0. The
        // later zigzagoon=0.3 wins but keeps the first slot.
        CommonConfig.cobblemonSpecies =
            listOf(" Zigzagoon = 0.9 ", " ", "=0.5", "ledyba", "sentret=abc", "patrat=2", "eevee=-1", "zigzagoon=0.3")
        val map = CommonConfig.speciesChanceMap()
        assertEquals(mapOf("zigzagoon" to 0.3, "ledyba" to 0.25, "sentret" to 0.25, "patrat" to 1.0, "eevee" to 0.0), map)
        assertEquals(listOf("zigzagoon", "ledyba", "sentret", "patrat", "eevee"), map.keys.toList())
    }

    @Test
    fun `instruments are picked from parsed, registered ids, within the namespace filter when on`() {
        fun pick() = InstrumentSelector.randomInstrument()?.let { BuiltInRegistries.ITEM.getKey(it.item).toString() }
        // Only lute passes every filter, which makes the random pick certain.
        CommonConfig.instrumentItemIds =
            listOf("Not An Id!", "immersive_melodies:kazoo", "minecraft:stick", "immersive_melodies:lute")
        assertEquals("immersive_melodies:lute", pick())
        CommonConfig.instrumentItemIds = listOf("minecraft:stick")
        assertNull(pick())
        // With no candidate left, a joining Pokémon gets nothing.
        assertNull(TestHost.heldId(TestHost.join(TestHost.pokemon())))
        // Without the namespace filter, the stick qualifies.
        CommonConfig.requireImmersiveMelodiesNamespace = false
        assertEquals("minecraft:stick", pick())
    }
}
