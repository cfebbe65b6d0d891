package com.dalviren.mathfunland

internal object DialogDialogPreviewClosure3 : () -> Unit {
    override fun invoke() {
    }

}
