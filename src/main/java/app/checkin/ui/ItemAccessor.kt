package app.checkin.ui

import kotlin.jvm.internal.Lambda

// Content type of a list item: reads the item at the index and reports no type
class ItemAccessor(val list: List<*>, val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // An index outside the list throws here instead of yielding null.
        list[(it as Number).toInt() ]
        return null
    }
}
