/*
 * Converts enum values in Retrofit string parameters (query, path, header) to their Gson
 * SerializedName value rather than the constant name; other types use the default factory.
 */
package il.co.talnonex.app1824.api.converters

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A workaround for serializing enums with respect to GSON's {@link SerializedName} annotation.
 */
class EnumConverterFactory: Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        return if (type is Class<*> && type.isEnum) Converter<Any, String> {
            // Looks up the constant's field by toString(); without the annotation it yields an
            // empty string.
            it.javaClass.getField(it.toString())
                    .getAnnotation(SerializedName::class.java)
                    ?.value ?: ""
        } else super.stringConverter(type, annotations, retrofit)
    }
}
