/*
 * Orders lecture items by name so that runs of digits compare as numbers, putting "Part 2" before
 * "Part 10". getChunk splits each name into alternating digit and non-digit chunks, and compare
 * walks both names chunk by chunk, returning at the first chunk that differs.
 */
package cloud.fensalin.ygi.lecturer.view.lectures.filter

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import java.util.Comparator

class AlphanumComparator(val isAscending: Boolean) : Comparator<LectureItem> {
    override fun compare(s1: LectureItem, s2: LectureItem): Int {
        val s1Length = s1.name.length
        val s2Length = s2.name.length

        var thisMarker = 0
        var thatMarker = 0

        while (thisMarker < s1Length && thatMarker < s2Length) {
            val thisChunk = getChunk(s1.name, s1Length, thisMarker)
            thisMarker += thisChunk.length

            val thatChunk = getChunk(s2.name, s2Length, thatMarker)
            thatMarker += thatChunk.length

            var result: Int
            // If both chunks contain numeric characters, sort them numerically
            if (isDigit(thisChunk[0]) && isDigit(thatChunk[0])) {
                // Simple chunk comparison by length.
                val thisChunkLength = thisChunk.length
                // A longer digit run is the larger number, e.g. "9" against "10" gives 1 - 2 = -1;
                // leading zeros count toward length, so "007" sorts after "10".
                result = thisChunkLength - thatChunk.length
                // If equal, the first different number counts
                if (result == 0) {
                    for (i in 0 until thisChunkLength) {
                        // Equal-length runs compare digit by digit, e.g. "12" against "19" returns
                        // '2' - '9' = -7.
                        result = thisChunk[i] - thatChunk[i]
                        if (result != 0) {
                            return result
                        }
                    }
                }
            } else {
                // Text chunks use String.compareTo, which is case-sensitive, so "Zeta" sorts
                // before "alpha".
                result = thisChunk.compareTo(thatChunk)
            }

            if (result != 0) return result
        }

        // Reached only when every compared chunk matched, so the shorter name comes first: "Lab1"
        // against "Lab1b" gives 4 - 5 = -1.
        return s1Length - s2Length
    }

    // Collects the run of digits or of non-digits that starts at marker
    private fun getChunk(string: String, length: Int, marker: Int): String {
        val chunk = StringBuilder()
        // Needs marker < length, which compare's loop condition guarantees.
        var c = string[marker]
        chunk.append(c)
        if (isDigit(c)) {
            var i = marker + 1
            while (i < length) {
                c = string[i]
                if (!isDigit(c)) {
                    break
                }
                chunk.append(c)
                i++
            }
        } else {
            var i = marker + 1
            while (i < length) {
                c = string[i]
                if (isDigit(c)) {
                    break
                }
                chunk.append(c)
                i++
            }
        }
        return chunk.toString()
    }

    private fun isDigit(ch: Char): Boolean {
        return ch in '0'..'9'
    }
}
