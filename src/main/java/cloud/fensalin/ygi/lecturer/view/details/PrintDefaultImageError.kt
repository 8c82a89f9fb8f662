/*
 * RxJava error Consumer that prints the throwable's toString, prefixed with "~~ error: ", to
 * standard output.
 */
package cloud.fensalin.ygi.lecturer.view.details

import io.reactivex.functions.Consumer

internal object PrintDefaultImageError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        println("~~ error: $throwable")
    }
}
