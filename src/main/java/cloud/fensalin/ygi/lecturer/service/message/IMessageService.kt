/*
 * Service-side contract for push messaging; it adds nothing beyond IService.
 */
package cloud.fensalin.ygi.lecturer.service.message

import cloud.fensalin.ygi.lecturer.common.mvp.IService

interface IMessageService : IService {

}
