package cloud.fensalin.ygi.lecturer.view.lectures

/**
 * A layout resource id (R.layout.*).
 */
typealias LayoutResId = Int
