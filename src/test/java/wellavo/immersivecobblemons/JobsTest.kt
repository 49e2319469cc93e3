/*
 * Drives the mod through the stub buses, posting config events on the mod bus and join, tick,
 * leave and server-start events on the game bus, then checking what ends up in a Pokémon's main
 * hand. Each test starts from TestHost.reset, which writes CommonConfig directly.
 */
package wellavo.immersivecobblemons

import com.cobblemon.mod.common.CobblemonMemories
import com.cobblemon.mod.common.api.pokemon.status.Statuses
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.StatusContainer
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.neoforged.fml.config.ModConfig
import net.neoforged.fml.event.config.ModConfigEvent
import net.neoforged.neoforge.common.ModConfigSpec
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent
import net.neoforged.neoforge.event.server.ServerStartedEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import wellavo.immersivecobblemons.TestHost.held
import wellavo.immersivecobblemons.TestHost.heldId
import wellavo.immersivecobblemons.TestHost.join
import wellavo.immersivecobblemons.TestHost.pokemon
import wellavo.immersivecobblemons.TestHost.post
import wellavo.immersivecobblemons.TestHost.tick
import wellavo.immersivecobblemons.config.CommonConfig
import wellavo.immersivecobblemons.config.NeoForgeConfig
import java.util.UUID

class JobsTest {
    @BeforeEach
    fun setUp() = TestHost.reset()

    @Test
    fun `config events for the mod's spec copy its values, others and unloading change nothing`() {
        // The mod's constructor registers exactly one config, so single() fails if that count
        // changes.
        val config = TestHost.container.configs.single()
        // Values pair with the spec's values by position, so this order, and the order read back
        // below, must follow the spec's definition order.
        val values = listOf(false, false, false, false, 0.5, listOf("a:b"), listOf("patrat=0.2"), false, true)
        NeoForgeConfig.SPEC.values.zip(values) { value, v -> value.set(v) }
        TestHost.modBus.post(ModConfigEvent.Loading(config))
        val copied = CommonConfig.run {
            listOf(enabled, onlyNaturalSpawns, requireImmersiveMelodiesNamespace, rememberCaughtMusicians,
                defaultSpawnChance, instrumentItemIds, cobblemonSpecies, logMatches, logSkips)
        }
        assertEquals(values, copied)

        // Neither a reload of another config nor an unload of this one may copy the changed spec
        // value, so logSkips stays at the true copied above.
        NeoForgeConfig.LOG_SKIPS.set(false)
        TestHost.modBus.post(ModConfigEvent.Reloading(ModConfig(ModConfig.Type.SERVER, ModConfigSpec.Builder().build(), "x.toml")))
        TestHost.modBus.post(ModConfigEvent.Unloading(config))
        assertEquals(true, CommonConfig.logSkips)
        // Only a reload of the mod's own config copies again, which brings the false across.
        TestHost.modBus.post(ModConfigEvent.Reloading(config))
        assertEquals(false, CommonConfig.logSkips)
        // Spec values are static and outlive this test, so they go back to their defaults for the
        // later tests.
        NeoForgeConfig.SPEC.values.forEach { it.set(it.default) }
    }

    @Test
    fun `a wild Pokemon of a configured species joining gets an instrument, others get nothing`() {
        // reset configures zigzagoon=1.0, so the roll for the default species always succeeds.
        val wild = join(pokemon())
        assertEquals("immersive_melodies", BuiltInRegistries.ITEM.getKey(held(wild).item).namespace)
        assertEquals(0.085f, wild.dropChances[EquipmentSlot.MAINHAND])
        assertEquals(true, wild.persistentData.getBoolean("immersivecobblemons_has_instrument"))

        // Setting the processed flag beforehand makes the join handler pass over this entity.
        val processed = pokemon().also { it.persistentData.putBoolean("immersivecobblemons_processed", true) }
        // Each of these is skipped: one has an owner, one joins a client-side level, one is
        // already flagged, and sentret is not in the species map.
        val skipped = listOf(join(pokemon(owner = UUID.randomUUID())), join(pokemon(), Level(true)),
            join(processed), join(pokemon("sentret")))
        // Once the mod is disabled, even a plain wild zigzagoon gets nothing.
        CommonConfig.enabled = false
        assertEquals(listOf(null, null, null, null, null), (skipped + join(pokemon())).map(::heldId))
    }

    @Test
    fun `server start rolls again for wild Pokemon already processed and passes over owned ones`() {
        val level = TestHost.level()
        // Only zigzagoon is configured at this join, so the patrat gets no instrument yet.
        val wild = join(pokemon("patrat", level = level))
        val owned = join(pokemon(owner = UUID.randomUUID(), level = level))
        level.allEntities += listOf(wild, owned)
        // Switching to patrat=1.0 makes the second roll certain.
        TestHost.reset("patrat=1.0")
        post(ServerStartedEvent(MinecraftServer(listOf(level))))
        assertEquals("immersive_melodies", ResourceLocation.tryParse(heldId(wild)!!)!!.namespace)
        assertNull(heldId(owned))
    }

    @Test
    fun `sleep takes the instrument and waking gives it back, for each sleep signal`() {
        // Covers the sleep status, the brain's sleeping memory and the sleeping pose, each checked
        // on a fresh entity.
        val signals = listOf<(PokemonEntity, Boolean) -> Unit>(
            { e, on -> e.pokemon.status = if (on) StatusContainer(Statuses.SLEEP) else null },
            { e, on -> e.brain.setMemory(CobblemonMemories.POKEMON_SLEEPING, on) },
            { e, on -> e.isSleeping = on },
        )
        for (signal in signals) {
            val entity = join(pokemon())
            val instrument = held(entity).item
            signal(entity, true)
            tick(entity)
            assertNull(heldId(entity))
            signal(entity, false)
            tick(entity)
            assertSame(instrument, held(entity).item)
        }

        // A sleeping Pokémon whose hand holds a non-instrument keeps that very stack.
        val holdingStick = join(pokemon())
        val stick = ItemStack(BuiltInRegistries.ITEM.getOptional(ResourceLocation("minecraft", "stick")).get())
        holdingStick.setItemSlot(EquipmentSlot.MAINHAND, stick)
        holdingStick.isSleeping = true
        tick(holdingStick)
        assertSame(stick, held(holdingStick))

        val leaving = join(pokemon())
        val carried = held(leaving)
        leaving.isSleeping = true
        tick(leaving)
        // Leaving while asleep puts the taken instrument back in the hand.
        post(EntityLeaveLevelEvent(leaving))
        assertSame(carried.item, held(leaving).item)
        // The entity is still flagged asleep, so the next tick takes the instrument again.
        tick(leaving)
        assertNull(heldId(leaving))
    }
}
