/*
 * Reject handler that closes the dialog first and then runs onReject.
 */
package com.dalviren.mathfunland.pp

class PPDialogRejectClick(
    private val onDismiss: () -> Unit,
    private val onReject: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onReject()
    }
}
