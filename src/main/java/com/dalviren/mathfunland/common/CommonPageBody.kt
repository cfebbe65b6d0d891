/*
 * Wraps body content in a full-size transparent box, so content can fill the page while the
 * background behind it stays visible; the preview shows it empty.
 */
package com.dalviren.mathfunland.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun CommonPageBody(content:@Composable ()->Unit) {

    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Transparent)
    ) {
        content()
    }
}

@Preview
@Composable
fun CommonPageBodyPreview() {
    CommonPageBody {}
}
