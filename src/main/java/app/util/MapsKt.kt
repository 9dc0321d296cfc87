/*
 * Builds insertion-ordered maps from pairs: no pairs give emptyMap(), a single listed pair in
 * toMap gives a singleton map, and otherwise each pair is put in order into a LinkedHashMap sized
 * by mapCapacity. A repeated key keeps its first position but takes the last value.
 */
package app.util

import java.util.Collections

public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) {
        val destination = LinkedHashMap<K, V>(mapCapacity(pairs.size))
        for (pair in pairs) destination.put(pair.first, pair.second)
        destination
    } else emptyMap()

public fun <K, V> toMap(
    pairs: ArrayList<Pair<K, V>>
): Map<K, V> = when (pairs.size) {
    0 -> emptyMap()
    1 -> Collections.singletonMap(pairs[0].first, pairs[0].second)
    else -> LinkedHashMap<K, V>(mapCapacity(pairs.size)).also { pairs.toMap(it) }
}

/**
 * Puts every pair of this list into [destination].
 */
public fun <K, V> ArrayList<Pair<K, V>>.toMap(destination: LinkedHashMap<K, V>) {
    var i: Int = 0;
    while (i < size) {
        val elem: Pair<K, V> = get(i);
        destination.put(elem.first, elem.second);
        i++;
    };
};

public fun <K, V> Map<out K, V>.toMap(): LinkedHashMap<K, V> = LinkedHashMap(this)
