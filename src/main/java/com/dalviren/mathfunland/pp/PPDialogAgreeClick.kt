/*
 * Agree handler that closes the dialog before it runs onAgree.
 */
package com.dalviren.mathfunland.pp

class PPDialogAgreeClick(
    private val onDismiss: () -> Unit,
    private val onAgree: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onAgree()
    }
}
