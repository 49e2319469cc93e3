/*
 * Once the server has started, walks every loaded entity in each level and rolls instruments again
 * for wild Pokémon. It does this by clearing their processed tag and then calling the spawn logic.
 */
package wellavo.immersivecobblemons.logic

import wellavo.immersivecobblemons.ImmersiveCobblemons
import net.minecraft.server.level.ServerLevel
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.server.ServerStartedEvent

object ServerStartHandler {
    @SubscribeEvent
    fun onServerStarted(event: ServerStartedEvent) {
        for (level in event.server.allLevels) {
            processLevel(level)
        }
    }

    private fun processLevel(level: ServerLevel) {
        var checked = 0
        var rerolled = 0
        for (entity in level.allEntities) {
            if (!CobblemonReflection.isCobblemonPokemon(entity)) continue
            checked++
            if (CobblemonReflection.isPlayerOwned(entity)) continue
            // Without this removal, handleEntityJoin would return at once for entities already
            // handled when they joined.
            entity.persistentData.remove(CobblemonSpawnLogic.TAG_ALREADY_PROCESSED)
            CobblemonSpawnLogic.handleEntityJoin(entity, false)
            rerolled++
        }
        // A level with no Pokémon writes no log line.
        if (checked > 0) {
            ImmersiveCobblemons.LOGGER.info(
                "Reprocessed {} wild Cobblemon on server start in {}",
                rerolled,
                level.dimension().location()
            )
        }
    }
}
