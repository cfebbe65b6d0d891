package com.dalviren.mathfunland

internal object DialogDialogPreviewClosure2 : () -> Unit {
    override fun invoke() {
    }

}
