/*
 * Gives repositories reusable RxJava transformers, one each for Observable, Single and
 * Completable, applied with compose. Each one runs upstream work on the IO scheduler and delivers
 * results on the Android main thread.
 */
package cloud.fensalin.ygi.lecturer.service.rest.repository

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RepositoryBase{
    /**
     * subscribeOn moves the subscription to IO wherever it sits in the chain, while observeOn
     * affects only downstream operators. Anything chained after compose therefore runs on the main
     * thread.
     */
    protected fun <T> applySchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    protected fun <T> applySchedulersForSingleTransformer(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    protected fun applySchedulersForCompleteableTransformer(): CompletableTransformer{
        return CompletableTransformer { upstream ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
