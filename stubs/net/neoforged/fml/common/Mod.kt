// Stand-in for the loader's @Mod annotation, which marks the class the loader constructs.
package net.neoforged.fml.common

@Target(AnnotationTarget.CLASS)
annotation class Mod(val value: String)
