/*
 * Base of the app's view models, and the factory the base screens use to create the view model
 * named by their type argument.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType

open class BaseViewModel<T> : ViewModel()

/**
 * Walks up the owner's class hierarchy to the first type argument that is a BaseViewModel and
 * creates it in the owner's store; BaseViewModel itself when none is found.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM> createViewModel(owner: ViewModelStoreOwner): VM {
    var type: Class<*>? = owner.javaClass
    var vmClass: Class<*> = BaseViewModel::class.java
    search@ while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            for (arg in generic.actualTypeArguments) {
                val raw = if (arg is ParameterizedType) arg.rawType else arg
                if (raw is Class<*> && BaseViewModel::class.java.isAssignableFrom(raw)) {
                    vmClass = raw
                    break@search
                }
            }
        }
        type = type.superclass
    }
    return ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())
        .get(vmClass as Class<ViewModel>) as VM
}
