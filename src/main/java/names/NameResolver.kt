/*
 * Turns integer indexes into class names using a string table and a table of name records, where
 * each record points to a string and to its parent record. Following parents from a record to the
 * root yields the segments, which are sorted into package and class parts. One call joins them
 * into a slash-and-dot name, another reports whether any segment is local.
 */
package names

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import java.util.HashMap
import java.util.LinkedList

class NameResolver : y6.f_2 {
    val strings: Any
    val qualifiedNames: Serializable

    constructor(strings: w6.L_2, qualifiedNames: w6.K_2) {
        this.strings = strings
        this.qualifiedNames = qualifiedNames
    }

    constructor() {
        strings = MutableLiveData<Any?>()
        qualifiedNames = HashMap<Any, Any>()
    }

    override fun a(qualifiedName: Int): String {
        val (packages, classes) = decodeQualifiedName(qualifiedName)
        val className = classes.joinToString(".")
        // For packages [kotlin, collections] and classes [Map, Entry] this gives
        // kotlin/collections/Map.Entry; with no packages it gives just Map.Entry.
        return if (packages.isEmpty()) className else (packages.joinToString("/") + "/" + className)
    }

    override fun b(string: Int) = (strings as w6.L_2).y.get(string) as String

    /**
     * True when any segment in the chain has the local kind.
     */
    override fun c(className: Int) = decodeQualifiedName(className).third

    // Walks the parent chain and splits the segments into package and class parts.
    fun decodeQualifiedName(className: Int): Triple<List<String>, List<String>, Boolean> {
        val packages = LinkedList<String>()
        val classes = LinkedList<String>()
        var idx = className
        var isLocalClass = false
        // -1 ends the chain; M is the parent index, so the loop walks from innermost to outermost.
        while (idx != -1) {
            val record = (qualifiedNames as w6.K_2).y.get(idx) as w6.J_2
            val string = (strings as w6.L_2).y.get(record.N) as String
            // Kind ordinal: 0 class segment, 1 package segment, 2 local class segment
            when (record.O!!.ordinal) {
                2 -> {
                    isLocalClass = true
                    // Segments are inserted at the front so the outermost comes first.
                    classes.addFirst(string)
                }
                0 -> classes.addFirst(string)
                1 -> packages.addFirst(string)
            }
            idx = record.M
        }
        return Triple(packages, classes, isLocalClass)
    }
}
