/*
 * Page header composable: a full-width, 16dp-padded Box with the title centred in white. When
 * isAllowBack is true, a white back arrow sits at the start edge. Arrow taps pass through
 * debouncedClickable, so onBackClick runs at most once per second, and by default it is
 * CommonPageHeadPopBack.
 */
package com.dalviren.mathfunland.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalviren.mathfunland.ext.debouncedClickable

//页头: 标题, 可返回时左侧显示返回箭头
@Composable
fun CommonPageHead(
    title: String,
    isAllowBack: Boolean = false,
    onBackClick: () -> Unit = CommonPageHeadPopBack
) {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // When back is not allowed no icon is drawn at all, so the header holds only the title and
        // nothing is clickable.
        if (isAllowBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                tint = Color.White,
                modifier = Modifier.size(28.dp).align(Alignment.CenterStart).debouncedClickable(onBackClick)
            )
        }
        // The title is aligned to the Box centre on its own, so it stays centred whether or not
        // the arrow is shown.
        Text(text = title, color = Color.White, fontSize = 20.sp, modifier = Modifier.align(Alignment.Center))
    }
}
