/*
 * Supplies the sleep and busy checks that the musician sleep handler runs each tick.
 */
package wellavo.immersivecobblemons.logic

import com.cobblemon.mod.common.CobblemonMemories
import com.cobblemon.mod.common.api.pokemon.status.Statuses
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity

object CobblemonSleepHelper {
    fun isSleeping(entity: PokemonEntity): Boolean {
        val statusSleep = entity.pokemon.status?.status == Statuses.SLEEP
        // Any error reading the brain memory counts as not sleeping, so the result rests on status
        // and pose.
        val memorySleep = runCatching {
            if (entity.brain.hasMemoryValue(CobblemonMemories.POKEMON_SLEEPING))
                entity.brain.getMemory(CobblemonMemories.POKEMON_SLEEPING).orElse(false)
            else false
        }.getOrElse { false }
        val poseSleep = entity.isSleeping
        // Any one of the three signals is enough to count as asleep.
        return statusSleep || memorySleep || poseSleep
    }

    fun isBeingReturnedOrBusy(entity: PokemonEntity): Boolean {
        return entity.isRemoved || !entity.isAlive || entity.isBusy
    }
}
