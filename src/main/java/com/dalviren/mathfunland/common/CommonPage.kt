/*
 * Lays out a full-screen page: a background image is stretched over the whole area, and a column
 * drawn over it places the head content above the body content, both starting from the top. The
 * preview renders it with empty slots.
 */
package com.dalviren.mathfunland.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.dalviren.mathfunland.R

@Composable
fun CommonPage(
    head:@Composable ()->Unit,
    body:@Composable ()->Unit) {

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first inside the Box, so it sits behind the column.
        Image(
            painter = painterResource(R.drawable.bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top)
        {
            head()
            body()
        }
    }
}

@Preview
@Composable
fun CommonPagePreview() {
    CommonPage({},{})
}
