/*
 * Dagger scope: a component carrying it keeps one instance per scoped binding.
 */
package cloud.fensalin.ygi.lecturer.common.di.scopes

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ActivityScope
