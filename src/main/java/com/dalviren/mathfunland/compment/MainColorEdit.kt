/*
 * Renders a single-line, rounded-border Compose text field bound to a caller-owned
 * MutableState<String> and cleans its input according to the keyboard type. Each keystroke writes
 * straight into that state. A LaunchedEffect keyed on the text then re-runs: for Number and Phone
 * keyboards it strips dots at once, and for Decimal it waits for a two-second pause before
 * trimming extra dots or a trailing dot. Because the caller owns the state, these corrections
 * reach every reader of it.
 */
package com.dalviren.mathfunland.compment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalviren.mathfunland.ext.removeExtraDots
import com.dalviren.mathfunland.ext.showToast
import com.dalviren.mathfunland.ui.theme.Black255
import com.dalviren.mathfunland.ui.theme.MainColor255
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * etv is both shown and rewritten here; hintStr appears only while the text is empty.
 */
@Composable
fun MainColorEdit(
    etv: MutableState<String>,
    hintStr: String = "请输入",
    keyboardType: KeyboardType = KeyboardType.Decimal,
    imeAction: ImeAction = ImeAction.Next
) {
    val context = LocalContext.current
    //只能输入小数规则
    LaunchedEffect(etv.value) {
        // Each dot is removed at once, e.g. "1.5" becomes "15"; that write changes the key, so the
        // effect runs again and finds nothing more to strip.
        if (keyboardType == KeyboardType.Number || keyboardType == KeyboardType.Phone)
            etv.value = etv.value.replace(".", "");
        else if (keyboardType == KeyboardType.Decimal)
            launch {
                // Any edit within these two seconds changes the key and cancels this coroutine, so
                // the checks run only once typing pauses.
                delay(2*1000)
                var dotCount = 0
                for (c in etv.value) {
                    if (c == '.') dotCount++
                }
                // More than one dot, e.g. "1.2.3", goes to removeExtraDots and returns, so the
                // trailing-dot check waits for the run that this write triggers.
                if (dotCount > 1) {
                    etv.value = etv.value.removeExtraDots()
                    return@launch
                }
                // A single trailing dot, e.g. "12.", shows a toast on the main dispatcher and
                // leaves "12".
                if (etv.value.endsWith(".")) {
                    withContext(Dispatchers.Main){
                        context.showToast("不能以.结束")
                    }
                    etv.value = etv.value.dropLast(1)
                    return@launch
                }

            }
    }
    // Border and background share CircleShape, and the container and indicator colours are
    // transparent, so only the rounded outline shows.
    val textFieldModifier = Modifier
        .fillMaxWidth()
        .height(58.dp)
        .border(2.dp, MainColor255, CircleShape)
        .background(Color.Transparent, CircleShape)
    val textColors = TextFieldDefaults.colors(
        focusedTextColor = Black255,
        unfocusedTextColor = Black255,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        cursorColor = MainColor255,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )
    val textStyle = TextStyle(
        color = Black255,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )
    val keyboardOptions = KeyboardOptions(
        keyboardType = keyboardType,
        imeAction = imeAction
    )
    TextField(
        value = etv.value,
        onValueChange = {
            etv.value = it
        },
        modifier = textFieldModifier,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = hintStr,
                color = Black255,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        keyboardOptions = keyboardOptions,
        maxLines = 1,
        colors = textColors
    )
}

@Preview
@Composable
fun MainColorEditPreview() {
    // The preview holds its own remembered empty state, so the placeholder is displayed.
    val state = remember { mutableStateOf("") }
    MainColorEdit(state)
}
