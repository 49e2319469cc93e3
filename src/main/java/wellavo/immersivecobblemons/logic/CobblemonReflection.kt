/*
 * Inspects entities through class names, persistent data and reflective calls instead of direct
 * references to Pokémon types. The species and owner checks look up public methods by name at
 * runtime, call them in turn, and turn a missing method, a null result or any thrown error into
 * null or false.
 */
package wellavo.immersivecobblemons.logic

import net.minecraft.world.entity.Entity

object CobblemonReflection {
    fun isCobblemonPokemon(entity: Entity): Boolean {
        val className = entity.javaClass.name
        // Substring test on the runtime class name, so any class with PokemonEntity anywhere in
        // its qualified name passes.
        return className.contains("PokemonEntity")
    }

    fun isMusicianPokemon(entity: Entity): Boolean {
        // CobblemonSpawnLogic sets this tag after equipping an instrument, and a missing tag reads
        // as false.
        return entity.persistentData.getBoolean(CobblemonSpawnLogic.TAG_ASSIGNED_INSTRUMENT)
    }

    fun getSpeciesName(entity: Entity): String? {
        return try {
            val getPokemon =
                entity.javaClass.methods.firstOrNull { it.name == "getPokemon" } ?: return null
            val pokemon = getPokemon.invoke(entity) ?: return null

            val getSpecies =
                pokemon.javaClass.methods.firstOrNull { it.name == "getSpecies" } ?: return null
            val species = getSpecies.invoke(pokemon) ?: return null

            // Keeps the text after the last dot, then after the last colon, then lowercases it, so
            // "cobblemon:Pikachu" gives "pikachu".
            species.toString()
                .substringAfterLast('.')
                .substringAfterLast(':')
                .lowercase()
        } catch (e: Throwable) {
            null
        }
    }

    fun isPlayerOwned(entity: Entity): Boolean {
        return try {
            val getPokemon =
                entity.javaClass.methods.firstOrNull { it.name == "getPokemon" } ?: return false
            val pokemon = getPokemon.invoke(entity) ?: return false

            val getOwnerUuid =
                pokemon.javaClass.methods.firstOrNull { it.name == "getOwnerUUID" || it.name == "getOwner" }
                    ?: return false
            val owner = getOwnerUuid.invoke(pokemon)

            owner != null
        } catch (e: Throwable) {
            false
        }
    }
}
