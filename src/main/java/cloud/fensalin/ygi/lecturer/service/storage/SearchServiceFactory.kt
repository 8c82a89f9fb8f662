/*
 * Each call makes a new SearchApiService through SearchApiService.create().
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.service.rest.repository.SearchApiService

internal object SearchServiceFactory : () -> SearchApiService {
    override fun invoke(): SearchApiService = SearchApiService.create()
}
