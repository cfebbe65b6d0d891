/*
 * No-op () -> Unit object: invoking it does nothing at all.
 */
package com.dalviren.mathfunland

internal object PreviewOnLoadAd : () -> Unit {
    override fun invoke() {
    }

}
