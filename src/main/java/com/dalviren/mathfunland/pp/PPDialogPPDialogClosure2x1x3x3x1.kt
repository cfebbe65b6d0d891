package com.dalviren.mathfunland.pp

class PPDialogPPDialogClosure2x1x3x3x1(
    private val onDismiss: () -> Unit,
    private val onAgree: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onAgree()
    }
}
