package cloud.fensalin.ygi.lecturer.view.main

import io.reactivex.functions.Action

internal object MainPresenterSaveLoginDateClosure: Action {
    override fun run() {
    }
}
