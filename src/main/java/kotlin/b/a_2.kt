@file:JvmName("a_2")
package kotlin.b

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Returns the Java class for this class reference, using the boxed wrapper class
 * when the reference stands for a primitive type.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public fun <T : Any> KClass<T>.a(): Class<T> {
    // Throws ClassCastException for KClass implementations that are not
    // ClassBasedDeclarationContainer.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    // Reference types pass through unchanged; only primitives are swapped for their wrappers.
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    // Maps the primitive class by name, e.g. Int::class gives java.lang.Integer rather than int.
    return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    } as Class<T>
}
