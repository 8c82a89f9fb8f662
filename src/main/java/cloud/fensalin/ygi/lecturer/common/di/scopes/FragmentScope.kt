/*
 * Marks bindings that a component annotated with it creates only once.
 */
package cloud.fensalin.ygi.lecturer.common.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
