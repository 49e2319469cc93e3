// Stand-in for a game server with the loader, the Pokémon mod and the instrument mod loaded: it
// loads this mod as the loader would and posts the events the server would for a few Pokémon.
// Usage: <world folder> <species>... ("owned:<species>" for a player's Pokémon)
package example

import com.cobblemon.mod.common.api.pokemon.status.Statuses
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import com.cobblemon.mod.common.pokemon.StatusContainer
import com.electronwill.nightconfig.core.file.CommentedFileConfig
import com.electronwill.nightconfig.toml.TomlFormat
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.Item
import net.neoforged.bus.api.BusBuilder
import net.neoforged.fml.ModContainer
import net.neoforged.fml.event.config.ModConfigEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent
import net.neoforged.neoforge.event.server.ServerStartedEvent
import net.neoforged.neoforge.event.tick.EntityTickEvent
import wellavo.immersivecobblemons.ImmersiveCobblemons
import wellavo.immersivecobblemons.config.CommonConfig
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

fun main(args: Array<String>) {
    // The instrument mod's items (the mod's default list) and one game item.
    for (id in CommonConfig.instrumentItemIds + "minecraft:stick") {
        BuiltInRegistries.ITEM.register(ResourceLocation.tryParse(id)!!, Item())
    }

    val modBus = BusBuilder.builder().build()
    val container = ModContainer()
    ImmersiveCobblemons(modBus, container)

    // Each registered config is read from the world's serverconfig folder, written from its spec
    // first when absent. A missing value, or one failing its check, keeps its default.
    for (config in container.configs) {
        val file = Path.of(args[0], "serverconfig", config.fileName)
        val absent = Files.notExists(file)
        Files.createDirectories(file.parent)
        CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build().use { toml ->
            toml.load()
            for (value in config.spec.values) {
                if (absent) {
                    toml.set<Any>(value.path, value.default)
                    toml.setComment(value.path, value.comment.joinToString("\n"))
                }
                value.set(toml.get(value.path))
            }
            if (absent) toml.save()
        }
        modBus.post(ModConfigEvent.Loading(config))
    }

    val level = ServerLevel(ResourceKey(ResourceLocation("minecraft", "overworld")))
    val pokemon = args.drop(1).map {
        val owner = if (it.startsWith("owned:")) UUID.randomUUID() else null
        PokemonEntity(level, Pokemon(Species(it.removePrefix("owned:")), owner))
    }
    for (entity in pokemon) {
        level.allEntities += entity
        NeoForge.EVENT_BUS.post(EntityJoinLevelEvent(entity, level))
    }
    NeoForge.EVENT_BUS.post(ServerStartedEvent(MinecraftServer(listOf(level))))

    for (entity in pokemon) {
        fun held() = entity.getItemBySlot(EquipmentSlot.MAINHAND)
            .let { if (it.isEmpty) "nothing" else BuiltInRegistries.ITEM.getKey(it.item).toString() }
        val started = held()
        entity.pokemon.status = StatusContainer(Statuses.SLEEP)
        NeoForge.EVENT_BUS.post(EntityTickEvent.Post(entity))
        val asleep = held()
        entity.pokemon.status = null
        NeoForge.EVENT_BUS.post(EntityTickEvent.Post(entity))
        println("${entity.pokemon.species.name}: started with $started, asleep with $asleep, awake with ${held()}")
        NeoForge.EVENT_BUS.post(EntityLeaveLevelEvent(entity))
    }
}
