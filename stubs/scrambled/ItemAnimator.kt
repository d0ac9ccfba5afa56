// Stand-in: the city list's item animator under a name no registry serves; RecyclerView's DefaultItemAnimator
// with its remove and move durations.
package u7c72u8836u9c45u77e1.u9f98u9dd9.u8836u9c45u9f15

import androidx.recyclerview.widget.DefaultItemAnimator

class u7229u98b1_2 : DefaultItemAnimator() {
    var 糴蠶竈颱癵籲鼕癵簾: Long
        get() = removeDuration
        set(value) { removeDuration = value }
    var 貜齇蠶癵鼕蠶籲龘: Long
        get() = moveDuration
        set(value) { moveDuration = value }
}
