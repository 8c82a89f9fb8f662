package cloud.fensalin.ygi.lecturer.view.details

import io.reactivex.functions.Action

internal object DetailsPresenterOnFavoritesClickClosure2 : Action {
    override fun run() {}
}
