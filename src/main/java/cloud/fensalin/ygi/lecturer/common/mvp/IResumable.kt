/*
 * Lets a presenter follow its view's resume and pause, and receive the view each time.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

interface IResumable<V : IView> {
    fun onViewResumed(view: V)
    fun onViewPaused(view: V)
}
