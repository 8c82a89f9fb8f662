package cloud.fensalin.ygi.lecturer.view.details

import io.reactivex.functions.Consumer

internal object DetailsPresenterFetchDefaultImageClosure2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        println("~~ error: $throwable")
    }
}
