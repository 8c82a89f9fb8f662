/*
 * Holds user profile values, where name and email can be reassigned but phone and lastLoginDate
 * cannot.
 */
package cloud.fensalin.ygi.lecturer.model.vo

data class UserData(val phone: String,var name: String, val lastLoginDate:Long, var email:String)
