/*
 * Returns the lecture Single unchanged, so compose() with it adds no operator to the chain.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import io.reactivex.Single
import io.reactivex.SingleTransformer

object IdentityLectureTransformer : SingleTransformer<List<LectureItem>, List<LectureItem>> {
    override fun apply(single: Single<List<LectureItem>>): Single<List<LectureItem>> {
        return single
    }
}
