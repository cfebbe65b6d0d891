package com.dalviren.mathfunland

internal object DialogDialogPreviewClosure : () -> Unit {
    override fun invoke() {
    }

}
