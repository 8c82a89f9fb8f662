package cloud.fensalin.ygi.lecturer.view.main

import io.reactivex.functions.Action

internal object MainPresenterOnLogoutClickClosure2: Action {
    override fun run() {
    }
}
