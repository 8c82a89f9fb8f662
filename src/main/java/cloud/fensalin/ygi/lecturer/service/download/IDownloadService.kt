/*
 * The type through which DI and the presenter refer to the download service.
 */
package cloud.fensalin.ygi.lecturer.service.download

import cloud.fensalin.ygi.lecturer.common.mvp.IService

interface IDownloadService: IService
