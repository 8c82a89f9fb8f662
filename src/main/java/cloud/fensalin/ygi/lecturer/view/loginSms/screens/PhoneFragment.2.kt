package cloud.fensalin.ygi.lecturer.view.loginSms.screens

private const val PHONE = "phone"
private const val APP_VERSION = "app_version"
