/*
 * Builds a modal consent dialog with a title, a scrollable body and two choice buttons, plus two
 * builder helpers for styled annotated text. Each button calls onDismiss first and then onReject
 * or onAgree, so the caller hides the dialog before it handles the choice. appendLink marks its
 * text with a string annotation whose tag and value are both the given tag, so the text can be
 * found later by that tag.
 */
package com.dalviren.mathfunland.pp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun PPDialog(
    onDismiss: () -> Unit,
    onReject: () -> Unit,
    onAgree: () -> Unit,
    onLinkClick: (String) -> Unit
){
    // With back press and outside taps both off, neither one triggers onDismissRequest, so the
    // user has to pick one of the two buttons.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = false,
            dismissOnBackPress = false
        )
    ) {
        // aspectRatio(1.2f) sets the height to width / 1.2, so a 360dp-wide panel is 300dp tall,
        // and the list below gets whatever height the fixed rows leave.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2f)
                .background(Color(230, 228, 227), RoundedCornerShape(8.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ){
                Text(text = "用户协议和隐私政策", fontSize = 18.sp, color = Color.Black)
            }

            Spacer(Modifier.height(18.dp))

            // weight(1f) gives the list all the height that the title, spacers and buttons don't
            // use, so long text scrolls instead of pushing the buttons out of the panel.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
            ){
                // The value built from onLinkClick is invoked with this list scope, so any items
                // it adds go into this list.
                PPDialogContent(onLinkClick).invoke(this)
            }

            Spacer(Modifier.height(8.dp))
            Divider()
            Spacer(Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ){
                // Both boxes take weight(1f), so each button gets half of the row's width.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = {
                            onDismiss()
                            onReject()
                        }),
                    contentAlignment = Alignment.Center
                ){
                    Text(text = "暂不使用", modifier = Modifier, fontSize = 18.sp, color = Color.Black)
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = {
                            onDismiss()
                            onAgree()
                        }),
                    contentAlignment = Alignment.Center
                ){
                    Text(
                        text = "同意",
                        modifier = Modifier,
                        fontSize = 18.sp,
                        color = Color(android.graphics.Color.rgb(77, 171, 247))
                    )
                }
            }
        }
    }
}

/**
 * The annotation is pushed before the style. pop(this) closes the style back to its own index even
 * if append throws, and the final pop() then closes the annotation, so text appended later carries
 * neither.
 */
fun AnnotatedString.Builder.appendLink(text: String, tag: String, onLinkClick: (String) -> Unit) {
    pushStringAnnotation(tag = tag, annotation = tag)
    pushStyle(
        style = SpanStyle(
            color = Color(android.graphics.Color.rgb(77, 171, 247)),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    ).apply {
        try {
            append(text)
        } finally {
            pop(this)
        }
    }
    pop()
}

/**
 * Uses the same guarded push and pop as appendLink but adds no annotation, so this text can't be
 * found by tag.
 */
fun AnnotatedString.Builder.appendNormal(text: String) {
    pushStyle(
        style = SpanStyle(
            color = Color.Black,
            fontSize = 12.sp
        )
    ).apply {
        try {
            append(text)
        } finally {
            pop(this)
        }
    }
}
