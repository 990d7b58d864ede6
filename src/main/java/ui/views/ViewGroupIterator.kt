/*
 * Iterates a view group's children by index; reading childCount on every hasNext lets removal
 * shrink the range.
 */
package ui.views

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(private val viewGroup: ViewGroup) : MutableIterator<View> {

    private var index = 0

    override fun hasNext() = index < viewGroup.childCount

    override fun next() = viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    /**
     * Steps index back to the last returned child before removing it: after next returns child 0,
     * index is 1, so child 0 is removed and index 0 now points at the former child 1.
     */
    override fun remove() {
        viewGroup.removeViewAt(--index)
    }

}
