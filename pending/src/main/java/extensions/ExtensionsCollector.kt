/*
 * Collects a fixed list of Extension objects and exposes it read-only through extensions. Every
 * read returns the same list instance.
 */
package extensions

import extensions.chen.biao.KeepAnnotationSupport
import extensions.jose.han.ParcelableAnnotationSupport
import extensions.ted.zeng.PropertyAnnotationLineSupport
import extensions.wu.seal.ClassNameSuffixSupport
import extensions.wu.seal.DisableDataClassSupport
import extensions.wu.seal.ForceInitDefaultValueWithOriginJsonValueSupport
import extensions.wu.seal.KeepAnnotationSupportForAndroidX
import extensions.wu.seal.PropertyPrefixSupport
import extensions.wu.seal.PropertySuffixSupport
import extensions.xu.rui.PrimitiveTypeNonNullableSupport

object ExtensionsCollector {
    /**
     * Callers see the extensions in this order. An extension left out of this list does not appear
     * in extensions.
     */
    private val extensionList = listOf<Extension>(
        KeepAnnotationSupport,
        KeepAnnotationSupportForAndroidX,
        PropertyAnnotationLineSupport,
        ParcelableAnnotationSupport,
        PropertyPrefixSupport,
        PropertySuffixSupport,
        ClassNameSuffixSupport,
        PrimitiveTypeNonNullableSupport,
        ForceInitDefaultValueWithOriginJsonValueSupport,
        DisableDataClassSupport
    )

    val extensions: List<Extension>
    get() = extensionList
}
