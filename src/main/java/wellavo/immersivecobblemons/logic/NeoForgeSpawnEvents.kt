/*
 * Forwards each level join to CobblemonSpawnLogic with the level's side, and that logic decides
 * whether anything happens.
 */
package wellavo.immersivecobblemons.logic

import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent

object NeoForgeSpawnEvents {
    @SubscribeEvent
    fun onEntityJoinLevel(event: EntityJoinLevelEvent) {
        CobblemonSpawnLogic.handleEntityJoin(event.entity, event.level.isClientSide)
    }
}
