/*
 * Lets a screen report whether it can step back, and handle a back press itself.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

interface IHistory {
    fun hasHistory(): Boolean
    fun handleBackPress()
}
