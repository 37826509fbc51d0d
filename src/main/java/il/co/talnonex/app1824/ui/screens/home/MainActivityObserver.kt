package il.co.talnonex.app1824.ui.screens.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Class that wraps a function as an [Observer].
 */
internal class MainActivityObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {


    /**
     * Passes each value straight to the wrapped function. Equality and hash follow that function,
     * so two wrappers of one function count as the same observer.
     */
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * The underlying function representing this `Observer<T>`. This property is used to
     * compare two different instances of this class and assess whether they are equal.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
