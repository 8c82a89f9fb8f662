package cloud.fensalin.ygi.lecturer.service.media
