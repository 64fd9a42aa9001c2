package kotlin.a

/**
 * Provides methods related to arrays.
 */
internal open class e() : d() {

    companion object {
        /**
         * Returns `true` if an element equal to the specified one is contained in this array.
         */
        @JvmStatic
        public fun <T> a(receiver: Array<T>, element: T): Boolean {
            // Negative only when b finds no match, so this is true exactly when an equal element
            // exists.
            return b(receiver, element) >= 0
        }

        /**
         * Returns the index of the first occurrence of an element equal to the specified one in this array,
         * or -1 if the array does not contain such an element.
         */
        @JvmStatic
        public fun <T> b(receiver: Array<T>, element: T): Int {
            return when (element) {
                // Null is matched by identity check on each slot, so null elements can be found
                // without calling equals on null.
                null -> receiver.indexOfFirst { it == null }
                else -> receiver.indexOfFirst { element == it }
            }
        }
    }
}
