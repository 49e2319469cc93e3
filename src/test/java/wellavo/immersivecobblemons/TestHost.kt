/*
 * Builds the one mod instance every test shares and gives tests short ways to make Pokémon, post
 * game events and read the main hand.
 */
package wellavo.immersivecobblemons

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.Mob
import net.minecraft.world.item.Item
import net.minecraft.world.level.Level
import net.neoforged.bus.api.BusBuilder
import net.neoforged.bus.api.Event
import net.neoforged.fml.ModContainer
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent
import net.neoforged.neoforge.event.tick.EntityTickEvent
import wellavo.immersivecobblemons.config.CommonConfig
import wellavo.immersivecobblemons.config.NeoForgeConfig
import java.util.UUID

/** The mod as its host joins it: constructed once with a mod bus and a container, beside the instruments. */
object TestHost {
    val modBus = BusBuilder.builder().build()
    val container = ModContainer()

    /**
     * Runs once, on first use of TestHost. It registers the default instrument ids, plus a stick
     * outside that namespace, before the mod is constructed.
     */
    init {
        for (id in NeoForgeConfig.INSTRUMENT_ITEM_IDS.default + "minecraft:stick") {
            BuiltInRegistries.ITEM.register(ResourceLocation.tryParse(id)!!, Item())
        }
        // The constructor registers the mod's config on this container and its event listeners.
        ImmersiveCobblemons(modBus, container)
    }

    /**
     * Writes CommonConfig fields directly, without going through config events. The default
     * zigzagoon=1.0 makes the roll for a default pokemon() certain.
     */
    fun reset(species: String = "zigzagoon=1.0") {
        CommonConfig.enabled = true
        CommonConfig.requireImmersiveMelodiesNamespace = true
        CommonConfig.instrumentItemIds = NeoForgeConfig.INSTRUMENT_ITEM_IDS.default
        CommonConfig.cobblemonSpecies = listOf(species)
    }

    fun level() = ServerLevel(ResourceKey(ResourceLocation("minecraft", "overworld")))

    /**
     * A null owner makes the Pokémon wild, and each call without a level gets its own new server
     * level.
     */
    fun pokemon(species: String = "zigzagoon", owner: UUID? = null, level: Level = level()) =
        PokemonEntity(level, Pokemon(Species(species), owner))

    fun post(event: Event) = NeoForge.EVENT_BUS.post(event)

    /**
     * Posts the join with the entity's own level unless another one, such as a client level, is
     * given.
     */
    fun join(entity: PokemonEntity, level: Level = entity.level()) = entity.also { post(EntityJoinLevelEvent(it, level)) }

    fun tick(entity: PokemonEntity) = post(EntityTickEvent.Post(entity))

    fun held(entity: Mob) = entity.getItemBySlot(EquipmentSlot.MAINHAND)

    fun heldId(entity: Mob) = held(entity).let { if (it.isEmpty) null else BuiltInRegistries.ITEM.getKey(it.item).toString() }
}
