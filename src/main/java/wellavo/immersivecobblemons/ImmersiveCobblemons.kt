/*
 * Boots the mod when NeoForge constructs this class. It registers a server config file, listens on
 * the mod bus for config events, and registers three handler objects on the game event bus. Each
 * time this mod's config is loaded or reloaded, its values are copied into the plain fields of
 * CommonConfig.
 */
package wellavo.immersivecobblemons

import com.mojang.logging.LogUtils

import wellavo.immersivecobblemons.config.NeoForgeConfig
import wellavo.immersivecobblemons.logic.CobblemonMusicianSleepEvents
import wellavo.immersivecobblemons.logic.NeoForgeSpawnEvents
import wellavo.immersivecobblemons.logic.ServerStartHandler

import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.fml.config.ModConfig
import net.neoforged.fml.event.config.ModConfigEvent
import net.neoforged.neoforge.common.NeoForge

import org.slf4j.Logger

@Mod(ImmersiveCobblemons.MOD_ID)
class ImmersiveCobblemons(modBus: IEventBus, modContainer: ModContainer) {

    companion object {
        const val MOD_ID = "immersivecobblemons"
        val LOGGER: Logger = LogUtils.getLogger()
    }

    init {
        LOGGER.info("Starting {}", MOD_ID)

        // Registered as a SERVER config under a fixed file name, so CommonConfig keeps its
        // built-in initial values until a Loading event for this spec arrives.
        modContainer.registerConfig(
            ModConfig.Type.SERVER,
            NeoForgeConfig.SPEC,
            "$MOD_ID-server.toml",
        )

        modBus.addListener(this::onConfigReloaded)
        NeoForge.EVENT_BUS.register(NeoForgeSpawnEvents)
        NeoForge.EVENT_BUS.register(ServerStartHandler)
        NeoForge.EVENT_BUS.register(CobblemonMusicianSleepEvents)
    }

    private fun onConfigReloaded(event: ModConfigEvent) {
        // Returns early for any config whose spec is not this one.
        if (event.config.spec != NeoForgeConfig.SPEC) return

        // Other event kinds, such as unloading, fall through untouched, so CommonConfig keeps the
        // values from the last sync.
        if (event is ModConfigEvent.Loading || event is ModConfigEvent.Reloading) {
            NeoForgeConfig.syncToCommon()
            LOGGER.info("Config synced.")
        }
    }
}
