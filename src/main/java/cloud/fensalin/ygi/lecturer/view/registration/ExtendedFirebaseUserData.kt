/*
 * Immutable name and phone pair for a registered user.
 */
package cloud.fensalin.ygi.lecturer.view.registration

data class ExtendedFirebaseUserData(val name: String,
                                             val phone: String)
