package com.dalviren.mathfunland.pp

class PPDialogPPDialogClosure2x1x3x1x1(
    private val onDismiss: () -> Unit,
    private val onReject: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onReject()
    }
}
