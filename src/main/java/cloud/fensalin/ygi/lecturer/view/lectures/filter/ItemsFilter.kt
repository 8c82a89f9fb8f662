/*
 * Returns a new list with all folders ahead of all files, each group sorted by the key that the
 * chosen SortType names. The input list is left unchanged: each branch filters it twice on
 * isFolder and appends the two sorted groups in that order.
 */
package cloud.fensalin.ygi.lecturer.view.lectures.filter

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

class ItemsFilter(val type: SortType) {

    fun apply(items: List<LectureItem>): List<LectureItem> {
        return when (type) {
            SortType.SORTDATEASC -> {
                val list = arrayListOf<LectureItem>()
                val folders = items.filter { it.isFolder }
                list.addAll(folders.sortedBy { it.dateAdded })

                val files = items.filter { !it.isFolder }
                list.addAll(files.sortedBy { it.dateAdded })
                return list
            }
            SortType.SORTDATEDESC -> {
                val list = arrayListOf<LectureItem>()
                val folders = items.filter { it.isFolder }
                list.addAll(folders.sortedByDescending { it.dateAdded })

                val files = items.filter { !it.isFolder }
                list.addAll(files.sortedByDescending { it.dateAdded })
                return list
            }
            SortType.SORTNAMEASC -> {
                val list = arrayListOf<LectureItem>()
                val folders = items.filter { it.isFolder }
                // Name order uses AlphanumComparator, so numbered names sort by their numeric
                // value.
                list.addAll(folders.sortedWith(AlphanumComparator(true)))

                val files = items.filter { !it.isFolder }
                list.addAll(files.sortedWith(AlphanumComparator(true)))
                return list
            }
            SortType.SORTNAMEDESC -> {
                val list = arrayListOf<LectureItem>()
                val folders = items.filter { it.isFolder }
                // Descending name order comes from reversing the sorted list, which also reverses
                // the relative order of items whose names compare equal.
                list.addAll(folders.sortedWith(AlphanumComparator(false)).reversed())

                val files = items.filter { !it.isFolder }
                list.addAll(files.sortedWith(AlphanumComparator(false)).reversed())
                return list
            }
            SortType.SORTSIZEASC -> {
                val list = arrayListOf<LectureItem>()
                val folders = items.filter { it.isFolder }
                // Folders are sized by how many files they hold and files by their own size, so
                // the two keys never mix within one group.
                list.addAll(folders.sortedBy { it.filesCount })

                val files = items.filter { !it.isFolder }
                list.addAll(files.sortedBy { it.size })
                return list
            }
            SortType.SORTSIZEDESC -> {
                val list = arrayListOf<LectureItem>()
                val folders = items.filter { it.isFolder }
                // sortedByDescending is stable, so ties keep their input order here, unlike in the
                // reversed name sort.
                list.addAll(folders.sortedByDescending { it.filesCount })

                val files = items.filter { !it.isFolder }
                list.addAll(files.sortedByDescending { it.size })
                return list
            }
        }
    }
}
