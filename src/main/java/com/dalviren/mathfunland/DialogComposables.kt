/*
 * Holds the composable that draws the wrong-answer card: a rounded, 80%-opaque white box with a
 * centered error icon above a bold message. Because errorContent is a var, any caller can swap in
 * another lambda, and later compositions that read it will show the new content.
 */
package com.dalviren.mathfunland

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object DialogComposables {

    /**
     * The order of the modifiers sets the size. The width is 60% of the parent's maximum, and
     * aspectRatio(1.5f) derives the height from it: a 300dp parent gives a 180×120dp box. The
     * background comes before the padding, so the white fill covers the 20dp inset too.
     */
    internal var errorContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .aspectRatio(1.5f)
                .background(Color.White.copy(alpha = 0.8f), RoundedCornerShape(20.dp))
                .padding(20.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment
                    .CenterHorizontally
            ) {
                // With a null contentDescription, accessibility services skip the icon. FillBounds
                // stretches the drawable to the full 36dp square even if its own ratio differs.
                androidx.compose.foundation.Image(
                    painter = painterResource(id = R.drawable.err),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The message tells the user the answer was wrong.
                Text(
                    text = "很遗憾,答错啦",
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
